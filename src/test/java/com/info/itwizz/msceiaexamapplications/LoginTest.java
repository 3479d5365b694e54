/*
 * Checks the login screen's three outcomes for a typed student id. A blank id is rejected at once
 * with a toast, and an unknown id is rejected after the lookup completes. A known id stores the
 * logged-in flag, the student and every exam table before the main screen opens. Each test builds
 * a fresh login screen, and the helper fills the id field and clicks login.
 */
package com.info.itwizz.msceiaexamapplications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;

import com.info.itwizz.msceiaexamapplications.activity.LoginScreenActivity;
import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;
import com.info.itwizz.msceiaexamapplications.utils.PrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in with a student id and loading the exam data from the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Activity login;

    @Before
    public void setUp() throws Exception {
        TestSupport.phone();
        login = Robolectric.buildActivity(LoginScreenActivity.class).setup().get();
    }

    private void logIn(String id) {
        ((EditText) login.findViewById(R.id.edt_student_id)).setText(id);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void anEmptyIdShowsItsToastAndStays() {
        // Spaces alone count as empty; the toast appears without any idling, so it is shown before
        // any lookup.
        logIn("  ");
        assertEquals("Please enter student id", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anUnknownIdShowsItsToastAndStays() throws Exception {
        logIn("S9999");
        // The lookup completes only as the looper runs, so the test idles until a toast shows up.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid student id", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(new PrefManager(login).isLoggedIn());
    }

    @Test
    public void aKnownIdStoresTheStudentAndTheExamDataAndOpensTheMainScreen() throws Exception {
        logIn("S1002");
        // Finishing the login screen marks the end of the data load, so waiting on it makes the
        // table counts below stable.
        TestSupport.idleUntil(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(new PrefManager(login).isLoggedIn());

        SQLHelper db = new SQLHelper(RuntimeEnvironment.getApplication());
        assertEquals("Sneha", db.getStudentInfo().getStud_name());
        SQLiteDatabase sql = db.getReadableDatabase();
        // Each table must hold exactly one row per entry of the matching data array, so a dropped
        // or duplicated insert shows here.
        assertEquals(TestSupport.data("sec_data").length(), DatabaseUtils.queryNumEntries(sql, SQLHelper.TABLE_NAME_SECTION_DATA));
        assertEquals(TestSupport.data("only_question_data").length(), DatabaseUtils.queryNumEntries(sql, SQLHelper.TABLE_NAME_QUESTION_DATA));
        assertEquals(TestSupport.data("only_option_data").length(), DatabaseUtils.queryNumEntries(sql, SQLHelper.TABLE_NAME_OPTIONAL_DATA));
        assertEquals(TestSupport.data("previous_question_data").length(), DatabaseUtils.queryNumEntries(sql, SQLHelper.TABLE_NAME_PREVIOUS_EXAM_QUESTION));
        assertEquals(TestSupport.data("previous_option_data").length(), DatabaseUtils.queryNumEntries(sql, SQLHelper.TABLE_NAME_PREVIOUS_EXAM_OPTION));
    }
}
