/*
 * Shows a splash image for two seconds and then opens WelcomeActivity, unless this activity is
 * already finishing. Two helper methods each send one Volley GET request for a JSON array and pass
 * the whole parsed response to a SQLHelper insert method. Failed requests are ignored in both.
 * Each helper builds its own request queue and sets the same retry policy.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;
import com.info.itwizz.msceiaexamapplications.modelclass.AppDatabase;

import org.json.JSONArray;

public class SplashActivity extends AppCompatActivity {
    ImageView imageView;
    SQLHelper db;
    AppDatabase db1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        imageView = findViewById(R.id.imageView);

        System.out.println("Call getQuestionsData");
        // The wait runs on its own thread so the main thread keeps drawing the splash image.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // After 2 * 1000 ms the finally block runs, and it also runs if the sleep is
                    // interrupted, so the redirect check happens either way.
                    sleep(2 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // after 2 seconds redirect to the welcome screen, unless the user has left
                    if (!isFinishing()) {
                        Intent i = new Intent(getApplicationContext(), WelcomeActivity.class);
                        startActivity(i);
                        finish();
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                }
            }
        };
        splashThread.start();
    }

    /**
     * Fetches all section data and stores it through db.insertSection once the response arrives.
     */
    private void getAllSectionData() {
        String URL = "https://examdata.example/sec_data";
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("Get All Section Response : " + response.toString());
                        // The whole array goes to the database helper in one call, on Volley's
                        // response callback.
                        db.insertSection(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // Volley.newRequestQueue starts a new queue each time this method is called.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Each attempt gets an initial timeout of 3000 ms and is retried Volley's default number
        // of times with its default backoff multiplier.
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(arrayRequest);
    }

    /**
     * Same flow as getAllSectionData, but the response is stored through db.insertQuestion.
     */
    private void getQuestionsData() {
        String URL = "https://examdata.example/only_question_data";
        JsonArrayRequest arrayRequest = new JsonArrayRequest(Request.Method.GET, URL, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        System.out.println("Json Array Response : " + response.toString());
                        db.insertQuestion(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        arrayRequest.setRetryPolicy(new DefaultRetryPolicy(3000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(arrayRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
