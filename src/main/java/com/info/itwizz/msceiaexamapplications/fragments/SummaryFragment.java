/*
 * Lists the rows returned by sqlHelper.getSummary() in a vertical list and opens
 * SummaryDetailActivity for a tapped row. onCreateView reads the summaries once, binds them to
 * SummaryAdapter and shows either the list or an empty-state message. A touch listener then passes
 * the tapped row's time value as the DATETIME extra, and the detail screen slides in from the
 * right.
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
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.activity.SummaryDetailActivity;
import com.info.itwizz.msceiaexamapplications.adapter.SummaryAdapter;
import com.info.itwizz.msceiaexamapplications.classpojo.SummaryModelClass;
import com.info.itwizz.msceiaexamapplications.manager.RecyclerItemClickListener;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import java.util.ArrayList;

public class SummaryFragment extends Fragment {

    TextView tvEmptyMsg;
    SQLHelper sqlHelper;
    private RecyclerView summaryRecyclerView;
    private ArrayList<SummaryModelClass> summaryModelArrayList;
    private LinearLayoutManager mLayoutManager;
    public SummaryAdapter summaryAdapter;
    public Context context;
    public SummaryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Registers the fragment for options-menu callbacks from its host activity.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_summary, container, false);

        getActivity().getIntent().getStringExtra("myString");
        summaryRecyclerView = view.findViewById(R.id.summaryRecyclerView);
        tvEmptyMsg = view.findViewById(R.id.tv_empty_msg);
        summaryModelArrayList = new ArrayList<>();
        sqlHelper = new SQLHelper(getActivity());
        mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        summaryRecyclerView.setLayoutManager(mLayoutManager);
        summaryRecyclerView.setHasFixedSize(true);
        // The empty list created above is replaced by the database result. The adapter and the
        // click handler share this list, so a tapped position matches the row it came from.
        summaryModelArrayList = sqlHelper.getSummary();
        summaryAdapter = new SummaryAdapter(getActivity(), summaryModelArrayList);
        summaryRecyclerView.setAdapter(summaryAdapter);

        // Exactly one of the list and the empty message is visible, chosen by whether any summary
        // rows were returned.
        if (summaryModelArrayList.isEmpty()) {
            summaryRecyclerView.setVisibility(View.GONE);
            tvEmptyMsg.setVisibility(View.VISIBLE);

        } else {
            summaryRecyclerView.setVisibility(View.VISIBLE);
            tvEmptyMsg.setVisibility(View.GONE);
        }

        // The position indexes summaryModelArrayList directly, and DATETIME carries
        // getCurrentTime() of that row to the detail screen.
        summaryRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(context, SummaryDetailActivity.class);
                intent.putExtra("DATETIME", summaryModelArrayList.get(position).getCurrentTime());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        }));

        return view;
    }

}
