package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.info.itwizz.msceiaexamapplications.activity.ResultActivity;
import com.info.itwizz.msceiaexamapplications.activity.TestExamActivity;
import com.info.itwizz.msceiaexamapplications.classpojo.SummaryDetailsmodelClass;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The timed 25-question test. */
@RunWith(RobolectricTestRunner.class)
public class TestExamTest {
    /**
     * Right option ids taken from option_id in only_question_data; the exam's option views carry
     * option ids as their view ids.
     */
    private final Set<Integer> right = new HashSet<>();
    private SQLHelper db;
    private ActivityController<TestExamActivity> controller;
    private Activity exam;

    @Before
    public void setUp() throws Exception {
        TestSupport.phone();
        db = TestSupport.loggedIn();
        JSONArray q = TestSupport.data("only_question_data");
        for (int i = 0; i < q.length(); i++) right.add(q.getJSONObject(i).getInt("option_id"));
        // The controller is kept so that the time-up test can pause and resume the screen.
        controller = Robolectric.buildActivity(TestExamActivity.class).setup();
        exam = controller.get();
        // Idles once so that the pager's first pages are laid out before any answer is given.
        shadowOf(getMainLooper()).idle();
    }

    /** Presses a right (or a wrong) option on page i. */
    private void answer(int i, boolean ok) {
        RecyclerView pager = exam.findViewById(R.id.rv_horizantal_exam);
        pager.scrollToPosition(i);
        shadowOf(getMainLooper()).idle();
        ViewGroup options = pager.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_exam_option);
        // The loop ends only by a click, so each page is expected to hold at least one right and
        // one wrong option.
        for (int k = 0; ; k++) {
            if (right.contains(options.getChildAt(k).getId()) == ok) {
                options.getChildAt(k).performClick();
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
    }

    /** Answers the first n right, the rest up to 24 wrong (the 25th left open). */
    private void answerAll(int n) {
        // With n = 13, pages 0 to 12 are answered right and 13 to 23 wrong, and page 24 is left
        // unanswered.
        for (int i = 0; i < 24; i++) answer(i, i < n);
    }

    private Intent submit() {
        exam.findViewById(R.id.btn_submit_exam).performClick();
        // The submit button opens a yes/no dialog, and the result screen is started only after yes
        // is pressed there.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_no_popUp_yes_button).performClick();
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        return result;
    }

    @Test
    public void thirteenRightPassesAndSavesTheAttempt() {
        answerAll(13);
        Intent result = submit();
        // 13 right answers at two marks each give 26.
        assertEquals("26", result.getStringExtra("total_marks"));
        assertEquals("Pass", result.getStringExtra("status"));
        assertEquals(1, db.getSummary().size());
        // The unanswered 25th question is stored among the 12 wrong answers, next to the 11
        // answered wrongly.
        assertEquals("13", db.getSummary().get(0).getCorrectAnswer());
        assertEquals("12", db.getSummary().get(0).getWrongAnswer());
        List<SummaryDetailsmodelClass> rows = db.getSummaryDetailsData(db.getSummary().get(0).getCurrentTime());
        // Each of the 25 questions gets a detail row under the attempt's time, and only the 24
        // answered ones carry a selected id.
        assertEquals(25, rows.size());
        int chosen = 0;
        for (SummaryDetailsmodelClass row : rows) if (row.getSelectedAnswerId() != null) chosen++;
        assertEquals(24, chosen);
    }

    @Test
    public void changingARightAnswerToAWrongOneLeavesTwelveAndFails() {
        answerAll(13);
        // Answering page 0 again with a wrong option replaces its right choice, leaving 12 right,
        // which gives 24 marks and a fail.
        answer(0, false);
        Intent result = submit();
        assertEquals("24", result.getStringExtra("total_marks"));
        assertEquals("Fail", result.getStringExtra("status"));
    }

    @Test
    public void backAsksFirstAndYesLeaves() {
        exam.onBackPressed();
        // The negative button keeps the exam open, and the positive one, on a second back press,
        // finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exam.isFinishing());
        exam.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void timeUpEndsTheTestWithTheResult() {
        answer(0, true);
        // The pause and resume happen before the clock is advanced, and the timer must still fire
        // after them.
        controller.pause().resume();
        // No dialog after 24 minutes, but one appears after one more, so the time limit falls
        // between 24 and 25 minutes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(24));
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_close_popup).performClick();
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Only page 0 was answered right, so the time-up result is 2 marks, a fail, and the
        // attempt is still saved.
        assertEquals("2", result.getStringExtra("total_marks"));
        assertEquals("Fail", result.getStringExtra("status"));
        assertEquals(1, db.getSummary().size());
    }
}
