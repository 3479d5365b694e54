/*
 * Starts the result screen with the two extras the chat screen sends: marks as a string and a Pass
 * or Fail status. It checks that the marks are shown and that only the message for that status is
 * visible. It also checks that both the OK button and back lead to the main screen.
 */
package com.info.itwizz.msceiaexamapplications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.activity.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The result screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * Each test calls this first, so the phone setup runs before the screen is built.
     */
    private Activity result(String marks, String status) throws Exception {
        TestSupport.phone();
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("total_marks", marks).putExtra("status", status);
        return Robolectric.buildActivity(ResultActivity.class, it).setup().get();
    }

    private static String next(Activity a) {
        // Gives the class name of the intent the screen started, which getNextStartedActivity then
        // drops.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void passShowsThePassMessageAndOkOpensTheMainScreen() throws Exception {
        Activity a = result("26", "Pass");
        assertEquals("26", ((TextView) a.findViewById(R.id.tv_marksobtained)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_passedresults).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_failresult).getVisibility());
        a.findViewById(R.id.btn_ok).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
    }

    @Test
    public void failShowsTheFailMessageAndBackOpensTheMainScreen() throws Exception {
        Activity a = result("24", "Fail");
        assertEquals("24", ((TextView) a.findViewById(R.id.tv_marksobtained)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_failresult).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_passedresults).getVisibility());
        // Back must open the main screen just as OK does.
        a.onBackPressed();
        assertEquals(MainActivity.class.getName(), next(a));
    }
}
