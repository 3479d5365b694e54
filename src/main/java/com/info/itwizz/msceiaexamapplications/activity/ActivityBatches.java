/*
 * Lists the batches stored for one exam year in a grid. Tapping a batch opens a dialog where the
 * user picks how many questions to practise, and then the practice screen is launched. onCreate
 * reads the year from the launching Intent, loads matching batches from SQLHelper and binds them
 * through PreviousBatchesAdapter. The item-click handler loads the batch's section rows, enables
 * options by the last section's question count and stores the choice in the shared field rb, which
 * the submit handler reads. Every back navigation explicitly restarts PreviousExam with a reverse
 * slide.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.adapter.PreviousBatchesAdapter;
import com.info.itwizz.msceiaexamapplications.classpojo.Batches;
import com.info.itwizz.msceiaexamapplications.classpojo.PreviousExamSectionDataPojo;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import java.util.ArrayList;

public class ActivityBatches extends AppCompatActivity {

    private LinearLayoutManager linearLayoutManager;


    Context context;
    /**
     * Replaced in onCreate by the database result; grid positions index straight into this list.
     */
    private ArrayList<Batches> batchesArrayList = new ArrayList<>();
    private SQLHelper db;
    private PreviousBatchesAdapter previousBatchesAdapter;
    private GridView gvBatches;

    RelativeLayout iv_back;
    /**
     * Holds the current choice: empty for none, an option's label text, the last section's count
     * as text, or "Custom". It is shared across dialogs, so it is reset to empty when a dialog
     * opens, after cancel and after a successful launch.
     */
    String rb = "";
    /**
     * Comes from the "ExamYear" extra and filters every database query here; it is also the dialog
     * title.
     */
    String ExamYear = "";
    LinearLayout ll_queno;
    EditText edtfrom, edtto;
    String From, To;
    Button btn_smt_ab, btn_cancel;
    RadioButton rbOpt1, rbOpt2, rbOpt3, rbOpt4, rbOpt5, rbOpt6;
    /**
     * Reloaded on every grid tap; its last element drives the dialog options and the launched
     * section.
     */
    private ArrayList<PreviousExamSectionDataPojo> pesdList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batches);
        gvBatches = findViewById(R.id.rv_prev_Batches);


        // The width in pixels is captured once and later sizes the dialog.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        iv_back = findViewById(R.id.iv_back);


        db = new SQLHelper(this);
        // The list is immediately replaced at the query below, so the size printed next is always
        // 0.
        batchesArrayList = new ArrayList<>();
        int width = displayMetrics.widthPixels;


        ExamYear = getIntent().getStringExtra("ExamYear");
        System.out.println("ExamYear Batch Count" + batchesArrayList.size());
        System.out.println("ExamYear  " + ExamYear);

        batchesArrayList = db.getBatches(ExamYear);
        previousBatchesAdapter = new PreviousBatchesAdapter(ActivityBatches.this, batchesArrayList, ExamYear);
        gvBatches.setAdapter(previousBatchesAdapter);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        gvBatches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                System.out.println("Click");
                // Section rows for the tapped batch within the selected year.
                pesdList = db.getPreviousSectionBatchWiseData(batchesArrayList.get(position).getBatchName(), ExamYear);
                // A fresh dialog is built per tap, so the view fields assigned below always refer
                // to the most recently opened dialog.
                Dialog dialog = new Dialog(ActivityBatches.this);
                rb = "";
                dialog.setContentView(R.layout.practice_popup_box_layout);
                dialog.setTitle(ExamYear);
                // Outside taps do not close it; only the buttons or back do.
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
                        // Clearing the choice keeps a cancelled selection from carrying into the
                        // next dialog.
                        rb = "";
                    }
                });
                // The batch question count is only logged; option limits come from section_count
                // instead.
                int countCal = db.getQuestionCountBatchWise(batchesArrayList.get(position).getBatchName(), ExamYear);
                System.out.println("countCal" + countCal);
                // The From/To inputs stay hidden until the Custom option is picked.
                ll_queno.setVisibility(View.GONE);
                rbOpt5.setVisibility(View.VISIBLE);
                rbOpt6.setVisibility(View.VISIBLE);
                int section_count = 0;
                int selected_position = 0;

                // With no section rows, section_count stays 0, so options 5 and 6 are disabled
                // here and options 1 to 4 are disabled by the threshold checks below.
                if (pesdList.size() > 0) {
                    // Keeps the count and index of the last section in the list
                    for (int i = 0; i < pesdList.size(); i++) {
                        section_count = Integer.parseInt((pesdList.get(i).getSection_count()));
                        selected_position = i;
                    }
                } else {
                    rbOpt5.setEnabled(false);
                    rbOpt6.setEnabled(false);
                }
                // Anonymous listeners may only capture effectively final locals, hence the copy.
                final int finalSection_count = section_count;
                rbOpt5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores the full last-section count as text, e.g. a count of 40 gives
                        // "40".
                        rb = finalSection_count + "";
                        ll_queno.setVisibility(View.GONE);

                    }
                });
                rbOpt6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ll_queno.setVisibility(View.VISIBLE);
                        rb = "Custom";
                    }
                });
                // Each option has a minimum count: 25, 50, 75 and 100. For example, a count of 60
                // enables options 1 and 2 and disables 3 and 4. Disabled options get no listener.
                if (section_count >= 25) {
                    rbOpt1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button's label text itself is passed on as the
                            // radio_button_option extra.
                            rb = rbOpt1.getText().toString();
                            ll_queno.setVisibility(View.GONE);
                        }
                    });
                } else {
                    rbOpt1.setEnabled(false);
                }
                if (section_count >= 50) {
                    rbOpt2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rb = rbOpt2.getText().toString();
                            ll_queno.setVisibility(View.GONE);
                        }
                    });
                } else {
                    rbOpt2.setEnabled(false);
                }


                if (section_count >= 75) {
                    rbOpt3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rb = rbOpt3.getText().toString();
                            ll_queno.setVisibility(View.GONE);
                        }
                    });
                } else {
                    rbOpt3.setEnabled(false);
                }
                if (section_count >= 100) {
                    rbOpt4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rb = rbOpt4.getText().toString();
                            ll_queno.setVisibility(View.GONE);

                        }
                    });
                } else {
                    rbOpt4.setEnabled(false);
                }

                // A final copy lets the submit listener use the last section's index.
                final int finalSelected_position = selected_position;
                btn_smt_ab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty choice means no option was picked, so a toast is shown and the
                        // dialog stays open.
                        if (rb.equals("") || rb.isEmpty() || rb.equals(null)) {
                            Toast.makeText(ActivityBatches.this, "Please choose option", Toast.LENGTH_SHORT).show();
                            rb = "";
                        } else {
                            // The Custom path needs both range fields filled and a strictly
                            // increasing range before launching.
                            if (rb.equalsIgnoreCase("Custom")) {
                                From = edtfrom.getText().toString();
                                To = edtto.getText().toString();
                                if (From.isEmpty() || To.isEmpty()) {
                                    Toast.makeText(ActivityBatches.this, "Please enter question no.", Toast.LENGTH_SHORT).show();

                                } else {
                                    // From must be strictly less than To. For example, 5 and 5 is
                                    // rejected and 5 and 20 passes. Both values are parsed as
                                    // integers.
                                    if (Integer.parseInt(From) >= Integer.parseInt(To)) {
                                        Toast.makeText(ActivityBatches.this, "Please enter From question no. smaller than or equal To question no.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        if (pesdList.size() > 0) {
                                            Intent intent = new Intent(ActivityBatches.this, PreviousExamPracticeQuestionActivity.class);
                                            // The launched screen receives the last section's name,
                                            // the chosen option, the raw From/To text and the batch
                                            // name.
                                            intent.putExtra("category_name", pesdList.get(finalSelected_position).getPrevious_exam_section_name());
                                            intent.putExtra("radio_button_option", rb);
                                            intent.putExtra("from", From);
                                            intent.putExtra("to", To);
                                            intent.putExtra("BatchName", batchesArrayList.get(position).getBatchName());

                                            // The practice screen is started only if at least one
                                            // question of that section and batch falls between
                                            // From and To.
                                            if (db.getPreviousPracticeQuestion_BatchFROMTOCount(pesdList.get(finalSelected_position).getPrevious_exam_section_name(), Integer.parseInt(From), Integer.parseInt(To), batchesArrayList.get(position).getBatchName()) > 0) {
                                                // The dialog stays open when the range holds no
                                                // question, so the user can correct it.
                                                dialog.dismiss();
                                                startActivity(intent);
                                                // Finishing removes this screen, so leaving the
                                                // practice screen does not return here.
                                                finish();
                                                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                                rb = "";
                                            } else {
                                                Toast.makeText(ActivityBatches.this, "No Data available for given question no.", Toast.LENGTH_SHORT).show();
                                            }
                                        }

                                    }

                                }
                            } else {
                                // Fixed-count choices skip range validation and launch directly
                                // whenever section rows exist.
                                dialog.dismiss();
                                if (pesdList.size() > 0) {
                                    Intent intent = new Intent(ActivityBatches.this, PreviousExamPracticeQuestionActivity.class);
                                    intent.putExtra("category_name", pesdList.get(finalSelected_position).getPrevious_exam_section_name());
                                    intent.putExtra("radio_button_option", rb);
                                    intent.putExtra("BatchName", batchesArrayList.get(position).getBatchName());
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                                    rb = "";
                                }
                            }

                        }
                    }
                });

                dialog.show();
                // Width is set after show to 6/7 of the screen using integer division, e.g. 1080
                // px gives 925 px; the height wraps the content.
                dialog.getWindow().setLayout(6 * width / 7, ViewGroup.LayoutParams.WRAP_CONTENT);

            }
        });

    }

    /**
     * Converts dp to pixels with the system display metrics and rounds, e.g. 16 dp at density 2.0
     * gives 32 px.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Intent intent = new Intent(ActivityBatches.this, PreviousExam.class);
        startActivity(intent);
        finish();
        // The left-slide animation mirrors the right-slide used when moving forward.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
