/*
 * Opens the main screen for a logged-in student and checks three things: the action bar shows the
 * student's full name, the three tabs are labelled in order, and each of five menu items starts
 * its own screen.
 */
package com.info.itwizz.msceiaexamapplications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.info.itwizz.msceiaexamapplications.activity.ChatQuestion;
import com.info.itwizz.msceiaexamapplications.activity.ContactUsActivity;
import com.info.itwizz.msceiaexamapplications.activity.LiveSessionActivity;
import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.activity.PreviousExam;
import com.info.itwizz.msceiaexamapplications.activity.TestExamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's title, tabs and menu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void titleTabsAndMenu() throws Exception {
        TestSupport.phone();
        TestSupport.loggedIn();
        AppCompatActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Asha Patil", main.getSupportActionBar().getTitle().toString());
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Lesson", tabs.getTabAt(0).getText().toString());
        assertEquals("Practice", tabs.getTabAt(1).getText().toString());
        assertEquals("Summary", tabs.getTabAt(2).getText().toString());

        // The two arrays are parallel, with items[i] expected to start screens[i], so they need
        // the same length and order.
        int[] items = {R.id.action_test, R.id.action_chat, R.id.action_previous_exam, R.id.action_live_session, R.id.action_contact_us};
        Class<?>[] screens = {TestExamActivity.class, ChatQuestion.class, PreviousExam.class, LiveSessionActivity.class, ContactUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
