/*
 * Binds previous-exam sections to RecyclerView rows with the section's name and its question
 * count. The layout is inflated from the parent's context.
 */
package com.info.itwizz.msceiaexamapplications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.PreviousExamSectionDataPojo;

import java.util.ArrayList;

public class PreviousExamListAdapter extends RecyclerView.Adapter<PreviousExamListAdapter.MyViewHolder> {

    private ArrayList<PreviousExamSectionDataPojo> examList;

    /**
     * The context argument is not kept; inflation uses the parent view's context instead.
     */
    public PreviousExamListAdapter(Context context, ArrayList<PreviousExamSectionDataPojo> examList) {
        this.examList = examList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from parent.getContext() gives the row the same theme as the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.previous_exam_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PreviousExamSectionDataPojo exam = examList.get(position);
        // The view is named for a year but is filled with the section name.
        holder.tvExamYear.setText(exam.getPrevious_exam_section_name());
        // The count is concatenated as text, e.g. "25" becomes "25 Questions".
        holder.tvQuestionCount.setText(exam.getSection_count() + " Questions");
    }

    @Override
    public int getItemCount() {
        return examList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvExamYear, tvQuestionCount;

        MyViewHolder(View itemView) {
            super(itemView);
            tvExamYear = itemView.findViewById(R.id.tv_exam_year);
            tvQuestionCount = itemView.findViewById(R.id.tv_question_count);
        }
    }
}
