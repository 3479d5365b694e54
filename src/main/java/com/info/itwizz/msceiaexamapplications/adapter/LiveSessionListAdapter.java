package com.info.itwizz.msceiaexamapplications.adapter;

import android.content.Context;

import com.info.itwizz.msceiaexamapplications.classpojo.YoutubeVideoModelPojo;

import java.util.ArrayList;

/**
 * Lists the live-session videos with the same rows as the lesson videos.
 */
public class LiveSessionListAdapter extends LessionListAdapter {

    public LiveSessionListAdapter(Context context, ArrayList<YoutubeVideoModelPojo> videoList) {
        super(context, videoList);
    }
}
