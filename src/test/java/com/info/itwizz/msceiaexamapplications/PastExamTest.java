/*
 * Walks the past-exam path: the year list, then the batch grid of the chosen year, then a count
 * dialog whose choice decides which questions the practice screen receives. Setup ends with the
 * dialog for year 2020, batch July open, and each test either submits it or closes it. The
 * question list is read from the next started screen's adapter and compared with rows of the
 * previous_question_data array.
 */
package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.info.itwizz.msceiaexamapplications.activity.PreviousExam;
import com.info.itwizz.msceiaexamapplications.activity.PreviousExamPracticeQuestionActivity;
import com.info.itwizz.msceiaexamapplications.classpojo.QuestionDataPojo;

import org.json.JSONArray;
import org.json.JSONObject;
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
import java.util.List;

/** Past exams by year and batch, through the count dialog to the questions. */
@RunWith(RobolectricTestRunner.class)
public class PastExamTest {

    private RecyclerView years;
    private Activity batches;
    private GridView batchGrid;

    /** Opens year 2020 and taps its July batch. */
    @Before
    public void setUp() throws Exception {
        TestSupport.phone();
        TestSupport.loggedIn();
        years = (RecyclerView) Robolectric.buildActivity(PreviousExam.class).setup().get().findViewById(R.id.rv_previous_exam);
        // The year list's texts run two per row, year then count, so position 1 is the second row,
        // 2020.
        TestSupport.tap(years, 1);
        batches = TestSupport.next();
        batchGrid = batches.findViewById(R.id.rv_prev_Batches);
        // Position 1 of the grid is July, and idling lets the count dialog show.
        batchGrid.performItemClick(batchGrid.getChildAt(1), 1, 1);
        shadowOf(getMainLooper()).idle();
    }

    private static List<String> questionIds() {
        RecyclerView pager = (RecyclerView) TestSupport.next().findViewById(R.id.rv_horizantal_practice);
        List<String> ids = new ArrayList<>();
        // The adapter's list field is read directly, giving the ids in the order the screen holds
        // them.
        for (QuestionDataPojo q : ((PreviousExamPracticeQuestionActivity.PreviousExamPracticeQuestionAdapter) pager.getAdapter()).alPracticeQuestion) {
            ids.add(q.getQuestion_id());
        }
        return ids;
    }

    @Test
    public void twentyFiveQuestionsOfTheBatchAndYear() throws Exception {
        assertEquals(Arrays.asList("2019", "52 Questions", "2020", "52 Questions"), TestSupport.texts(years));
        assertEquals("2020", batches.getIntent().getStringExtra("ExamYear"));
        assertEquals(Arrays.asList("January", "July"), TestSupport.texts(batchGrid));
        TestSupport.submitCountDialog(R.id.rb_opt1, "", "");
        List<String> ids = questionIds();
        assertEquals(25, ids.size());
        JSONArray data = TestSupport.data("previous_question_data");
        List<String> ofBatch = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject q = data.getJSONObject(i);
            if (q.getString("exam_type").equals("2020") && q.getString("batch").equals("July")) ofBatch.add(q.getString("question_id"));
        }
        // Only membership is checked: all 25 ids must belong to the 2020 July batch.
        assertTrue(ofBatch.containsAll(ids));
    }

    @Test
    public void theCountDialogRejectsMissingAndWrongChoices() {
        TestSupport.submitCountDialog(0, "", "");
        assertEquals("Please choose option", ShadowToast.getTextOfLatestToast());
        TestSupport.submitCountDialog(R.id.rb_opt6, "", "");
        assertEquals("Please enter question no.", ShadowToast.getTextOfLatestToast());
        // Option 0 selects nothing, so the custom-range choice from the call above stays in force
        // while the range is varied.
        TestSupport.submitCountDialog(0, "4", "4");
        assertEquals("Please enter From question no. smaller than or equal To question no.", ShadowToast.getTextOfLatestToast());
        TestSupport.submitCountDialog(0, "27", "30");
        // A range that passes the order check but has no questions behind it gets this toast.
        assertEquals("No Data available for given question no.", ShadowToast.getTextOfLatestToast());
        // None of the four submissions may leave the dialog and start the question screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aChoiceClosedWithBackIsNotKeptForTheNextBatch() {
        ShadowDialog.getLatestDialog().findViewById(R.id.rb_opt1).performClick();
        ShadowDialog.getLatestDialog().onBackPressed();
        // Tapping January opens a fresh dialog, and since no option is picked there, the earlier
        // July choice must not carry over.
        batchGrid.performItemClick(batchGrid.getChildAt(0), 0, 0);
        shadowOf(getMainLooper()).idle();
        TestSupport.submitCountDialog(0, "", "");
        assertEquals("Please choose option", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aCustomRangeOpensThoseQuestionsOfTheBatch() {
        TestSupport.submitCountDialog(R.id.rb_opt6, "2", "4");
        // The range is inclusive, so 2 to 4 yields three questions.
        assertEquals(Arrays.asList("P080", "P081", "P082"), questionIds());
    }
}
