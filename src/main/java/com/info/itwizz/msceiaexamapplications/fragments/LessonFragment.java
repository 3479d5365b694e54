/*
 * Fragment that shows a list of lesson videos fetched as JSON and opens a player for the one
 * tapped. When its view is created it checks connectivity: if online, it starts the Volley fetch
 * and shows the list; if offline, it shows an offline layout whose retry button repeats the check.
 * parseResponse turns the reply into YoutubeVideoModelPojo items in youtubeVideoModelArrayList and
 * attaches an adapter over that list. The click handler reads the same list by position to pass
 * the video key to YoutubePlayer. One request queue is created lazily and stopped in onDestroy.
 */
package com.info.itwizz.msceiaexamapplications.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.info.itwizz.msceiaexamapplications.activity.YoutubePlayer;
import com.info.itwizz.msceiaexamapplications.adapter.LessionListAdapter;
import com.info.itwizz.msceiaexamapplications.classpojo.YoutubeVideoModelPojo;
import com.info.itwizz.msceiaexamapplications.manager.RecyclerItemClickListener;
import com.info.itwizz.msceiaexamapplications.utils.UtilsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LessonFragment extends Fragment {

    private  RecyclerView rvLession;

    private LessionListAdapter lessionListAdapter;

    /**
     * Filled only by parseResponse. Click positions index straight into it because the adapter is
     * built over this same list.
     */
    ArrayList<YoutubeVideoModelPojo> youtubeVideoModelArrayList ;

    Context context;
    LinearLayoutManager mLinearLayoutManager;

    private RelativeLayout rlout;
    TextView btnOffline;
    RequestQueue requestQueue;

    FrameLayout frameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for toasts, the adapter and intents, which all run later while the fragment is
        // attached.
        context = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lesson, container, false);

        frameLayout = v.findViewById(R.id.lession_fragment);

        rvLession = v.findViewById(R.id.rv_lesson);

        rlout = v.findViewById(R.id.offlinelayout);

        btnOffline = v.findViewById(R.id.btn_retry);

        // Recreated with each new view, but retries within one view do not clear it. Items from
        // every successful fetch since the view was created build up here.
        youtubeVideoModelArrayList = new ArrayList<>();

        // The list is shown at once even though the fetch is asynchronous. Rows appear only when
        // parseResponse sets the adapter.
        if (UtilsView.isConnectingToInternet(getActivity())) {
           YoutubeVideoDownloader();
            rvLession.setVisibility(View.VISIBLE);
            rlout.setVisibility(View.GONE);
        } else {
            rvLession.setVisibility(View.GONE);
            rlout.setVisibility(View.VISIBLE);
        }



        rvLession.setHasFixedSize(true);


        // Retry repeats the same connectivity check. When still offline it adds a toast and keeps
        // the offline layout shown.
        btnOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsView.isConnectingToInternet(getActivity())) {
                    YoutubeVideoDownloader();
                    rvLession.setVisibility(View.VISIBLE);
                    rlout.setVisibility(View.GONE);
                } else {
                    Toast.makeText(context, "No internet connection..!!!", Toast.LENGTH_SHORT).show();
                    rvLession.setVisibility(View.GONE);
                    rlout.setVisibility(View.VISIBLE);
                }
            }
        });

        rvLession.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent i = new Intent(context,YoutubePlayer.class);
                // Passes the tapped item's video_key under the extra name "video_key", which the
                // player activity must read by that name.
                i.putExtra("video_key",youtubeVideoModelArrayList.get(position).getVideo_key());
                startActivity(i);

            }

        }));
        return v;
    }

    /**
     * Starts one asynchronous fetch; its result reaches the list only through parseResponse.
     */
    public void  YoutubeVideoDownloader(){
        Map<String, String> params = new HashMap<>();
        // The params map is empty, so the body is the JSON object {}. Because that body is not
        // null, this JsonObjectRequest constructor sends it as a POST.
        JsonObjectRequest jsObjRequest = new JsonObjectRequest("https://exam-portal.example/fetch_video", new JSONObject(params),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                       // Volley delivers this on the main thread, so parseResponse can touch views
                       // directly.
                       parseResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // JSONObject.NULL equals null, so this toast shows when the error carries no
                // message, as timeouts and server errors do.
                if (JSONObject.NULL.equals(error.getMessage())) {

                    Toast.makeText(getActivity(), "Failed to retrieve data", Toast.LENGTH_LONG).show();

                }
            }
        }) {
        };

        // One queue serves every call until the fragment is destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }

        // The timeout is 50000 ms with one retry and a backoff multiplier of 1.0. Volley grows the
        // timeout by timeout × multiplier, so the retry waits 100000 ms. In the worst case about
        // 150 s pass before the error listener runs.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        requestQueue.add(jsObjRequest);
    }

    private String parseResponse(JSONObject response) {
        if (!response.equals("")) {
            try {
                // Rebuilds a JSONObject from the response's text before reading the nested fields.
                JSONObject object = new JSONObject(String.valueOf(response));
                // Expects {"json_data":{"video":[{video_id, video_name, video_key, video_time},
                // ...]}}. Any missing key throws and jumps to the catch, so items added before the
                // failure stay in the list but no adapter is set.
                JSONObject jsonObject = object.getJSONObject("json_data");
                JSONArray jsonArray = jsonObject.getJSONArray("video");
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject object1 = jsonArray.getJSONObject(i);
                    YoutubeVideoModelPojo youtubeVideoModel = new YoutubeVideoModelPojo(
                            object1.getString("video_id"),
                            object1.getString("video_name"),
                            object1.getString("video_key"),
                            object1.getString("video_time")
                    );
                    youtubeVideoModelArrayList.add(youtubeVideoModel);
                }
                // A new layout manager and adapter are made on every successful parse, replacing
                // those from an earlier fetch.
                mLinearLayoutManager = new LinearLayoutManager(getActivity());
                rvLession.setLayoutManager(mLinearLayoutManager);
                lessionListAdapter = new LessionListAdapter(context, youtubeVideoModelArrayList );
                rvLession.setAdapter(lessionListAdapter);
            } catch (Exception e) {

                // Shows the exception's text to the user; nothing is retried.
                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
            }
        }
        // Always returns null, and the call in onResponse ignores the result.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no fetch ever ran, as when the view was created
        // offline and retry was never used while online.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
