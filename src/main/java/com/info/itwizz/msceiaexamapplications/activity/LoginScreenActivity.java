/*
 * Logs a student in and downloads the exam data into the local database. Tapping the button checks
 * for an empty id and a connection, then looks the id up with one object request. A successful
 * lookup starts a chain of array requests, one per EXAM_DATA entry, each issued from the previous
 * one's response. After the last response, storeExamData writes the student, all five arrays and
 * the logged-in flag, then replaces this screen with MainActivity. Any failed request shows a
 * toast and ends the chain, so the user must tap again to restart from the lookup.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;
import com.info.itwizz.msceiaexamapplications.utils.PrefManager;
import com.info.itwizz.msceiaexamapplications.utils.UtilsView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Looks the student id up on the exam data server, then downloads the exam data one array after
 * another. Nothing is stored until every download has arrived, so a failed login leaves the
 * tables as they were.
 */
public class LoginScreenActivity extends AppCompatActivity {

    /**
     * Base address: "student_data?stud_id=..." and each EXAM_DATA name are appended to it to form
     * the request URLs.
     */
    private static final String URL = "https://examdata.example/";
    /**
     * Order matters: the response for entry i lands in examData[i], and storeExamData reads slots
     * 0 to 4 as sections, questions, options, previous questions and previous options, so adding
     * or moving an entry needs a matching change there.
     */
    private static final String[] EXAM_DATA = {"sec_data", "only_question_data", "only_option_data",
            "previous_question_data", "previous_option_data"};

    EditText edtStudentId;
    Button btnLogin;
    SQLHelper db;
    PrefManager prefManager;
    RequestQueue requestQueue;
    /**
     * One slot per EXAM_DATA entry; a later login attempt overwrites the slots in order as its
     * responses arrive.
     */
    JSONArray[] examData = new JSONArray[EXAM_DATA.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_screen);
        init();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an id of only spaces count as empty.
                String studentId = edtStudentId.getText().toString().trim();
                if (TextUtils.isEmpty(studentId)) {
                    Toast.makeText(LoginScreenActivity.this, "Please enter student id", Toast.LENGTH_SHORT).show();
                } else if (!UtilsView.isConnectingToInternet(LoginScreenActivity.this)) {
                    Toast.makeText(LoginScreenActivity.this, "No internet connection..!!!", Toast.LENGTH_SHORT).show();
                } else {
                    getStudentData(studentId);
                }
            }
        });
    }

    private void init() {
        db = new SQLHelper(this);
        prefManager = new PrefManager(this);
        requestQueue = Volley.newRequestQueue(this);
        edtStudentId = findViewById(R.id.edt_student_id);
        btnLogin = findViewById(R.id.btn_login);
    }

    private void getStudentData(String studentId) {
        // Uri.encode escapes the id for the query string, so a space becomes %20 instead of
        // breaking the URL.
        JsonObjectRequest objectRequest = new JsonObjectRequest(Request.Method.GET, URL + "student_data?stud_id=" + Uri.encode(studentId), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The student object is carried through the whole chain so it can be
                        // stored together with the exam arrays at the end.
                        getExamData(response, 0);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A 404 reply means the server does not know the id; a timeout or no
                        // connection leaves networkResponse null and falls to the generic message.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 404) {
                            Toast.makeText(LoginScreenActivity.this, "Invalid student id", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginScreenActivity.this, "Failed to retrieve data", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // 3000 ms initial timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        objectRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(objectRequest);
    }

    /**
     * Sequential download by recursion: with five entries, calls with index 0 to 4 each send one
     * request, and the call with index 5 stores everything. Requests never overlap, so examData is
     * filled strictly in order.
     */
    private void getExamData(final JSONObject student, final int index) {
        if (index == EXAM_DATA.length) {
            storeExamData(student);
            return;
        }
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, URL + EXAM_DATA[index], null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Volley delivers responses on the main thread, so this write and the next
                        // request need no locking.
                        examData[index] = response;
                        getExamData(student, index + 1);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The chain stops here; no later index is requested and nothing is stored.
                        Toast.makeText(LoginScreenActivity.this, "Failed to retrieve data", Toast.LENGTH_SHORT).show();
                    }
                });
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(arrayRequest);
    }

    private void storeExamData(JSONObject student) {
        // optString gives an empty string for a missing key, so an incomplete student record is
        // stored rather than rejected.
        db.insertStudentData(student.optString("inst_name"), student.optString("inst_code"), student.optString("stud_id"),
                student.optString("stud_name"), student.optString("stud_last_name"), student.optString("course_full_name"),
                student.optString("stud_photo"), student.optString("stud_email"));
        db.insertSection(examData[0]);
        db.insertQuestion(examData[1]);
        db.insertOption(examData[2]);
        db.insertPreviousQuestion(examData[3]);
        db.insertPreviousOption(examData[4]);
        // The flag is set only after every insert, and WelcomeActivity reads it to skip this
        // screen next time.
        prefManager.setLoggedIn(true);

        startActivity(new Intent(LoginScreenActivity.this, MainActivity.class));
        // finish() drops this screen from the back stack, so Back from MainActivity does not
        // return to the login form.
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
