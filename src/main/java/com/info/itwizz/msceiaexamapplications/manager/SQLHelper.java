/*
 * Stores an exam-practice question bank, its options, sections, a student profile and test results
 * in one SQLite database, and reads them back as plain objects. Server data arrives as JSON
 * arrays, and the bulk insert methods write each array in a single transaction. The query methods
 * pick questions at random or by position within a section or past-exam type and batch, then fetch
 * one question's options by its question id. Test results go into a summary table and a per-answer
 * details table, which is joined back to the question table by question id to rebuild a past test.
 * Readers use SELECT * with fixed column indexes, so each reader depends on the column order in
 * the matching CREATE statement.
 */
package com.info.itwizz.msceiaexamapplications.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.info.itwizz.msceiaexamapplications.classpojo.Batches;
import com.info.itwizz.msceiaexamapplications.classpojo.OptionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.PreviousExamSectionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.QuestionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.SectionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.StudentDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.SummaryDetailsmodelClass;
import com.info.itwizz.msceiaexamapplications.classpojo.SummaryModelClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SQLHelper extends SQLiteOpenHelper {

    /**
     * Name of the database file that SQLiteOpenHelper opens or creates in the app's database
     * directory.
     */
    public static final String DB_NAME = "MSCEIA.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that hold an older
     * file, and onUpgrade drops every table.
     */
    private static final int DB_VERSION = 2;

    private Context context;

    public SQLHelper(Context context) {
        // A null factory tells SQLiteOpenHelper to use its default cursors. Nothing is opened
        // here; the file is created or upgraded on the first getReadableDatabase or
        // getWritableDatabase call.
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    //Table
    public static final String TABLE_NAME_QUESTION_DATA = "QUESTION_DATA";
    public static final String TABLE_NAME_OPTIONAL_DATA = "OPTIONAL_DATA";
    public static final String TABLE_NAME_SECTION_DATA = "SECTION_DATA";
    public static final String TABLE_NAME_STUDENT_DATA = "STUDENT_DATA";
    public static final String TABLE_NAME_SUMMARY_DATA = "SUMMARY";
    public static final String TABLE_NAME_PREVIOUS_EXAM_QUESTION = "PREVIOUS_EXAM_QUESTION";
    public static final String TABLE_NAME_PREVIOUS_EXAM_OPTION = "PREVIOUS_EXAM_OPTION";
    public static final String TABLE_NAME_SUMMARY_DETAILS = "SUMMARY_DETAILS";


    //Common
    private static final String QUESTION_SECTION_ID = "questionsectionid";
    /**
     * Column names for the current question and option tables. The ids that come from the server
     * are kept as TEXT, apart from the local autoincrement keys.
     */
    private static final String QUESTION_ID = "questionid";
    private static final String QUESTION = "question";
    private static final String MARATHIQUESTION = "marathiquestion";
    /**
     * Holds the answer's option id for each question. getSummaryDetailsData reads this column back
     * as the corrected answer id.
     */
    private static final String QUESTION_OPTION_ID = "questionoptionid";
    private static final String OPTION_ID = "optionid";
    private static final String OPTION = "option";
    private static final String OPTION_QUESTION_ID = "option_question_id";
    /**
     * The two unique-id columns are local AUTOINCREMENT keys, separate from the server's question
     * and option ids.
     */
    private static final String OPTION_UNIQUE_ID = "option_unique_id";
    private static final String QUESTION_UNIQUE_ID = "questionuniqueid";

    //Section Data
    private static final String SECTION_ID = "section_id";
    private static final String SECTION_NAME = "section_name";
    private static final String SECTION_IMAGE = "section_image";
    /**
     * Stored as TEXT, like every non-key column in this database, so any SQL comparison or ORDER
     * BY on it would be textual.
     */
    private static final String SECTION_COUNT = "section_count";
    private static final String SECTION_UNIQUE_ID = "section_unique_id";

    //Student Data
    private static final String STUDENT_UNIQUE_ID = "student_unique_id";
    private static final String INST_NAME = "inst_name";
    private static final String INST_CODE = "inst_code";
    private static final String STUD_ID = "stud_id";
    private static final String STUD_NAME = "stud_name";
    private static final String STUD_LAST_NAME = "stud_last_name";
    private static final String COURSE_FULL_NAME = "course_full_name";
    private static final String STUD_PHOTO = "stud_photo";
    private static final String STUD_EMAIL = "stud_email";

    //Summary Data
    private static final String SUMMARY_UNIQUE_CODE = "summary_unique_id";
    /**
     * Correct and wrong counts are stored as TEXT, in the form the caller passes them.
     */
    private static final String SUMMARY_CORRECT_ANSWER = "summary_correct_answer";
    private static final String SUMMARY_WRONG_ANSWER = "summary_wrong_answer";
    private static final String SUMMARY_STATUS = "summary_status";
    private static final String SUMMARY_TIME = "summary_time";

    //Previous Exam Question Data

    private static final String PREVIOUS_QUESTION_UNIQUE_ID = "previousquestionuniqueid";
    private static final String PREVIOUS_QUESTION_ID = "previousquestionid";
    /**
     * Exam type and batch are the two values that past-exam questions are filtered and grouped by
     * in the methods below.
     */
    private static final String PREVIOUS_QUESTION_EXAM_TYPE = "previousquestionexamtype";
    private static final String PREVIOUS_BATCH = "previousbatch";
    private static final String PREVIOUS_QUESTION = "previousquestion";
    private static final String PREVIOUS_QUESTION_OPTION_ID = "previousquestionoptionid";

    //Previous Exam Option Data
    private static final String PREVIOUS_OPTION_UNIQUE_ID = "previous_option_unique_id";
    private static final String PREVIOUS_OPTION_ID = "previousoptionid";
    private static final String PREVIOUS_OPTION_QUESTION_ID = "previous_option_question_id";
    private static final String PREVIOUS_OPTION = "previousoption";

    //Create Section
    private static final String CREATE_SECTION_TABLE = "CREATE TABLE " + TABLE_NAME_SECTION_DATA + " ( "
            + SECTION_UNIQUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + SECTION_ID + " TEXT , "
            + SECTION_NAME + " TEXT , "
            + SECTION_IMAGE + " TEXT , "
            + SECTION_COUNT + " TEXT"
            + ");";

    /**
     * IF EXISTS lets onUpgrade drop a table even if an older schema never created it, so the drop
     * never fails on a missing table.
     */
    private static final String DROP_TABLE_SECTION = "DROP TABLE IF EXISTS " + TABLE_NAME_SECTION_DATA;

    //Create Question
    private static final String CREATE_QUESTION_TABLE = "CREATE TABLE " + TABLE_NAME_QUESTION_DATA + " ( "
            + QUESTION_UNIQUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + QUESTION_SECTION_ID + " TEXT , "
            + QUESTION_ID + " TEXT , "
            + QUESTION + " TEXT , "
            + MARATHIQUESTION + " TEXT , "
            + QUESTION_OPTION_ID + " TEXT"
            + ");";

    /**
     * The question table's columns read by SELECT * are indexes 0 to 5 in CREATE order: unique id,
     * section id, question id, question, Marathi question, option id.
     */
    private static final String DROP_TABLE_QUESTION = "DROP TABLE IF EXISTS " + TABLE_NAME_QUESTION_DATA;


    //Create Option
    private static final String CREATE_OPTIONAL_TABLE = "CREATE TABLE " + TABLE_NAME_OPTIONAL_DATA + " ( "
            + OPTION_UNIQUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + OPTION_ID + " TEXT , "
            + OPTION_QUESTION_ID + " TEXT , "
            + OPTION + " TEXT"
            + ");";

    /**
     * The option table's columns read by SELECT * are indexes 0 to 3: unique id, option id,
     * question id, option text.
     */
    private static final String DROP_TABLE_OPTION = "DROP TABLE IF EXISTS " + TABLE_NAME_OPTIONAL_DATA;

    //Create Student Data
    private static final String CREATE_STUDENT_TABLE = "CREATE TABLE " + TABLE_NAME_STUDENT_DATA + " ( "
            + STUDENT_UNIQUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + INST_NAME + " TEXT , "
            + INST_CODE + " TEXT , "
            + STUD_ID + " TEXT , "
            + STUD_NAME + " TEXT , "
            + STUD_LAST_NAME + " TEXT , "
            + COURSE_FULL_NAME + " TEXT , "
            + STUD_PHOTO + " TEXT , "
            + STUD_EMAIL + " TEXT"
            + ");";

    private static final String DROP_TABLE_STUDENT = "DROP TABLE IF EXISTS " + TABLE_NAME_STUDENT_DATA;

    //Create SUMMARY DATA
    private static final String CREATE_SUMMARY_TABLE = "CREATE TABLE " + TABLE_NAME_SUMMARY_DATA + " ( "
            + SUMMARY_UNIQUE_CODE + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + SUMMARY_CORRECT_ANSWER + " TEXT , "
            + SUMMARY_WRONG_ANSWER + " TEXT , "
            + SUMMARY_STATUS + " TEXT, "
            + SUMMARY_TIME + " TEXT"
            + ");";

    private static final String DROP_TABLE_SUMMARY = "DROP TABLE IF EXISTS " + TABLE_NAME_SUMMARY_DATA;

    //Create Previous Exam Question TABLE
    private static final String CREATE_PREVIOUS_EXAM_QUESTION_TABLE = "CREATE TABLE " + TABLE_NAME_PREVIOUS_EXAM_QUESTION + " ( "
            + PREVIOUS_QUESTION_UNIQUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + PREVIOUS_QUESTION_ID + " TEXT , "
            + PREVIOUS_QUESTION_EXAM_TYPE + " TEXT , "
            + PREVIOUS_BATCH + " TEXT , "
            + PREVIOUS_QUESTION + " TEXT , "
            + PREVIOUS_QUESTION_OPTION_ID + " TEXT"
            + ");";

    /**
     * The past-exam question table's columns read by SELECT * are indexes 0 to 5: unique id,
     * question id, exam type, batch, question, option id. The grouped queries append CNT at index
     * 6.
     */
    private static final String DROP_TABLE_PREVIOUS_EXAM_QUESTION = "DROP TABLE IF EXISTS " + TABLE_NAME_PREVIOUS_EXAM_QUESTION;


    //Create previous exam OPTION table
    private static final String CREATE_PREVIOUS_OPTIONAL_TABLE = "CREATE TABLE " + TABLE_NAME_PREVIOUS_EXAM_OPTION + " ( "
            + PREVIOUS_OPTION_UNIQUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT , "
            + PREVIOUS_OPTION_ID + " TEXT , "
            + PREVIOUS_OPTION_QUESTION_ID + " TEXT , "
            + PREVIOUS_OPTION + " TEXT"
            + ");";

    /**
     * The past-exam option table uses the same column layout as the current option table, so its
     * reader uses the same indexes 1 to 3.
     */
    private static final String DROP_TABLE_PREVIOUS_EXAM_OPTION = "DROP TABLE IF EXISTS " + TABLE_NAME_PREVIOUS_EXAM_OPTION;

    //Create Summary Details
    public static final  String SUMMARY_DETAILS_QUESTION_UNIQUE_ID = "summary_details_unique_id";
    public static final  String SUMMARY_DETAILS_QUESTION_ID = "summary_details_question_id";
    public static final  String SUMMARY_DETAILS_SELECTED_ANSWER_ID = "summary_details_selected_answer_id";
    public static final  String SUMMARY_DETAILS_DATE_TIME_VALUE = "summary_details_date_time_value";

    /**
     * Each row is one answer in one test. The question id links it to the question table, and the
     * date-time text groups all answers of the same test.
     */
    private static final  String CREATE_TABLE_SUMMARY_DETAILS = "CREATE TABLE " + TABLE_NAME_SUMMARY_DETAILS + "("
            + SUMMARY_DETAILS_QUESTION_UNIQUE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
            + SUMMARY_DETAILS_QUESTION_ID + " TEXT , "
            + SUMMARY_DETAILS_SELECTED_ANSWER_ID + " TEXT,"
            + SUMMARY_DETAILS_DATE_TIME_VALUE + " TEXT)";

    private static final String DROP_TABLE_SUMMARY_DETAILS = "DROP TABLE IF EXISTS " + TABLE_NAME_SUMMARY_DETAILS;


    private final int Number_of_questions = 25;

    /**
     * Runs only when the database file does not exist yet, inside the helper's own transaction,
     * and creates all eight tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Adding or reordering columns in any CREATE statement shifts the fixed cursor indexes
        // that the readers below use with SELECT *.
        db.execSQL(CREATE_QUESTION_TABLE);
        db.execSQL(CREATE_OPTIONAL_TABLE);
        db.execSQL(CREATE_SECTION_TABLE);
        db.execSQL(CREATE_STUDENT_TABLE);
        db.execSQL(CREATE_SUMMARY_TABLE);
        db.execSQL(CREATE_PREVIOUS_EXAM_QUESTION_TABLE);
        db.execSQL(CREATE_PREVIOUS_OPTIONAL_TABLE);
        db.execSQL(CREATE_TABLE_SUMMARY_DETAILS);
    }

    /**
     * Keeps no data across versions. Every table is dropped and rebuilt empty, including student
     * data and test history, so content must be inserted again after a version bump.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(DROP_TABLE_QUESTION);
        db.execSQL(DROP_TABLE_OPTION);
        db.execSQL(DROP_TABLE_SECTION);
        db.execSQL(DROP_TABLE_STUDENT);
        db.execSQL(DROP_TABLE_SUMMARY);
        db.execSQL(DROP_TABLE_PREVIOUS_EXAM_QUESTION);
        db.execSQL(DROP_TABLE_PREVIOUS_EXAM_OPTION);
        db.execSQL(DROP_TABLE_SUMMARY_DETAILS);
        // Recreates the tables with the current schema after all drops have run, in the same
        // upgrade transaction.
        onCreate(db);
    }

    //Insert Student Data
    public long insertStudentData(String inst_name, String inst_code, String stud_id, String stud_name, String stud_last_name, String course_full_name, String stud_photo, String stud_email) {
        // Each call appends a new row without checking for an existing student. getStudentInfo
        // reads only the first row its unordered query returns.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(INST_NAME, inst_name);
        contentValues.put(INST_CODE, inst_code);
        contentValues.put(STUD_ID, stud_id);
        contentValues.put(STUD_NAME, stud_name);
        contentValues.put(STUD_LAST_NAME, stud_last_name);
        contentValues.put(COURSE_FULL_NAME, course_full_name);
        contentValues.put(STUD_PHOTO, stud_photo);
        contentValues.put(STUD_EMAIL, stud_email);

        // SQLiteDatabase.insert returns the new row id, or -1 if the insert failed. The caller
        // receives that value unchanged.
        long result = sqLiteDatabase.insert(TABLE_NAME_STUDENT_DATA, null, contentValues);
        sqLiteDatabase.close();
        return result;
    }

    /**
     * The student table must hold at least one row. On an empty result, moveToFirst leaves the
     * cursor with no current row and the getString calls below throw.
     */
    public StudentDataPojo getStudentInfo() {
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        // The projection order sets the indexes 0 to 7 used below. This order differs from the
        // table order, which starts with the unique id.
        Cursor cursor = sqLiteDatabase.query(TABLE_NAME_STUDENT_DATA, new String[]{INST_NAME, INST_CODE, STUD_ID, STUD_NAME, STUD_LAST_NAME, COURSE_FULL_NAME, STUD_PHOTO, STUD_EMAIL}, null, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        StudentDataPojo studentDataPojo = new StudentDataPojo();
        studentDataPojo.setInst_name(cursor.getString(0));
        studentDataPojo.setInst_code(cursor.getString(1));
        studentDataPojo.setStud_id(cursor.getString(2));
        studentDataPojo.setStud_name(cursor.getString(3));
        studentDataPojo.setStud_last_name(cursor.getString(4));
        studentDataPojo.setCourse_full_name(cursor.getString(5));
        studentDataPojo.setStud_photo(cursor.getString(6));
        studentDataPojo.setStud_email(cursor.getString(7));
        cursor.close();

        return studentDataPojo;
    }

    //Insert Question
    public void insertQuestion(JSONArray jsonArray) {
        // Expects an array of objects with the keys question_id, section_id, question,
        // question_mar and option_id. Every value is read with getString.
        SQLiteDatabase db = getWritableDatabase();
        // A single transaction around the whole loop makes all rows appear together at
        // endTransaction and avoids one commit per insert.
        db.beginTransaction();
        // One ContentValues is reused for every row. All five keys are overwritten before each
        // insert, so no value carries over from the previous element. The 5 is only the initial
        // capacity.
        ContentValues cv = new ContentValues(5);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // getJSONObject and getString throw JSONException when an element is not an object
                // or a key is missing. The catch then skips only that element, because insert is
                // never reached for it.
                JSONObject dataObj = jsonArray.getJSONObject(i);
                cv.put(QUESTION_ID, dataObj.getString("question_id"));
                cv.put(QUESTION_SECTION_ID, dataObj.getString("section_id"));
                cv.put(QUESTION, dataObj.getString("question"));
                cv.put(MARATHIQUESTION, dataObj.getString("question_mar"));
                cv.put(QUESTION_OPTION_ID, dataObj.getString("option_id"));

                // The row id returned by insert is not checked, so a failed row does not stop the
                // loop.
                db.insert(TABLE_NAME_QUESTION_DATA, null, cv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //EXECUTE TRANSACTION
        db.setTransactionSuccessful();
        // The transaction is committed even when some elements were skipped. The rows that parsed
        // stay stored.
        db.endTransaction();

        System.out.println("Data Question Inserted..");
    }

    //Insert Option
    public void insertOption(JSONArray jsonArray) {
        // Follows the same steps as insertQuestion for options. Each row keeps the server's
        // question_id, which getPracticeOption later matches exactly as text.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Reused for every element; each of the three keys is overwritten before every insert.
        ContentValues cv = new ContentValues(3);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject dataObj = jsonArray.getJSONObject(i);
                cv.put(OPTION_ID, dataObj.getString("option_id"));
                cv.put(OPTION_QUESTION_ID, dataObj.getString("question_id"));
                cv.put(OPTION, dataObj.getString("option"));

                db.insert(TABLE_NAME_OPTIONAL_DATA, null, cv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //EXECUTE TRANSACTION
        db.setTransactionSuccessful();
        // Commits every option row that parsed. Elements that threw JSONException were left out.
        db.endTransaction();
        System.out.println("Data Option Insertion Completed..");
    }

    //Insert Previous Question
    public void insertPreviousQuestion(JSONArray jsonArray) {
        // Expects objects with the keys question_id, exam_type, batch, question and option_id.
        // Exam type and batch drive every past-exam filter and group below.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Reused across elements; all five keys are overwritten before each insert.
        ContentValues cv = new ContentValues(5);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject dataObj = jsonArray.getJSONObject(i);
                cv.put(PREVIOUS_QUESTION_ID, dataObj.getString("question_id"));
                cv.put(PREVIOUS_QUESTION_EXAM_TYPE, dataObj.getString("exam_type"));
                cv.put(PREVIOUS_BATCH, dataObj.getString("batch"));
                cv.put(PREVIOUS_QUESTION, dataObj.getString("question"));
                cv.put(PREVIOUS_QUESTION_OPTION_ID, dataObj.getString("option_id"));

                db.insert(TABLE_NAME_PREVIOUS_EXAM_QUESTION, null, cv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //EXECUTE TRANSACTION
        db.setTransactionSuccessful();
        // Commits the batch even if some elements were skipped by the catch.
        db.endTransaction();

        System.out.println("Data Privious insertPreviousQuestion Insertion Completed..");
    }

    //Insert Previous Option
    public void insertPreviousOption(JSONArray jsonArray) {
        // Bulk form for past-exam options, using the same transaction and skip-on-JSONException
        // pattern as insertOption.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues(3);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject dataObj = jsonArray.getJSONObject(i);
                cv.put(PREVIOUS_OPTION_ID, dataObj.getString("option_id"));
                cv.put(PREVIOUS_OPTION_QUESTION_ID, dataObj.getString("question_id"));
                cv.put(PREVIOUS_OPTION, dataObj.getString("option"));

                db.insert(TABLE_NAME_PREVIOUS_EXAM_OPTION, null, cv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //EXECUTE TRANSACTION
        db.setTransactionSuccessful();
        db.endTransaction();
        System.out.println("Data insertPreviousOption Insertion Completed..");
    }



    //Insert Section
    public void insertSection(JSONArray jsonArray) {
        // Expects objects with section_id, section_name, section_img and section_count. The JSON
        // key section_img maps to the column section_image.
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues cv = new ContentValues(4);
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject dataObj = jsonArray.getJSONObject(i);
                cv.put(SECTION_ID, dataObj.getString("section_id"));
                cv.put(SECTION_NAME, dataObj.getString("section_name"));
                cv.put(SECTION_IMAGE, dataObj.getString("section_img"));
                cv.put(SECTION_COUNT, dataObj.getString("section_count"));

                db.insert(TABLE_NAME_SECTION_DATA, null, cv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //EXECUTE TRANSACTION
        db.setTransactionSuccessful();
        // Rows that parsed are committed together, in array order, which is the order
        // getAllOfTheSection later scans.
        db.endTransaction();
        System.out.println("Data Section Insertion Completed..");
    }


    /**
     * Single-row form of the past-exam option insert. It binds the three values into a compiled
     * INSERT. bindString throws IllegalArgumentException for a null value, so every argument must
     * be non-null.
     */
    public SQLiteStatement insertPreviousOption(String previousoption_id, String previousoption_question_id, String previousoption) {


        SQLiteDatabase db = getWritableDatabase();
        // A non-exclusive (IMMEDIATE) transaction takes the write lock but still lets other
        // connections read while it is open.
        db.beginTransactionNonExclusive();

        String sql = "INSERT INTO " + TABLE_NAME_PREVIOUS_EXAM_OPTION + " ( " +
                PREVIOUS_OPTION_ID + " , " +
                PREVIOUS_OPTION_QUESTION_ID + " , " +
                PREVIOUS_OPTION + " ) VALUES ( ?, ?, ?)";

        SQLiteStatement statement = db.compileStatement(sql);
        statement.bindString(1, previousoption_id);
        statement.bindString(2, previousoption_question_id);
        statement.bindString(3, previousoption);

        statement.execute();
        // Bindings are cleared after execute. The inserted row is kept, and the transaction is
        // committed just below.
        statement.clearBindings();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return statement;
    }

    /**
     * Single-row form of insertSection. It uses the same compiled-statement steps as the
     * single-row insertPreviousOption, so all four values must be non-null for bindString.
     */
    public SQLiteStatement insertSection(String sectionId, String sectionName, String sectionImage, String sectionCount) {


        SQLiteDatabase db = getWritableDatabase();
        db.beginTransactionNonExclusive();

        String sql = "INSERT INTO " + TABLE_NAME_SECTION_DATA + " ( " +
                SECTION_ID + " , " +
                SECTION_NAME + " , " +
                SECTION_IMAGE + " , " +
                SECTION_COUNT+" ) VALUES ( ?, ?, ?, ? )";

        SQLiteStatement statement = db.compileStatement(sql);
        statement.bindString(1, sectionId);
        statement.bindString(2, sectionName);
        statement.bindString(3, sectionImage);
        statement.bindString(4, sectionCount);

        statement.execute();
        statement.clearBindings();
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        return statement;
    }


    /**
     * Returns every stored section in the order the unfiltered query scans them. An empty table
     * gives an empty list.
     */
    public List<SectionDataPojo> getAllOfTheSection() {
        List<SectionDataPojo> list = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        // The read runs inside a transaction on the writable connection, so the scan holds the
        // database's write lock until endTransaction.
        db.beginTransaction();

        // Sets the cursor indexes 0 to 3 read in the loop below.
        String[] columns = {
                SECTION_ID,
                SECTION_NAME,
                SECTION_IMAGE,
                SECTION_COUNT
        };

        Cursor cursor = db.query(TABLE_NAME_SECTION_DATA, columns,
                null, null, null, null, null);

        // The cursor starts before the first row, so this loop visits each row once and adds
        // nothing when there are no rows.
        while (cursor.moveToNext()) {
            SectionDataPojo pojo = new SectionDataPojo();
            pojo.setSection_id(cursor.getString(0));
            pojo.setSection_name(cursor.getString(1));
            pojo.setSection_img(cursor.getString(2));
            pojo.setSection_count(cursor.getString(3));
            list.add(pojo);

        }

        //EXECUTE TRANSACTION
        db.setTransactionSuccessful();
        // The transaction is ended before the cursor and database are closed, after every row has
        // already been copied into the list.
        db.endTransaction();

        cursor.close();
        db.close();

        return list;
    }


    //Get the data is in question table
    public ArrayList<QuestionDataPojo> getPracticeQuestion(String sectionId, int qn){
        // Returns up to qn questions of one section in random order. If the section holds fewer
        // rows, it returns all of them.
        ArrayList<QuestionDataPojo> questionList = new ArrayList<>();
        questionList.clear();
        QuestionDataPojo infoObj;

        // qn is written into the SQL text, not bound. SQLite treats a negative LIMIT as no limit,
        // so a negative qn returns the whole section shuffled, and 0 returns nothing.
        String query = "SELECT * FROM "+TABLE_NAME_QUESTION_DATA+" WHERE "+QUESTION_SECTION_ID+" = ? ORDER BY RANDOM() LIMIT "+qn;
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf of a String returns the same text. A null id becomes the four-letter text
        // "null", which matches only rows that store that text.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(sectionId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst has already placed the cursor on row one, so a do-while reads that row
            // before advancing. An empty result skips the block entirely.
            do {
                infoObj=new QuestionDataPojo();

                // Indexes follow the question table's CREATE order. Index 0, the local unique id,
                // is not copied.
                infoObj.setSection_id(cursor.getString(1));
                infoObj.setQuestion_id(cursor.getString(2));
                infoObj.setQuestion(cursor.getString(3));
                infoObj.setMarathi_question(cursor.getString(4));
                infoObj.setOption_id(cursor.getString(5));

                questionList.add(infoObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questionList;
    }


    /**
     * Returns questions from to end of the section, counted from 1 in table order, both included.
     * For example, from 10 and end 35 give OFFSET 9 and LIMIT 26. In SQLite a negative LIMIT means
     * no limit, so end < from - 1 returns the rest of the section.
     */
    public ArrayList<QuestionDataPojo> getPracticeQuestionFromTo(String sectionId, int from, int end){
        ArrayList<QuestionDataPojo> questionList = new ArrayList<>();
        questionList.clear();

        // range is the row count; from - 1 rows are skipped before reading starts.
        int range = end - from + 1;
        QuestionDataPojo infoObj;

        // With no ORDER BY, positions follow SQLite's scan order for this table. The random order
        // of getPracticeQuestion does not apply here.
        String query = "SELECT * FROM "+TABLE_NAME_QUESTION_DATA+" WHERE "+QUESTION_SECTION_ID+" = ?  LIMIT "+range+" OFFSET "+(from - 1);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(sectionId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new QuestionDataPojo();

                // Uses the same index mapping as getPracticeQuestion, from section id at index 1
                // to option id at index 5.
                infoObj.setSection_id(cursor.getString(1));
                infoObj.setQuestion_id(cursor.getString(2));
                infoObj.setQuestion(cursor.getString(3));
                infoObj.setMarathi_question(cursor.getString(4));
                infoObj.setOption_id(cursor.getString(5));

                questionList.add(infoObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questionList;
    }

    /**
     * Uses the same query as getPracticeQuestionFromTo, so the result equals the size of that
     * list: the smaller of end - from + 1 and the number of rows in the section from the from-th on.
     */
    public int getPracticeQuestionFromToCount(String sectionId, int from, int end){
        ArrayList<QuestionDataPojo> questionList = new ArrayList<>();
        questionList.clear();

        int range = end - from + 1;

        int questionCount=0;

        // Must stay the same query as getPracticeQuestionFromTo, or the count will stop matching
        // that list's size.
        String query = "SELECT * FROM "+TABLE_NAME_QUESTION_DATA+" WHERE "+QUESTION_SECTION_ID+" = ?   LIMIT "+range+" OFFSET "+(from - 1);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(sectionId)});

        // getCount runs the query to its end. An empty result leaves questionCount at 0.
        if(cursor.getCount() > 0){
            questionCount=cursor.getCount();
        }

        cursor.close();
        db.close();

        return questionCount;
    }

    ///Get the data from option table
    public ArrayList<OptionDataPojo> getPracticeOption(String questionId){
        // Returns every option whose stored question id equals questionId as exact text, with no
        // limit on the count.
        ArrayList<OptionDataPojo> optionList = new ArrayList<>();
        optionList.clear();
        OptionDataPojo infoObj;

        String OptionQ = "SELECT * FROM " + TABLE_NAME_OPTIONAL_DATA + " WHERE " + OPTION_QUESTION_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        // Options are matched by the server's question id, so every option of a question is
        // returned, in table order.
        Cursor cursor = db.rawQuery(OptionQ, new String[]{String.valueOf(questionId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new OptionDataPojo();

                // Indexes follow the option table's CREATE order. Index 0, the local unique id, is
                // skipped.
                infoObj.setOption_id(cursor.getString(1));
                infoObj.setQuestion_id(cursor.getString(2));
                infoObj.setOption(cursor.getString(3));

                optionList.add(infoObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return optionList;
    }

    //Get data for score
    public ArrayList<QuestionDataPojo> getExamQuestion(){

        // Picks 25 random questions across all sections, since the SQL has no WHERE clause. If
        // fewer than 25 rows exist, every row is returned shuffled.
        ArrayList<QuestionDataPojo> questionList = new ArrayList<>();
        questionList.clear();
        QuestionDataPojo infoObj;

        // The limit is written into this SQL string. Changing the exam length means editing this
        // literal.
        String selectQuery = "SELECT * FROM " + TABLE_NAME_QUESTION_DATA+ " ORDER BY RANDOM() LIMIT 25";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new QuestionDataPojo();

                infoObj.setSection_id(cursor.getString(1));
                infoObj.setQuestion_id(cursor.getString(2));
                infoObj.setQuestion(cursor.getString(3));
                infoObj.setMarathi_question(cursor.getString(4));
                infoObj.setOption_id(cursor.getString(5));

                questionList.add(infoObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return questionList;
    }

    /**
     * Appends one test result. The AUTOINCREMENT key grows with each insert, which getSummary
     * relies on to list newest first. The return value is the row id, or -1 on failure.
     */
    public long addSummaryData( String correctAnswer, String wrongAnswer, String testResult, String currentTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SUMMARY_CORRECT_ANSWER, correctAnswer);
        values.put(SUMMARY_WRONG_ANSWER, wrongAnswer);
        values.put(SUMMARY_STATUS, testResult);
        values.put(SUMMARY_TIME, currentTime);

        // Inserting Row
        long isInserted = db.insert(TABLE_NAME_SUMMARY_DATA, null, values);
        db.close(); // Closing database connection
        return isInserted;
    }

    /**
     * Stores one answered question. getSummaryDetailsData later selects rows by exact text
     * equality on date_time, so every answer of one test must be given the same date_time string.
     */
    public long addSummaryDetailsData(String question_id,String selected_answer_id,String date_time) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(SUMMARY_DETAILS_QUESTION_ID, question_id);
        values.put(SUMMARY_DETAILS_SELECTED_ANSWER_ID, selected_answer_id);
        values.put(SUMMARY_DETAILS_DATE_TIME_VALUE, date_time);

        // Inserting Row
        long isInserted = db.insert(TABLE_NAME_SUMMARY_DETAILS, null, values);
        db.close(); // Closing database connection
        return isInserted;
    }

    public ArrayList<SummaryModelClass> getSummary() {
        ArrayList<SummaryModelClass> summary = new ArrayList<>();
        summary.clear();
        SummaryModelClass infoObj;

        // Sorting the autoincrement key in descending order puts the newest result first. For
        // example, ids 1, 2 and 3 come back as 3, 2, 1.
        String selectQuery = "SELECT * FROM " + TABLE_NAME_SUMMARY_DATA+" ORDER BY "+ SUMMARY_UNIQUE_CODE +" DESC ";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new SummaryModelClass();
                // Indexes 1 to 4 follow the summary table's CREATE order, skipping the key at
                // index 0.
                infoObj.setCorrectAnswer(cursor.getString(1));
                infoObj.setWrongAnswer(cursor.getString(2));
                infoObj.setTestResult(cursor.getString(3));
                infoObj.setCurrentTime(cursor.getString(4));
                summary.add(infoObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return summary;
    }
    /**
     * Counts summary rows by running a full SELECT * and reading the cursor's row count.
     */
    public int getSummaryCount() {
        String countQuery = "SELECT  * FROM " + TABLE_NAME_SUMMARY_DATA;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Deletes the first row returned by an unordered query over the summary table. With an empty
     * table, moveToFirst fails and nothing is deleted.
     */
    public void deleteFirstRow(){
        SQLiteDatabase writableDatabase = getReadableDatabase();
        Cursor cursor = writableDatabase.query(TABLE_NAME_SUMMARY_DATA,
                null,
                null,
                null,
                null,
                null,
                null);
        if (cursor.moveToFirst()) {
            // The query passes a null projection, which returns every column, so the key is found
            // by name rather than by index.
            String id = cursor.getString(cursor
                    .getColumnIndex(SUMMARY_UNIQUE_CODE)); //get the  row ID
            writableDatabase.delete(TABLE_NAME_SUMMARY_DATA, //table name
                    SUMMARY_UNIQUE_CODE + "=?",  // selections
                    new String[] {id}); //selection args
        }
        cursor.close();
        writableDatabase.close();
    }

        //getPreviousSection
    public ArrayList<PreviousExamSectionDataPojo> getPreviousSection(){
        ArrayList<PreviousExamSectionDataPojo> previousSectionList = new ArrayList<>();
        previousSectionList.clear();
        PreviousExamSectionDataPojo infoObj;

        // Returns one row per exam type. CNT counts that type's rows, and SELECT * adds one row's
        // columns 0 to 5 before it. For example, 30 rows of type A and 20 of type B give two
        // entries with counts 30 and 20.
        String selectQuery = "SELECT * , COUNT( "+PREVIOUS_QUESTION_EXAM_TYPE+" ) AS CNT FROM "+TABLE_NAME_PREVIOUS_EXAM_QUESTION+" GROUP BY "+PREVIOUS_QUESTION_EXAM_TYPE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new PreviousExamSectionDataPojo();
                // Index 2 is the exam type, the grouping value, so it is the same for every row in
                // the group. Index 6 is CNT.
                infoObj.setPrevious_exam_section_name(cursor.getString(2));
                infoObj.setSection_count(cursor.getString(6));

                previousSectionList.add(infoObj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return previousSectionList;
    }


    //getPreviousSectionBatchWiseData
    public ArrayList<PreviousExamSectionDataPojo> getPreviousSectionBatchWiseData(String batchName, String name){
        ArrayList<PreviousExamSectionDataPojo> previousSectionList = new ArrayList<>();
        previousSectionList.clear();
        PreviousExamSectionDataPojo infoObj;

        // Filtering by one batch and one type before grouping by type leaves at most one row,
        // whose CNT is the number of questions in that batch and type.
        String selectQuery = "SELECT * , COUNT( "+PREVIOUS_QUESTION_EXAM_TYPE+" ) AS CNT FROM "+TABLE_NAME_PREVIOUS_EXAM_QUESTION+" WHERE "+PREVIOUS_BATCH+"= ? AND "+PREVIOUS_QUESTION_EXAM_TYPE+"= ?  GROUP BY "+PREVIOUS_QUESTION_EXAM_TYPE;
        System.out.println("selectQuery"+selectQuery);
        SQLiteDatabase db = this.getReadableDatabase();
        // Arguments bind in placeholder order: batchName fills the batch test and name fills the
        // exam-type test.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(batchName), String.valueOf(name)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new PreviousExamSectionDataPojo();
                infoObj.setPrevious_exam_section_name(cursor.getString(2));
                infoObj.setSection_count(cursor.getString(6));

                previousSectionList.add(infoObj);

            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return previousSectionList;

    }

    public ArrayList<Batches> getBatches(String type){
        ArrayList<Batches> batchList = new ArrayList<>();
        batchList.clear();
        Batches infoObj;
        // GROUP BY batch within one exam type yields one row per distinct batch value.
        String selectQuery = "SELECT * FROM " + TABLE_NAME_PREVIOUS_EXAM_QUESTION + " WHERE "+PREVIOUS_QUESTION_EXAM_TYPE+" = ? GROUP BY "+PREVIOUS_BATCH;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(type)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new Batches();
                // The batch text at index 3 serves as both the display name and the id.
                infoObj.setBatchName(cursor.getString(3));
                infoObj.setBatchId(cursor.getString(3));

                if(!batchList.contains(cursor.getString(3))){
                    batchList.add(infoObj);
                    System.out.println("Batch Name : "+cursor.getString(3));
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return batchList;
    }

    /**
     * Returns up to qn random past-exam questions of one exam type, drawn from every batch. qn
     * goes into the SQL text as in getPracticeQuestion.
     */
    public ArrayList<QuestionDataPojo> getPreviousPracticeQuestion(String previousQuestionString, int qn){

        ArrayList<QuestionDataPojo> previousQuestionList = new ArrayList<>();
        previousQuestionList.clear();
        QuestionDataPojo infoObj;

        String query = "SELECT * FROM "+TABLE_NAME_PREVIOUS_EXAM_QUESTION+" WHERE "+PREVIOUS_QUESTION_EXAM_TYPE+" = ? ORDER BY RANDOM() LIMIT "+qn;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(previousQuestionString)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new QuestionDataPojo();

                // Only the question id, text and answer option id are set, from indexes 1, 4 and
                // 5. The past-exam table has no section or Marathi columns, so those fields keep
                // the pojo's defaults.
                infoObj.setQuestion_id(cursor.getString(1));
                infoObj.setQuestion(cursor.getString(4));

                infoObj.setOption_id(cursor.getString(5));

                previousQuestionList.add(infoObj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return previousQuestionList;
    }

    /**
     * Narrows getPreviousPracticeQuestion to a single batch. Both filters are exact text matches
     * and are bound in type-then-batch order.
     */
    public ArrayList<QuestionDataPojo> getPreviousPracticeQuestion_Batch(String previousQuestionString, int qn,String batchName){

        ArrayList<QuestionDataPojo> previousQuestionList = new ArrayList<>();
        previousQuestionList.clear();
        QuestionDataPojo infoObj;

        String query = "SELECT * FROM "+TABLE_NAME_PREVIOUS_EXAM_QUESTION+" WHERE "+PREVIOUS_QUESTION_EXAM_TYPE+" = ? AND "+PREVIOUS_BATCH+"= ? ORDER BY RANDOM() LIMIT "+qn;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(previousQuestionString), String.valueOf(batchName)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Type and batch are read only for the debug log under tag "test". The returned
                // objects carry the same three fields as getPreviousPracticeQuestion.
                String batch = cursor.getString(3);
                String type = cursor.getString(2);
                Log.d("test", "getPreviousPracticeQuestion: batch " + batch);
                Log.d("test", "getPreviousPracticeQuestion: type "+type );
                infoObj=new QuestionDataPojo();

                infoObj.setQuestion_id(cursor.getString(1));
                infoObj.setQuestion(cursor.getString(4));

                infoObj.setOption_id(cursor.getString(5));

                previousQuestionList.add(infoObj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return previousQuestionList;
    }
    /**
     * Returns questions startQuestion to endQuestion of one type and batch, counted from 1 in table
     * order, both included, with no shuffling. For example, start 10 and end 20 give OFFSET 9 and
     * LIMIT 11.
     */
    public ArrayList<QuestionDataPojo> getPreviousPracticeQuestion_BatchFROMTO(String previousQuestionString, int startQuestion,int endQuestion,String batchName){

        ArrayList<QuestionDataPojo> previousQuestionList = new ArrayList<>();
        previousQuestionList.clear();
        QuestionDataPojo infoObj;

        // Row count for LIMIT, while startQuestion - 1 is the OFFSET. For example, start 1 and end
        // 25 read rows 1 to 25 of the filtered set.
        int range = endQuestion - startQuestion + 1;

        String query = "SELECT * FROM "+TABLE_NAME_PREVIOUS_EXAM_QUESTION+" WHERE "+PREVIOUS_QUESTION_EXAM_TYPE+" = ? AND "+PREVIOUS_BATCH+"= ? LIMIT "+range+" OFFSET "+(startQuestion - 1);
        SQLiteDatabase db = this.getReadableDatabase();
        // Bound in the order of the placeholders: exam type first, batch second.
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(previousQuestionString), String.valueOf(batchName)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // The local unique id at index 0 is logged only; the question id stored on the
                // object comes from index 1.
                String id = cursor.getString(0);
                String batch = cursor.getString(3);
                String type = cursor.getString(2);
                Log.d("test", "getPreviousPracticeQuestion: batch " + batch);
                Log.d("test", "getPreviousPracticeQuestion: type "+type );
                Log.d("test", "getPreviousPracticeQuestion: id "+id );
                infoObj=new QuestionDataPojo();

                infoObj.setQuestion_id(cursor.getString(1));
                infoObj.setQuestion(cursor.getString(4));
                infoObj.setOption_id(cursor.getString(5));

                previousQuestionList.add(infoObj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return previousQuestionList;
    }

    /**
     * Runs the same filtered LIMIT and OFFSET query as getPreviousPracticeQuestion_BatchFROMTO, so
     * it returns that list's size without building the objects.
     */
    public int getPreviousPracticeQuestion_BatchFROMTOCount(String previousQuestionString, int startQuestion,int endQuestion,String batchName){

        ArrayList<QuestionDataPojo> previousQuestionList = new ArrayList<>();
        previousQuestionList.clear();

        int range = endQuestion - startQuestion + 1;

        int questionCount=0;

        String query = "SELECT * FROM "+TABLE_NAME_PREVIOUS_EXAM_QUESTION+" WHERE "+PREVIOUS_QUESTION_EXAM_TYPE+" = ? AND "+PREVIOUS_BATCH+"= ? LIMIT "+range+" OFFSET "+(startQuestion - 1);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, new String[]{String.valueOf(previousQuestionString), String.valueOf(batchName)});

        // An empty window, for example a start beyond the last row, leaves the count at 0.
        if(cursor.getCount() > 0){
            questionCount=cursor.getCount();
        }

        cursor.close();
        db.close();

        return questionCount;
    }

    /**
     * Same lookup as getPracticeOption, but on the past-exam option table. It returns every option
     * whose stored question id matches questionId as text.
     */
    public ArrayList<OptionDataPojo> getPreviousExamPracticeOption(String questionId){
        ArrayList<OptionDataPojo> previousOptionList = new ArrayList<>();
        previousOptionList.clear();
        OptionDataPojo infoObj;

        String OptionQ = "SELECT * FROM " + TABLE_NAME_PREVIOUS_EXAM_OPTION + " WHERE " + PREVIOUS_OPTION_QUESTION_ID + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(OptionQ, new String[]{String.valueOf(questionId)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj=new OptionDataPojo();

                // Indexes 1 to 3 are option id, question id and option text, the same layout as
                // the current option table.
                infoObj.setOption_id(cursor.getString(1));
                infoObj.setQuestion_id(cursor.getString(2));
                infoObj.setOption(cursor.getString(3));

                previousOptionList.add(infoObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return previousOptionList;
    }

    public ArrayList<SummaryDetailsmodelClass> getSummaryDetailsData(String date) {
        ArrayList<SummaryDetailsmodelClass> summaryDetails = new ArrayList<>();
        summaryDetails.clear();
        SummaryDetailsmodelClass infoObj;

        // The LEFT JOIN keeps every answer of the test even when no question row matches its id;
        // the question columns are then null. If several question rows share one question id, that
        // answer appears once for each of them.
        String selectQuery = " SELECT ts.* , tq.question , tq.marathiquestion , tq.questionoptionid FROM " + TABLE_NAME_SUMMARY_DETAILS +
                " as ts LEFT JOIN " + TABLE_NAME_QUESTION_DATA + " as tq ON ts." + SUMMARY_DETAILS_QUESTION_ID + " =  tq." + QUESTION_ID + " WHERE ts." + SUMMARY_DETAILS_DATE_TIME_VALUE + " = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(date)});
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                infoObj = new SummaryDetailsmodelClass();
                // ts.* gives indexes 0 to 3 (key, question id, selected answer id, date-time), and
                // the joined question, Marathi question and answer option id follow at 4 to 6.
                infoObj.setId(cursor.getString(1));
                infoObj.setSelectedAnswerId(cursor.getString(2));
                infoObj.setDateTime(cursor.getString(3));
                infoObj.setQuestion(cursor.getString(4));
                infoObj.setQuestionMarathi(cursor.getString(5));
                infoObj.setCorrectedAnswerId(cursor.getString(6));

                summaryDetails.add(infoObj);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return summaryDetails;
    }

    /**
     * Counts distinct question texts for one batch and type, because the rows are grouped by the
     * question column. For example, 40 stored rows holding 38 different texts give 38. The CNT in
     * getPreviousSectionBatchWiseData counts all 40 rows instead.
     */
    public int getQuestionCountBatchWise(String batchName, String name){
        int count = 0;
        String selectQuery = "SELECT  * FROM " + TABLE_NAME_PREVIOUS_EXAM_QUESTION + " WHERE "+PREVIOUS_BATCH+"= ? AND "+PREVIOUS_QUESTION_EXAM_TYPE+"= ?   GROUP BY "+PREVIOUS_QUESTION;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(batchName), String.valueOf(name)});
        count = cursor.getCount();
        cursor.close();
        return count;
    }

}
