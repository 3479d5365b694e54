/*
 * Supplies grid cells for previous batches, each cell showing one batch name.
 */
package com.info.itwizz.msceiaexamapplications.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.Batches;

import java.util.ArrayList;

public class PreviousBatchesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Batches> batchList;

    /**
     * Only the context and the list are kept.
     */
    public PreviousBatchesAdapter(Context context, ArrayList<Batches> batchList, String examYear) {
        this.context = context;
        this.batchList = batchList;
    }

    @Override
    public int getCount() {
        return batchList.size();
    }

    @Override
    public Batches getItem(int position) {
        return batchList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no view to reuse; a reused view just gets a new name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.batch_grid_item, parent, false);
        }
        TextView tvBatchName = convertView.findViewById(R.id.tv_batch_name);
        tvBatchName.setText(getItem(position).getBatchName());
        return convertView;
    }
}
