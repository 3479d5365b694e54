package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.activity.SummaryDetailActivity;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Summary tab and the review of one attempt. */
@RunWith(RobolectricTestRunner.class)
public class SummaryTest {

    private Activity summaryTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(getMainLooper()).idle();
        return main;
    }

    private static int look(View page, int id) {
        // The options are looked up by their option ids used as view ids, and colours are compared
        // as R.drawable ids.
        return shadowOf(page.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void listsAttemptsNewestFirstAndReviewsOne() throws Exception {
        TestSupport.phone();
        SQLHelper db = TestSupport.loggedIn();
        String first = "01/03/2024 10:00";
        // The date-time string is the key that ties an attempt to its detail rows.
        db.addSummaryData("0", "25", "Fail", first);
        db.addSummaryDetailsData("101", "1001", first); // wrong: 1003 is right
        db.addSummaryDetailsData("102", null, first); // not attempted: 1006 is right
        // A later attempt with no detail rows, written second, must still be listed first.
        db.addSummaryData("13", "12", "Pass", "02/03/2024 11:00");
        Activity main = summaryTab();

        RecyclerView list = main.findViewById(R.id.summaryRecyclerView);
        // Row 0 holds the later date-time and row 1 the earlier one, so the list is newest first.
        assertTrue(TestSupport.texts(list.getChildAt(0)).contains("02/03/2024 11:00"));
        assertTrue(TestSupport.texts(list.getChildAt(1)).contains(first));
        // Uses a touch tap rather than performClick, because the list reacts through an item touch
        // listener.
        TestSupport.tap(list, 1);
        Intent it = shadowOf(main).getNextStartedActivity();
        // The review screen receives the attempt's date-time as its DATETIME extra and loads that
        // attempt's rows.
        assertEquals(first, it.getStringExtra("DATETIME"));

        Activity detail = Robolectric.buildActivity(SummaryDetailActivity.class, it).setup().get();
        RecyclerView pages = detail.findViewById(R.id.rv_horizantal_summary_details);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        // Question 101: the wrong choice 1001 is red, the right 1003 green, and the untouched 1002
        // keeps the plain selector; the hint stays empty because an answer was given.
        assertEquals(R.drawable.button_selector_red, look(page, 1001));
        assertEquals(R.drawable.button_selector_green, look(page, 1003));
        assertEquals(R.drawable.button_selector, look(page, 1002));
        assertEquals("", ((TextView) page.findViewById(R.id.tv_hint)).getText().toString());

        // The second page's view holder exists only after scrolling and idling.
        pages.scrollToPosition(1);
        shadowOf(getMainLooper()).idle();
        page = pages.findViewHolderForAdapterPosition(1).itemView;
        // For the unanswered question 102, only the right option 1006 turns green and the hint
        // shows the not-attempted note.
        assertEquals(R.drawable.button_selector_green, look(page, 1006));
        assertEquals(R.drawable.button_selector, look(page, 1005));
        assertEquals("Note : You didn't attempted this question", ((TextView) page.findViewById(R.id.tv_hint)).getText().toString());
    }

    @Test
    public void noAttemptsShowTheEmptyMessage() throws Exception {
        TestSupport.phone();
        TestSupport.loggedIn();
        Activity main = summaryTab();
        // With no attempts stored, the empty message is shown and the list is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_empty_msg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.summaryRecyclerView).getVisibility());
    }
}
