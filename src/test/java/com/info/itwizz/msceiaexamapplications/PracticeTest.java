/*
 * Walks the practice path from the main screen's Practice tab. A section list leads to a count
 * dialog that picks how many or which questions. That in turn opens a pager of question pages
 * whose option buttons turn green or red when tapped. setUp switches to tab 1, submit taps a
 * section and fills the dialog, and questions and page read the resulting screen. Each option
 * button's view id is the option id stored with its question, so right and wrong buttons are found
 * from the data.
 */
package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.activity.PracticeQuestionActivity;
import com.info.itwizz.msceiaexamapplications.classpojo.QuestionDataPojo;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Practice by section, from the Practice tab through the count dialog to the questions. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    private RecyclerView sections;

    @Before
    public void setUp() throws Exception {
        TestSupport.phone();
        TestSupport.loggedIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Idling lets the Practice page attach and bind its list before it is looked up.
        shadowOf(getMainLooper()).idle();
        sections = main.findViewById(R.id.rv_practice);
    }

    /** Taps a section (unless -1, then the open dialog is used), picks an option (unless 0) and submits. */
    private void submit(int section, int option, String from, String to) {
        if (section >= 0) TestSupport.tap(sections, section);
        TestSupport.submitCountDialog(option, from, to);
    }

    private static List<QuestionDataPojo> questions(Activity screen) {
        RecyclerView pager = screen.findViewById(R.id.rv_horizantal_practice);
        return ((PracticeQuestionActivity.PracticeQuestionAdapter) pager.getAdapter()).alPracticeQuestion;
    }

    @Test
    public void twentyFiveQuestionsOfASectionWithGreenAndRedOptions() throws Exception {
        assertEquals(2, sections.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(sections).contains("Internet and Office Tools"));
        // Section row 1 with the first option must yield the 25 questions checked below.
        submit(1, R.id.rb_opt1, "", "");
        Activity screen = TestSupport.next();
        List<QuestionDataPojo> list = questions(screen);
        assertEquals(25, list.size());
        JSONArray data = TestSupport.data("only_question_data");
        Set<String> ofSection = new HashSet<>();
        for (int i = 0; i < data.length(); i++) {
            // Only questions of section id 2 are collected, and every question shown must be among
            // them.
            if (data.getJSONObject(i).getString("section_id").equals("2")) ofSection.add(data.getJSONObject(i).getString("question_id"));
        }
        for (QuestionDataPojo q : list) assertTrue(ofSection.contains(q.getQuestion_id()));

        RecyclerView pager = screen.findViewById(R.id.rv_horizantal_practice);
        // A question's option_id is the view id of its right button.
        int right = Integer.parseInt(list.get(0).getOption_id());
        page(pager, 0).findViewById(right).performClick();
        // The button is looked up again through page so the check reads the view as bound after
        // the click.
        assertEquals(R.drawable.button_selector_green, look(page(pager, 0).findViewById(right)));

        right = Integer.parseInt(list.get(1).getOption_id());
        ViewGroup options = page(pager, 1);
        // Takes the first option unless it is the right one, then the second, so wrong never
        // equals right.
        int wrong = options.getChildAt(0).getId() == right ? options.getChildAt(1).getId() : options.getChildAt(0).getId();
        options.findViewById(wrong).performClick();
        assertEquals(R.drawable.button_selector_red, look(page(pager, 1).findViewById(wrong)));
        // Choosing a wrong option also marks the right option green.
        assertEquals(R.drawable.button_selector_green, look(page(pager, 1).findViewById(right)));
    }

    /** The option buttons of one question page. */
    private static ViewGroup page(RecyclerView pager, int position) {
        // Scrolling and idling get the position laid out, since findViewHolderForAdapterPosition
        // returns null for a position with no bound holder.
        pager.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return (ViewGroup) pager.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ll_practice_option);
    }

    private static int look(View button) {
        // Returns the resource id the background drawable was created from, which is compared
        // against the two selector drawables.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theCountDialogRejectsMissingAndWrongChoices() {
        submit(0, 0, "", "");
        assertEquals("Please choose option", ShadowToast.getTextOfLatestToast());
        // Passing -1 reuses the dialog left open after the previous toast, so the four checks run
        // on one dialog.
        submit(-1, R.id.rb_opt6, "", "");
        assertEquals("Please enter question no.", ShadowToast.getTextOfLatestToast());
        // 5 to 3 is reversed, and option 0 keeps the custom-range choice already made.
        submit(-1, 0, "5", "3");
        assertEquals("Please enter From question no. smaller than or equal To question no.", ShadowToast.getTextOfLatestToast());
        submit(-1, 0, "27", "30");
        assertEquals("No Data available for given question no.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aChoiceClosedWithBackIsNotKeptForTheNextSection() {
        TestSupport.tap(sections, 1);
        // The choice is made and the dialog closed with back; the fresh dialog for section 0 below
        // must start with nothing picked.
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_opt1).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        submit(0, 0, "", "");
        assertEquals("Please choose option", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCustomRangeOpensThoseQuestionsInTableOrder() {
        // 3 to 5 is inclusive and must give three ids, in table order, from section row 0.
        submit(0, R.id.rb_opt6, "3", "5");
        List<String> ids = new ArrayList<>();
        for (QuestionDataPojo q : questions(TestSupport.next())) ids.add(q.getQuestion_id());
        assertEquals(Arrays.asList("103", "104", "105"), ids);
    }
}
