/*
 * Binds practice sections to RecyclerView rows showing the section's name and its question count.
 * The adapter reads the caller's list directly, so getItemCount follows that list's current size.
 */
package com.info.itwizz.msceiaexamapplications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.SectionDataPojo;

import java.util.ArrayList;

public class PracticeListAdapter extends RecyclerView.Adapter<PracticeListAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<SectionDataPojo> sectionList;

    public PracticeListAdapter(Context context, ArrayList<SectionDataPojo> sectionList) {
        this.context = context;
        this.sectionList = sectionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached; RecyclerView attaches
        // it.
        View view = LayoutInflater.from(context).inflate(R.layout.practice_list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SectionDataPojo section = sectionList.get(position);
        holder.tvSectionName.setText(section.getSection_name());
        // section_count is a String, so this is concatenation: "12" becomes "12 Questions", and a
        // null count shows "null Questions".
        holder.tvSectionCount.setText(section.getSection_count() + " Questions");
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    /**
     * Caches the two text views so each bind skips the view lookups.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionName, tvSectionCount;

        MyViewHolder(View itemView) {
            super(itemView);
            tvSectionName = itemView.findViewById(R.id.tv_section_name);
            tvSectionCount = itemView.findViewById(R.id.tv_section_count);
        }
    }
}
