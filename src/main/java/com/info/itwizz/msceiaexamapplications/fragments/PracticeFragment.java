/*
 * Shows the question sections from the local SQLHelper database as a two-column grid. Tapping a
 * section opens a popup where the user picks how many questions to practise, and then
 * PracticeQuestionActivity starts. onCreateView loads the sections, builds the grid and attaches
 * one touch listener, whose handler builds a fresh dialog on each tap. The dialog's radio-button
 * listeners write the choice into the shared field rb, and the submit button reads rb to decide
 * whether to check a custom range or to launch directly. When no sections load, the grid is hidden
 * and an error dialog leads to clearing preferences, emptying six tables and returning to
 * LoginScreenActivity.
 */
package com.info.itwizz.msceiaexamapplications.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.activity.LoginScreenActivity;
import com.info.itwizz.msceiaexamapplications.activity.PracticeQuestionActivity;
import com.info.itwizz.msceiaexamapplications.adapter.PracticeListAdapter;
import com.info.itwizz.msceiaexamapplications.classpojo.SectionDataPojo;
import com.info.itwizz.msceiaexamapplications.manager.RecyclerItemClickListener;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;
import com.info.itwizz.msceiaexamapplications.modelclass.GridSpacingItemDecoration;
import com.info.itwizz.msceiaexamapplications.utils.PrefManager;

import java.util.ArrayList;

public class PracticeFragment extends Fragment {
    /**
     * Range fields of the popup, reassigned on every item tap so they refer to the latest dialog's
     * views.
     */
    EditText edtfrom, edtto;

    Context context;
    private RecyclerView recyclerView;
    private PracticeListAdapter practiceListAdapter;
    /**
     * Sections loaded from the database. The adapter is built from this same list, so a grid
     * position indexes it directly in the click handler.
     */
    private ArrayList<SectionDataPojo> practicePojoList;
    /**
     * Options 1 to 4 pass their own label text as the choice, option 5 passes the whole section
     * count and option 6 selects a custom From/To range.
     */
    RadioButton rbOpt1, rbOpt2, rbOpt3, rbOpt4, rbOpt5, rbOpt6;
    Button btn_smt_ab, btn_cancel;
    /**
     * Holds the chosen question option from the radio buttons. An empty string means nothing has
     * been chosen yet. It is reset to "" when a dialog opens, after a launch and after a cancel, so
     * each dialog starts with no choice.
     */
    String rb = "";
    String ExamYear ="";
    SQLHelper db;
    PrefManager prefManager;
    /**
     * Raw text of the custom range, read on submit and passed to the next screen as strings.
     */
    String From, To;
    /**
     * Container of the range fields; option 5 hides it and option 6 shows it.
     */
    LinearLayout ll_queno;

    public PracticeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once and reused by the click handlers for toasts and intents.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        final int displayWidth = displayMetrics.widthPixels;
        prefManager = new PrefManager(getContext());
        db = new SQLHelper(getActivity());
        recyclerView = view.findViewById(R.id.rv_practice);
        practicePojoList = new ArrayList<>();
        if (practicePojoList.size() > 0) {
            practicePojoList.clear();
        }
        // The loaded list replaces the empty one, and both the adapter and the click handler read
        // this instance.
        practicePojoList = (ArrayList<SectionDataPojo>) db.getAllOfTheSection();

        practiceListAdapter = new PracticeListAdapter(getContext(), practicePojoList);

        int spanCount = 2; // 2 columns
        int spacing = 10; // in dp
        boolean includeEdge = true;

        GridLayoutManager manager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(manager);
        // Spacing is converted with dpToPx, so on a display with density 2.0 the 10 dp value
        // becomes 20 px.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, dpToPx(spacing), includeEdge));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(practiceListAdapter);

        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // One listener serves every grid cell; position picks the tapped section from
        // practicePojoList.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {

