/*
 * Binds a list of video entries to RecyclerView rows that show each video's name and time. The
 * list passed in is read directly, so changes to it show after the adapter is notified.
 */
package com.info.itwizz.msceiaexamapplications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.YoutubeVideoModelPojo;

import java.util.ArrayList;

public class LessionListAdapter extends RecyclerView.Adapter<LessionListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<YoutubeVideoModelPojo> videoList;

    public LessionListAdapter(Context context, ArrayList<YoutubeVideoModelPojo> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the RecyclerView can attach the row
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The key is not shown in the row; callers read it from the same list.
        YoutubeVideoModelPojo video = videoList.get(position);
        holder.tvVideoName.setText(video.getVideo_name());
        holder.tvVideoTime.setText(video.getVideo_time());
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * Static holder that caches the two text views, so findViewById runs once per row view rather
     * than once per bind.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvVideoName, tvVideoTime;

        MyViewHolder(View itemView) {
            super(itemView);
            tvVideoName = itemView.findViewById(R.id.tv_video_name);
            tvVideoTime = itemView.findViewById(R.id.tv_video_time);
        }
    }
}
