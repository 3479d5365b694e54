/*
 * Exercises the data helper directly, without any screen: trimming the attempt summary past fifty
 * rows, grouping past-exam questions into years and batches, and reading back single inserted
 * rows. JUnit builds a new test instance for every test method, so each one gets its own helper on
 * the test application.
 */
package com.info.itwizz.msceiaexamapplications;

import static org.junit.Assert.assertEquals;

import com.info.itwizz.msceiaexamapplications.classpojo.OptionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.PreviousExamSectionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.SectionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.StudentDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.SummaryModelClass;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The data layer's rules. */
@RunWith(RobolectricTestRunner.class)
public class SQLHelperTest {

    private final SQLHelper db = new SQLHelper(RuntimeEnvironment.getApplication());

    @Test
    public void pastTheFiftiethAttemptTheOldestGoesAndTheNewestComesFirst() {
        // Fifty-one attempts with times t1 to t51, one past the fifty the test name sets.
        for (int i = 1; i <= 51; i++) db.addSummaryData("" + i, "0", "Pass", "t" + i);
        assertEquals(51, db.getSummaryCount());
        // After one call the count drops to 50, and the reads below show that t1 is the row
        // removed.
        db.deleteFirstRow();
        assertEquals(50, db.getSummaryCount());
        List<SummaryModelClass> summary = db.getSummary();
        assertEquals("t51", summary.get(0).getCurrentTime());
        // Rows come newest first: index 0 is t51 and index 49 is t2.
        assertEquals("t2", summary.get(49).getCurrentTime());
    }

    @Test
    public void pastExamsGroupByYearAndBatch() throws Exception {
        db.insertPreviousQuestion(TestSupport.data("previous_question_data"));
        List<PreviousExamSectionDataPojo> years = db.getPreviousSection();
        assertEquals(2, years.size());
        assertEquals("2019", years.get(0).getPrevious_exam_section_name());
        // Years come in ascending order, each with its question count as a string.
        assertEquals("52", years.get(0).getSection_count());
        assertEquals(2, db.getBatches("2019").size());
        assertEquals("January", db.getBatches("2019").get(0).getBatchName());
        assertEquals("July", db.getBatches("2019").get(1).getBatchName());
    }

    @Test
    public void singleRowInsertsAndTheStudentReadBack() {
        db.insertSection("3", "Safety", "img3", "40");
        SectionDataPojo section = db.getAllOfTheSection().get(0);
        // insertSection takes id, name, image and count, and the image is not read back here.
        assertEquals("3 Safety 40", section.getSection_id() + " " + section.getSection_name() + " " + section.getSection_count());

        db.insertPreviousOption("9001", "P900", "Router");
        // Past options are found by their question id, P900.
        List<OptionDataPojo> options = db.getPreviousExamPracticeOption("P900");
        assertEquals(1, options.size());
        assertEquals("9001 Router", options.get(0).getOption_id() + " " + options.get(0).getOption());

        db.insertStudentData("Institute", "I01", "S1001", "Asha", "Patil", "Computer Basics", "p.png", "asha@example.com");
        StudentDataPojo s = db.getStudentInfo();
        assertEquals("Asha Patil", s.getStud_name() + " " + s.getStud_last_name());
    }
}
