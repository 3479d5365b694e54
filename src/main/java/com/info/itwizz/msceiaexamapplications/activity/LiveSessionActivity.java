/*
 * Lists live video sessions fetched as JSON with Volley and opens YoutubePlayer_Live with the key
 * of the tapped item. onCreate checks connectivity first: when online it requests the list and
 * shows the RecyclerView, and when offline it shows a retry layout whose button repeats the same
 * check. Each response clears youtubeVideoModelArrayList before parseResponse refills it and
 * attaches a new adapter, and taps index that same list. The request queue is created on first use
 * and stopped in onDestroy.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.adapter.LiveSessionListAdapter;
import com.info.itwizz.msceiaexamapplications.classpojo.YoutubeVideoModelPojo;
import com.info.itwizz.msceiaexamapplications.manager.RecyclerItemClickListener;
import com.info.itwizz.msceiaexamapplications.utils.UtilsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveSessionActivity extends AppCompatActivity {
    RelativeLayout iv_back;
    private RecyclerView rvLession;
    /**
     * Backs both the adapter and the click handler, so a tapped position maps straight to an entry
     * here.
     */
    ArrayList<YoutubeVideoModelPojo> youtubeVideoModelArrayList;
    LinearLayoutManager mLinearLayoutManager;
    private LiveSessionListAdapter liveSessionListAdapter;
    private RelativeLayout rlout;
    TextView btnOffline;
    RequestQueue queue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_session);
        iv_back = findViewById(R.id.iv_back);
        rvLession = findViewById(R.id.rv_lesson);
        rlout = findViewById(R.id.offlinelayout);
        btnOffline = findViewById(R.id.btn_retry);

        youtubeVideoModelArrayList = new ArrayList<>();

        // The list is shown before the response arrives and stays empty until parseResponse sets
        // an adapter.
        if (UtilsView.isConnectingToInternet(this)) {
            YoutubeVideoDownloader();
            rvLession.setVisibility(View.VISIBLE);
            rlout.setVisibility(View.GONE);
        } else {
            rvLession.setVisibility(View.GONE);
            rlout.setVisibility(View.VISIBLE);
        }

        rvLession.setHasFixedSize(true);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btnOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (UtilsView.isConnectingToInternet(LiveSessionActivity.this)) {
                    YoutubeVideoDownloader();
                    rvLession.setVisibility(View.VISIBLE);
                    rlout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(LiveSessionActivity.this, "No internet connection..!!!", Toast.LENGTH_SHORT).show();
                    rvLession.setVisibility(View.GONE);
                    rlout.setVisibility(View.VISIBLE);
                }
            }
        });
        rvLession.addOnItemTouchListener(
                new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {

                        Intent intent = new Intent(LiveSessionActivity.this, YoutubePlayer_Live.class);
                        intent.putExtra("video_key", youtubeVideoModelArrayList.get(position).getVideo_key());
                        startActivity(intent);
                    }
                })
        );
    }

    /**
     * Queues one request for the video list; success goes through parseResponse, while failure at
     * most shows a toast.
     */
    public void YoutubeVideoDownloader() {

        Map<String, String> params = new HashMap<String, String>();
        // An empty JSON body is still non-null, so Volley's JsonObjectRequest sends this request
        // as a POST.
        JSONObject obj = new JSONObject(params);
        JsonObjectRequest jsObjRequest = new JsonObjectRequest("https://quizhub.example/fetch_live_video", obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                youtubeVideoModelArrayList.clear();
                parseResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // JSONObject.NULL equals null, so the toast appears when the error carries no
                // message, as timeouts and server errors do.
                if (JSONObject.NULL.equals(error.getMessage())) {
                    Toast.makeText(LiveSessionActivity.this, "Failed to retrieve data", Toast.LENGTH_LONG).show();
                }
            }
        }) {
        };

        // One queue serves every call, including each retry tap, until the screen is destroyed.
        if (queue == null) {
            queue = Volley.newRequestQueue(this);
        }
        // Gives each attempt 50000 ms before Volley's default retry count and backoff apply.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                50000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsObjRequest);

    }

    /**
     * Reads json_data.video, builds one YoutubeVideoModelPojo per entry and installs a new layout
     * manager and adapter. A missing key or bad value lands in the catch and appears as a toast
     * with the exception text.
     */
    private String parseResponse(JSONObject response) {
        if (response.equals("")) {
        } else {
            try {

                // Rebuilds a separate JSONObject from the response's string form before reading
                // it.
                JSONObject object1 = new JSONObject(String.valueOf(response));
                JSONObject jsonObjectJson = object1.getJSONObject("json_data");
                JSONArray jsonArray = jsonObjectJson.getJSONArray("video");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    YoutubeVideoModelPojo model = new YoutubeVideoModelPojo(jsonObject.getString("video_id"),
                            jsonObject.getString("video_name"), jsonObject.getString("video_key"), jsonObject.getString("video_time"));
                    youtubeVideoModelArrayList.add(model);
                }
                // A fresh manager and adapter are set on every successful response, including
                // those from retry taps.
                mLinearLayoutManager = new LinearLayoutManager(this);
                rvLession.setLayoutManager(mLinearLayoutManager);
                liveSessionListAdapter = new LiveSessionListAdapter(this, youtubeVideoModelArrayList);

                rvLession.setAdapter(liveSessionListAdapter);
            } catch (Exception exception) {
                Toast.makeText(LiveSessionActivity.this, exception.toString(), Toast.LENGTH_SHORT).show();
            }

            return null;
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still waiting are left unprocessed
        // and get no callbacks.
        super.onDestroy();
        if (queue != null) {
            queue.stop();
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, then starts MainActivity and closes this screen with a
        // left-to-right slide.
        super.onBackPressed();
        Intent intent = new Intent(LiveSessionActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
