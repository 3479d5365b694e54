/*
 * Lists previous exam sections loaded from SQLHelper in a two-column grid, and tapping a section
 * opens ActivityBatches with that section's name as the "ExamYear" extra. When no sections come
 * back, the grid is hidden and a non-cancelable dialog is shown. Its OK button empties the local
 * tables, clears PrefManager preferences and opens LoginScreenActivity. Back always leads to
 * MainActivity.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.adapter.PreviousExamListAdapter;
import com.info.itwizz.msceiaexamapplications.classpojo.PreviousExamSectionDataPojo;
import com.info.itwizz.msceiaexamapplications.manager.RecyclerItemClickListener;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;
import com.info.itwizz.msceiaexamapplications.modelclass.GridSpacingItemDecoration;
import com.info.itwizz.msceiaexamapplications.utils.PrefManager;

import java.util.ArrayList;

public class PreviousExam extends AppCompatActivity {
	private RecyclerView rvPreviousExam;
	SQLHelper db;
	Context context;
	private PreviousExamListAdapter previousExamListAdapter;
	RelativeLayout iv_back;
	Button btn_smt_ab, btn_cancel;
	RadioButton rbOpt1, rbOpt2, rbOpt3, rbOpt4;
	String rb = "";
	PrefManager prefManager;
	LinearLayoutManager linearLayoutManager;
	private ArrayList<PreviousExamSectionDataPojo> pesdList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_previous_exam);
		context = this;
		prefManager = new PrefManager(getApplicationContext());
		Resources r = getResources();
		int hwidth = r.getDisplayMetrics().widthPixels;
		db = new SQLHelper(this);
		iv_back = findViewById(R.id.iv_back);
		rvPreviousExam = findViewById(R.id.rv_previous_exam);
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		pesdList = new ArrayList<>();
		// Replaces the empty list; the item click listener reads the same list, so grid positions
		// map straight to its entries.
		pesdList = db.getPreviousSection();
		previousExamListAdapter = new PreviousExamListAdapter(context, pesdList);

		// A two-span GridLayoutManager kept in a LinearLayoutManager field, which works because
		// GridLayoutManager extends it; the decoration adds 10dp spacing between the two columns.
		linearLayoutManager = new GridLayoutManager(PreviousExam.this, 2);
		rvPreviousExam.setLayoutManager(linearLayoutManager);
		rvPreviousExam.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
		rvPreviousExam.setItemAnimator(new DefaultItemAnimator());
		rvPreviousExam.setAdapter(previousExamListAdapter);

		// With no sections there is nothing to pick, so the user is sent through the dialog
		// instead.
		if(pesdList.isEmpty()){
			rvPreviousExam.setVisibility(View.GONE);
			showLogoutDialog();
		}else{
			rvPreviousExam.setVisibility(View.VISIBLE);
		}

		rvPreviousExam.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intentBatches = new Intent(PreviousExam.this, ActivityBatches.class);
				intentBatches.putExtra("ExamYear", pesdList.get(position).getPrevious_exam_section_name());
				startActivity(intentBatches);
			}
		}));
	}

	/**
	 * Uses the system display metrics; on a density of 2.0, 10dp becomes 20.0 and rounds to 20 px.
	 */
	private int dpToPx(int dp) {
		Resources r = Resources.getSystem();
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}

	@Override
	public void onBackPressed() {
		// Starts MainActivity before finishing, so that is always the destination whatever screen
		// sits below this one.
		super.onBackPressed();
		startActivity(new Intent(this, MainActivity.class));
		finish();
		overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
	}

	/**
	 * Not cancelable, so OK is the only way out. removeAll runs before the preferences are cleared
	 * and the login screen is started.
	 */
	public void showLogoutDialog() {
		final android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(new ContextThemeWrapper(this, R.style.DialogDark));
		dialog.setTitle("Oops...! An Error Occured");
		dialog.setMessage("Data not fetched properly.");
		dialog.setCancelable(false);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, int which) {
				Intent intent = new Intent(PreviousExam.this, LoginScreenActivity.class);
				removeAll();
				prefManager.clearPreferences();
				startActivity(intent);
				overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
				finish();

				dialog.cancel();
			}
		});

		AlertDialog alertDialog = dialog.create();
		alertDialog.show();
		// getButton is called after show(), because the dialog's buttons exist only once it has
		// been shown.
		alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlue));
	}

	/**
	 * Deletes every row from the six named tables; a null where clause removes all rows, and the
	 * tables themselves are kept.
	 */
	public void removeAll() {
		SQLiteDatabase sqlDB = db.getWritableDatabase();
		sqlDB.delete(SQLHelper.TABLE_NAME_QUESTION_DATA, null, null);
		sqlDB.delete(SQLHelper.TABLE_NAME_OPTIONAL_DATA, null, null);
		sqlDB.delete(SQLHelper.TABLE_NAME_SECTION_DATA, null, null);
		sqlDB.delete(SQLHelper.TABLE_NAME_STUDENT_DATA, null, null);
		sqlDB.delete(SQLHelper.TABLE_NAME_PREVIOUS_EXAM_QUESTION, null, null);
		sqlDB.delete(SQLHelper.TABLE_NAME_PREVIOUS_EXAM_OPTION, null, null);
	}
}
