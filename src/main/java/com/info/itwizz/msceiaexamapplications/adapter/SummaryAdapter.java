/*
 * Binds test-summary records to RecyclerView rows with four text views: the time, labelled correct
 * and wrong counts, and the result. Every value is already a String, so the adapter only adds the
 * labels.
 */
package com.info.itwizz.msceiaexamapplications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.SummaryModelClass;

import java.util.ArrayList;

public class SummaryAdapter extends RecyclerView.Adapter<SummaryAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SummaryModelClass> summaryList;

    public SummaryAdapter(Context context, ArrayList<SummaryModelClass> summaryList) {
        this.context = context;
        this.summaryList = summaryList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached; RecyclerView attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.summary_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SummaryModelClass summary = summaryList.get(position);
        holder.tvTime.setText(summary.getCurrentTime());
        // The labels are added here because the model stores bare counts, e.g. "7" shows as
        // "Correct: 7".
        holder.tvCorrect.setText("Correct: " + summary.getCorrectAnswer());
        holder.tvWrong.setText("Wrong: " + summary.getWrongAnswer());
        // The result string is shown as stored, with no label.
        holder.tvResult.setText(summary.getTestResult());
    }

    @Override
    public int getItemCount() {
        return summaryList.size();
    }

    /**
     * Holds all four views so binding a recycled row needs no lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime, tvCorrect, tvWrong, tvResult;

        MyViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_summary_time);
            tvCorrect = itemView.findViewById(R.id.tv_summary_correct);
            tvWrong = itemView.findViewById(R.id.tv_summary_wrong);
            tvResult = itemView.findViewById(R.id.tv_summary_result);
        }
    }
}