                // A new Dialog and new view references are built on each tap, replacing those held
                // from any earlier tap.
                final Dialog dialog = new Dialog(PracticeFragment.this.getActivity());
                rb = "";
                dialog.setContentView(R.layout.practice_popup_box_layout);
                dialog.setTitle(practicePojoList.get(position).getSection_name());
                dialog.setCanceledOnTouchOutside(false);
                ll_queno = dialog.findViewById(R.id.ll_queno);
                edtfrom = dialog.findViewById(R.id.edtfrom);
                edtto = dialog.findViewById(R.id.edtto);
                rbOpt1 = dialog.findViewById(R.id.rb_opt1);
                rbOpt2 = dialog.findViewById(R.id.rb_opt2);
                rbOpt3 = dialog.findViewById(R.id.rb_opt3);
                rbOpt4 = dialog.findViewById(R.id.rb_opt4);
                rbOpt5 = dialog.findViewById(R.id.rb_opt5);
                rbOpt6 = dialog.findViewById(R.id.rb_opt6);


                btn_smt_ab = dialog.findViewById(R.id.btn_sbt_ab);
                btn_cancel = dialog.findViewById(R.id.btn_cancel);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        rb="";
                    }
                });

                // Each fixed option is usable only when the section holds enough questions, at
                // thresholds of 25, 50, 75 and 100. A section count of 60 enables options 1 and 2
                // and disables 3 and 4. Disabled buttons get no listener, so rb can never take
                // their label. The count is stored as a string and parsed at each check, and a
                // non-numeric value would throw NumberFormatException.
                if (Integer.parseInt(practicePojoList.get(position).getSection_count()) >= 25) {
                    rbOpt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rb = rbOpt1.getText().toString();
                        }
                    });
                } else {
                    rbOpt1.setEnabled(false);
                }

                if (Integer.parseInt(practicePojoList.get(position).getSection_count()) >= 50) {
                    rbOpt2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rb = rbOpt2.getText().toString();
                        }
                    });
                } else {
                    rbOpt2.setEnabled(false);
                }

                if (Integer.parseInt(practicePojoList.get(position).getSection_count()) >= 75) {
                    rbOpt3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rb = rbOpt3.getText().toString();
                        }
                    });
                } else {
                    rbOpt3.setEnabled(false);
                }

                if (Integer.parseInt(practicePojoList.get(position).getSection_count()) >= 100) {
                    rbOpt4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rb = rbOpt4.getText().toString();
                        }
                    });
                } else {
                    rbOpt4.setEnabled(false);
                }

                // Option 5 sets rb to the full count, e.g. "60", and hides the range fields. The
                // value is final so the anonymous listener can capture it.
                final int finalSection_count = Integer.parseInt(practicePojoList.get(position).getSection_count());
                rbOpt5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rb = "" + finalSection_count;
                        ll_queno.setVisibility(View.GONE);
                    }
                });

                // Only the marker "Custom" is stored here; the range numbers are read from the
                // fields when submit is pressed.
                rbOpt6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_queno.setVisibility(View.VISIBLE);
                        rb = "Custom";
                    }
                });

                btn_smt_ab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty rb means no enabled option has been clicked since this dialog
                        // opened, so nothing is launched and the dialog stays open.
                        if (rb.equals("") || rb.isEmpty() || rb.equals(null)) {
                            Toast.makeText(getActivity(), "Please choose option", Toast.LENGTH_SHORT).show();
                            rb = "";
                        } else {
                            // A custom range needs both fields filled and From not greater than
                            // To. For example, From 10 and To 5 shows an error and keeps the
                            // dialog open. Integer.parseInt throws on text that is not a whole
                            // number.
                            if (rb.equalsIgnoreCase("Custom")) {
                                From = edtfrom.getText().toString();
                                To = edtto.getText().toString();
                                if (From.isEmpty() || To.isEmpty()) {
                                    Toast.makeText(context, "Please enter question no.", Toast.LENGTH_SHORT).show();
                                } else {
                                    if (Integer.parseInt(From) <= Integer.parseInt(To)) {
                                        Intent intent = new Intent(context, PracticeQuestionActivity.class);
                                        intent.putExtra("category_id", practicePojoList.get(position).getSection_id());
                                        intent.putExtra("category_name", practicePojoList.get(position).getSection_name());
                                        intent.putExtra("radio_button_option", rb);
                                        intent.putExtra("from", From);
                                        intent.putExtra("to", To);

                                        // Counts this section's questions between From and To, and
                                        // the intent built above is started only when that count
                                        // is positive.
                                        if (db.getPracticeQuestionFromToCount(practicePojoList.get(position).getSection_id(), Integer.parseInt(From), Integer.parseInt(To)) > 0) {
                                            // The popup stays open when the range has no questions,
                                            // so the user can correct it.
                                            dialog.dismiss();
                                            startActivity(intent);
                                            getActivity().overridePendingTransition(R.anim.slide_from_right, R .anim.slide_to_left);
                                            rb = "";
                                        } else {
                                            Toast.makeText(context, "No Data available for given question no.", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(context, "Please enter From question no. smaller than or equal To question no.", Toast.LENGTH_SHORT).show();
                                    }
                                }

                            } else {
                                // Fixed and whole-section choices skip any range check. The chosen
                                // count travels as radio_button_option, and no from or to extras
                                // are sent.
                                dialog.dismiss();
                                Intent intent = new Intent(context, PracticeQuestionActivity.class);
                                intent.putExtra("category_id", practicePojoList.get(position).getSection_id());
                                intent.putExtra("category_name", practicePojoList.get(position).getSection_name());
                                intent.putExtra("radio_button_option", rb);
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.slide_from_right, R .anim.slide_to_left);
                                rb = "";
                            }
                        }
                    }
                });

                // The dialog width is six sevenths of the screen width using integer division, so
                // a 1080 px wide screen gives 6480 / 7 = 925 px. The height wraps its content.
                dialog.show();
                Window window = dialog.getWindow();
                window.setLayout(6 * displayWidth / 7, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }));
        // An empty section list hides the grid and opens the error dialog instead.
        if (practicePojoList.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            showLogoutDialog();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * Uses the system Resources rather than the fragment's and rounds to the nearest pixel; 10 dp
     * at density 3.0 gives 30 px.
     */
    private int dpToPx(int dp) {
        Resources r = Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * The dialog cannot be cancelled, so OK is its only exit. OK clears the stored preferences,
     * empties the local tables through removeAll, opens LoginScreenActivity and finishes the host
     * activity.
     */
    public void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.DialogDark));
        builder.setTitle("Oops...! An Error Occured");
        builder.setMessage("Data not fetched properly.");
        builder.setCancelable(false);
        builder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, close
                        // current activity
                        Intent intent = new Intent(getActivity(), LoginScreenActivity.class);
                        prefManager.clearPreferences();
                        removeAll();
                        startActivity(intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = builder.create();

        // show it
        alertDialog.show();
        // The dialog's buttons exist only once it has been shown, so the colour is applied after
        // show().
        Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextColor(getResources().getColor(R.color.colorBlue));
    }

    /**
     * Deletes every row from six tables through the writable database and leaves the tables
     * themselves in place, since a null where clause matches all rows. The local variable shadows
     * the SQLHelper field, so the field is reached as this.db.
     */
    public void removeAll() {

        SQLiteDatabase db;
        db = this.db.getWritableDatabase();
        db.delete("QUESTION_DATA", null, null); // Deletes all data
        db.delete("OPTIONAL_DATA", null, null);
        db.delete("SECTION_DATA", null, null);
        db.delete("STUDENT_DATA", null, null);
        db.delete("PREVIOUS_EXAM_QUESTION", null, null);
        db.delete("PREVIOUS_EXAM_OPTION", null, null);
    }

}
