/*
 * Empties one table of a logged-in data set, opens a screen that reads it, and expects a
 * non-cancellable alert. Its OK button must delete every row of all six listed tables, clear the
 * logged-in flag and send the student to the login screen. Setup and the shared checks live in two
 * helpers, so each test only picks the table to empty and the screen to open.
 */
package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.activity.LoginScreenActivity;
import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.activity.PreviousExam;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;
import com.info.itwizz.msceiaexamapplications.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An empty section or past-exam table (as after an upgrade) sends the student back to log in, wiping the data. */
@RunWith(RobolectricTestRunner.class)
public class NoDataTest {

    /**
     * Raw table names checked after logout; each must count zero rows.
     */
    private static final String[] TABLES = {"QUESTION_DATA", "OPTIONAL_DATA", "SECTION_DATA", "STUDENT_DATA", "PREVIOUS_EXAM_QUESTION", "PREVIOUS_EXAM_OPTION"};

    /** The stand-in's data with one table emptied, the student logged in. */
    private static SQLHelper loggedInWithout(String table) throws Exception {
        SQLHelper db = TestSupport.loggedIn();
        // A null where clause deletes every row of the table.
        db.getWritableDatabase().delete(table, null, null);
        // The flag is set directly so the screen starts logged in and the logout can be seen
        // clearing it.
        new PrefManager(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        return db;
    }

    private static void okLogsOut(Activity screen, SQLHelper db) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Data not fetched properly.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A non-cancellable dialog leaves OK as the only way out.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the OK click before the tables are counted.
        shadowOf(getMainLooper()).idle();
        SQLiteDatabase sql = db.getReadableDatabase();
        for (String table : TABLES) assertEquals(table, 0, DatabaseUtils.queryNumEntries(sql, table));
        assertFalse(new PrefManager(screen).isLoggedIn());
        assertEquals(LoginScreenActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void practiceTabWithNoSectionsLogsOut() throws Exception {
        SQLHelper db = loggedInWithout(SQLHelper.TABLE_NAME_SECTION_DATA);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        okLogsOut(main, db);
    }

    @Test
    public void anUpgradeFromVersionOneEmptiesTheTablesAndLogsOut() throws Exception {
        SQLHelper db = loggedInWithout(SQLHelper.TABLE_NAME_SUMMARY_DATA);
        // Lowering the stored version and closing the helper makes the activity's own open see
        // version 1 and run the helper's upgrade path.
        db.getWritableDatabase().setVersion(1);
        db.close();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        shadowOf(getMainLooper()).idle();
        okLogsOut(main, db);
    }

    @Test
    public void previousExamWithNoPastQuestionsLogsOut() throws Exception {
        SQLHelper db = loggedInWithout(SQLHelper.TABLE_NAME_PREVIOUS_EXAM_QUESTION);
        // There is no tab switch or idle here, because the alert is expected as soon as the
        // past-exam screen is set up.
        okLogsOut(Robolectric.buildActivity(PreviousExam.class).setup().get(), db);
    }
}
