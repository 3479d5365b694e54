/*
 * Runs a timed 25-question multiple-choice exam: questions and their options are loaded from
 * SQLHelper, shown one per page in a horizontal pager, and can also be picked from a vertical jump
 * list. Option taps go from ExamAdapter to onOptionSelected, which updates the shared optionArray
 * and the question's correct flag and then rebinds that page. A CountDownTimer drives the
 * on-screen clock, and its remaining time is kept in millisLeft so the timer can be rebuilt after
 * the activity resumes. On submit or time-up, calculateMarks must run before saveSummaryData,
 * because saving reads marks and status; ResultActivity then opens with the score.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.Interface.OnOptionSelectedlistener;
import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.OptionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.QuestionDataPojo;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnOptionSelectedlistener so that ExamAdapter can pass option taps back to this
 * activity, which owns the answer state.
 */
public class TestExamActivity extends AppCompatActivity implements OnOptionSelectedlistener {

    RecyclerView rvExam, rvVerticalQuestion;
    ArrayList<QuestionDataPojo> alExamQuestion;
    ExamAdapter examAdapter;
    TextView tvTotItem, tvCounter, tvTestEng, tvTestMar;
    /**
     * Keyed by question index in alExamQuestion, not by question id. The same map instance is
     * handed to ExamAdapter, so selections changed here show up when a page is rebound.
     */
    HashMap<Integer, ArrayList<OptionDataPojo>> optionArray;
    LinearLayoutManager linearLayoutManager, mLinearLayoutManager;
    Button btnSubmit, btn[];
    Toolbar toolbarTop;
    TextView mTitle;
    RelativeLayout ivBack;
    Switch sLanguage;
    SQLHelper sqlHelper;
    TextView tvTimetxt;
    CountDownTimer countDownTimer;
    /**
     * Milliseconds left at the most recent tick. onResume starts a new timer from this value.
     */
    long millisLeft=1500000;
    LinearLayout llQuest;
    FloatingActionButton fabJumpQue;
    QuestionListJumpAdapter questionListJumpAdapter;
    /**
     * question_position is set by the jump list. The other strings are filled only when the exam
     * ends.
     */
    String totalMarks = "", correctAnswer = "", wrongAnswer = "",
            status = "", currentDateTime = "", question_position = "";
    /**
     * Grows by 2 for each question flagged correct when calculateMarks runs.
     */
    int marks = 0;

    private static final String FORMAT = "%02d:%02d:%02d";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_exam);
        optionArray = new HashMap<>();
        init();

        mTitle.setText("TEST");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });

        mLinearLayoutManager = new LinearLayoutManager(TestExamActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvExam.setLayoutManager(mLinearLayoutManager);
        rvExam.setHasFixedSize(true);

        // Key i matches the adapter position, so optionArray.get(position) in the adapter finds
        // the options for the question shown on that page.
        alExamQuestion = sqlHelper.getExamQuestion();
        for (int i = 0; i < alExamQuestion.size(); i++) {
            optionArray.put(i, sqlHelper.getPracticeOption(alExamQuestion.get(i).getQuestion_id()));
        }

        examAdapter = new ExamAdapter(alExamQuestion, optionArray);
        examAdapter.setOnOptionSelectedlistener(this);
        rvExam.setAdapter(examAdapter);
        // The snap helper makes the horizontal list settle on exactly one question page after each
        // fling.
        new PagerSnapHelper().attachToRecyclerView(rvExam);

        linearLayoutManager = new LinearLayoutManager(TestExamActivity.this, LinearLayoutManager.VERTICAL, false);
        rvVerticalQuestion.setLayoutManager(linearLayoutManager);
        rvVerticalQuestion.setHasFixedSize(true);

        questionListJumpAdapter = new QuestionListJumpAdapter(alExamQuestion);
        rvVerticalQuestion.setAdapter(questionListJumpAdapter);

        // Swaps the pager and its counter row for the full question list. A tap on a list row in
        // QuestionListJumpAdapter reverses this swap.
        fabJumpQue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rvExam.setVisibility(View.GONE);
                llQuest.setVisibility(View.GONE);
                fabJumpQue.setVisibility(View.GONE);
                rvVerticalQuestion.setVisibility(View.VISIBLE);
            }
        });

        // millisLeft starts at 1,500,000 ms, 25 minutes, ticked once per second. Each tick formats
        // the remaining time as HH:MM:SS and stores it in millisLeft.
        countDownTimer = new CountDownTimer(millisLeft, 1000) {

            public void onTick(long millisUntilFinished) {
                tvTimetxt.setText(""
                        + String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished) / 1000),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                millisLeft=millisUntilFinished;
            }

            // BadTokenException is caught because the time-up dialog can fire after the activity's
            // window is no longer valid to show a dialog.
            public void onFinish() {
                try{
                    showTimerDialog();
                }catch (WindowManager.BadTokenException e){
                    e.printStackTrace();
                }

            }
        }.start();

        // onBindViewHolder reads the switch state directly, so a full rebind redraws every page in
        // the chosen language. The active language label turns black and the other turns faint.
        sLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    examAdapter.notifyDataSetChanged();
                    tvTestMar.setTextColor(Color.parseColor("#000000"));
                    tvTestEng.setTextColor(Color.parseColor("#1A000000"));
                } else {
                    examAdapter.notifyDataSetChanged();
                    tvTestEng.setTextColor(Color.parseColor("#000000"));
                    tvTestMar.setTextColor(Color.parseColor("#1A000000"));
                }
            }
        });

        rvExam.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The counter shows the first visible index plus one: if index 4 is visible, it
                // displays "5". The total is always shown as 25, whatever the list size.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                int count = firstVisiblePosition + 1;
                tvCounter.setText(String.valueOf(count));

                tvTotItem.setText("25");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSubmitPopup("Do you really want to submit the exam ?");
            }
        });
    }

    /**
     * Must run after setContentView, and before onCreate uses any of these views. The title and
     * back views are looked up inside the toolbar.
     */
    private void init() {
        sqlHelper = new SQLHelper(TestExamActivity.this);
        alExamQuestion = new ArrayList<>();
        btnSubmit = findViewById(R.id.btn_submit_exam);
        sLanguage = findViewById(R.id.sLanguage);
        tvTestEng = findViewById(R.id.tv_test_Eng);
        tvTestMar = findViewById(R.id.tv_test_Mar);
        fabJumpQue = findViewById(R.id.fab_jump_que);
        tvTimetxt = findViewById(R.id.time_text);
        toolbarTop = findViewById(R.id.toolbar_exam);
        mTitle = toolbarTop.findViewById(R.id.tv_exam_title);
        ivBack = toolbarTop.findViewById(R.id.iv_back);
        tvTotItem = findViewById(R.id.tv_exam_tot_item);
        tvCounter = findViewById(R.id.tv_exam_counter);
        rvExam = findViewById(R.id.rv_horizantal_exam);
        rvVerticalQuestion = findViewById(R.id.rv_vertical_question);
        llQuest =findViewById(R.id.ll_quest);
    }

    @Override
    public void onOptionSelected(int position, int optionPosition, boolean isCorrect) {
        optionArray.get(position).get(optionPosition).setSelected(true);
        for (int i = 0; i < optionArray.get(position).size(); i++) {
            if (i != optionPosition) {
                optionArray.get(position).get(i).setSelected(false);
            }
        }
        alExamQuestion.get(position).setCorrect(isCorrect);
        examAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onResume() {
        super.onResume();
        countDownTimer.cancel();
        countDownTimer = new CountDownTimer(millisLeft, 1000) {

            public void onTick(long millisUntilFinished) {
                tvTimetxt.setText(""
                        + String.format(FORMAT,
                        TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished) / 1000),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                millisLeft=millisUntilFinished;
            }

            public void onFinish() {
                try{
                    showTimerDialog();
                }catch (WindowManager.BadTokenException e){
                    e.printStackTrace();
                }

            }
        }.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        countDownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        countDownTimer.cancel();
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the button. That button scores the
     * exam, saves it and opens ResultActivity, just like a confirmed submit.
     */
    private void showTimerDialog() {
        final Dialog dialog = new Dialog(TestExamActivity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_timeup);
        Button done = dialog.findViewById(R.id.button_close_popup);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                calculateMarks();
                saveSummaryData();
                Intent it = new Intent(TestExamActivity.this, ResultActivity.class);
                it.putExtra("total_marks", totalMarks);
                it.putExtra("status", status);
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
            }
        });
        dialog.show();
    }

    /**
     * Two points per correct question, and a pass needs more than 25. For example, 13 correct
     * gives 26, a Pass; 12 correct gives 24, a Fail.
     */
    private void calculateMarks() {
        for (int i = 0; i < alExamQuestion.size(); i++) {
            if (alExamQuestion.get(i).isCorrect()) {
                marks = marks + 2;
            }
        }
        if (marks > 25) {
            totalMarks = String.valueOf(marks);
            status = "Pass";
        } else {
            totalMarks = String.valueOf(marks);
            status = "Fail";
        }
    }

    /**
     * Derives counts back from marks. For example, marks 26 gives correctAnswer "13" and
     * wrongAnswer "12", because unanswered questions count as wrong against a fixed 25.
     */
    public void saveSummaryData() {
        correctAnswer = String.valueOf(marks / 2);
        wrongAnswer = String.valueOf(25 - Integer.parseInt(correctAnswer));
        currentDateTime = getCurrentTime();
        sqlHelper.addSummaryData(correctAnswer, wrongAnswer, status, currentDateTime);

        for (int i = 0; i < alExamQuestion.size(); i++) {
            String question_id = alExamQuestion.get(i).getQuestion_id();
            // Stays null when no option was picked for this question, so a detail row is still
            // saved for every question.
            String option_id = null;

            for (int k = 0; k < optionArray.get(i).size(); k++) {
                if (optionArray.get(i).get(k).isSelected()) {
                    option_id = optionArray.get(i).get(k).getOption_id();
                }
            }

            sqlHelper.addSummaryDetailsData(question_id, option_id, currentDateTime);
        }

        // Once more than 50 summary rows exist, deleteFirstRow is called once per save.
        int countSummaryDetails = sqlHelper.getSummaryCount();
        if (countSummaryDetails > 50) {
            sqlHelper.deleteFirstRow();
        }
    }

    /**
     * Formats the current local time as day/month/year hour:minute. The result also tags the
     * summary row and its detail rows.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(Calendar.getInstance().getTime());
    }


    /**
     * Unlike the time-up dialog, this one can be cancelled, so backing out simply returns to the
     * exam.
     */
    private void showSubmitPopup(String msg) {
        final Dialog dialog = new Dialog(TestExamActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.yes_no_popup);
        TextView tvmsg = dialog.findViewById(R.id.yes_no_popUp_textview);
        Button yes = dialog.findViewById(R.id.yes_no_popUp_yes_button);
        Button no = dialog.findViewById(R.id.yes_no_popUp_no_button);
        tvmsg.setText(msg);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                calculateMarks();
                saveSummaryData();
                Intent it = new Intent(TestExamActivity.this, ResultActivity.class);
                it.putExtra("total_marks", totalMarks);
                it.putExtra("status", status);
                // The score and Pass/Fail status travel to ResultActivity as string extras named
                // total_marks and status.
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(it);
                overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onBackPressed() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure,If you are exit all data will be lost.");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog alert = builder.create();
        alert.show();


    }

    /**
     * Builds one page per question, with the question text and a vertical stack of option buttons
     * created in code. It shares its question list and option map with the activity.
     */
    public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamQuestionContent> {

        OnOptionSelectedlistener onOptionSelectedlistener;
        String id = "";
        public ArrayList<QuestionDataPojo> alExamQuestion;
        public HashMap<Integer, ArrayList<OptionDataPojo>> alExamOption;

        public ExamAdapter(ArrayList<QuestionDataPojo> alExamQuestion, HashMap<Integer, ArrayList<OptionDataPojo>> alExamOption) {
            this.alExamQuestion = alExamQuestion;
            this.alExamOption = alExamOption;
        }

        public void setOnOptionSelectedlistener(OnOptionSelectedlistener onOptionSelectedlistener) {
            this.onOptionSelectedlistener = onOptionSelectedlistener;
        }

        @Override
        public ExamQuestionContent onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.exam_question_content, parent, false);
            return new ExamQuestionContent(v);
        }

        @Override
        public void onBindViewHolder(ExamQuestionContent holder, final int position) {

            // The language is read from the activity's switch at bind time, so only a rebind
            // changes which text a page shows.
            if (sLanguage.isChecked()) {
                holder.tvEnglishQuestion.setVisibility(View.GONE);
                holder.tvMarathiQuestion.setVisibility(View.VISIBLE);
                holder.tvMarathiQuestion.setText(Html.fromHtml(alExamQuestion.get(position).getMarathi_question()).toString().trim());
            } else {
                holder.tvMarathiQuestion.setVisibility(View.GONE);
                holder.tvEnglishQuestion.setVisibility(View.VISIBLE);
                holder.tvEnglishQuestion.setText(Html.fromHtml(alExamQuestion.get(position).getQuestion()).toString().trim());
            }

            // Recycled holders still hold the previous question's buttons, so they are removed
            // before new ones are added.
            holder.mLinearLayout.removeAllViews();
            // btn is an activity field and is replaced on every bind, so it holds only the buttons
            // of the page bound last.
            btn = new Button[alExamOption.get(position).size()];

            for (int j = 0; j < alExamOption.get(position).size(); j++) {

                holder.mLinearLayout.setOrientation(LinearLayout.VERTICAL);

                // create button dynamically
                btn[j] = new Button(TestExamActivity.this);

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(10, 10, 10, 10);
                btn[j].setLayoutParams(linearParams);
                btn[j].setPadding(0, 0, 0, 0);
                btn[j].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                btn[j].setTypeface(btn[j].getTypeface(), Typeface.SANS_SERIF.getStyle());

                // Each button's view id is set to the option id parsed as an integer. That id is
                // what the click handler compares against the answer.
                btn[j].setId(Integer.parseInt(alExamOption.get(position).get(j).getOption_id()));
                btn[j].setText((j + 1) + " .       " + Html.fromHtml(alExamOption.get(position).get(j).getOption()));

                // The blue background marks the option saved as selected in the shared map, so a
                // choice stays visible after the page is rebound.
                if (alExamOption.get(position).get(j).isSelected()) {
                    btn[j].setBackground(getResources().getDrawable(R.drawable.button_selector_blue));
                } else {
                    btn[j].setBackground(getResources().getDrawable(R.drawable.button_selector));
                }

                // The loop index is copied to a final local so the click listener can report which
                // option was tapped.
                final int finalI = j;

                btn[j].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String ansid = "";

                        try {

                            // The question's option id is compared with the tapped button's id,
                            // both as strings. A match reports correct; anything else reports
                            // wrong.
                            id = String.valueOf(Html.fromHtml(alExamQuestion.get(position).getOption_id()));
                            ansid = String.valueOf(view.getId());
                            // Each tap also slides the pager on to the next question.
                            rvExam.smoothScrollToPosition(position + 1);
                            if (id.equals(ansid)) {
                                onOptionSelectedlistener.onOptionSelected(position, finalI, true);
                                view.setBackground(getResources().getDrawable(R.drawable.button_selector_blue));
                            } else {
                                onOptionSelectedlistener.onOptionSelected(position, finalI, false);
                                alExamQuestion.get(position).setCorrect(false);
                                view.setBackground(getResources().getDrawable(R.drawable.button_selector_blue));
                            }

                        } catch (Exception e) {
                            // Any failure in the tap handling is logged, and the tap then has no
                            // further effect.
                            Log.e("onClickOption: ", e.toString());
                        }
                    }
                });
                holder.mLinearLayout.addView(btn[j]);
            }

        }

        @Override
        public int getItemCount() {
            return alExamQuestion.size();
        }

        /**
         * Holds the two question text views, only one of which is shown, and the container that
         * the option buttons are added to.
         */
        public class ExamQuestionContent extends RecyclerView.ViewHolder {

            TextView tvEnglishQuestion, tvMarathiQuestion;
            LinearLayout mLinearLayout;

            public ExamQuestionContent(View itemView) {
                super(itemView);
                tvEnglishQuestion = itemView.findViewById(R.id.tv_english_question);
                tvMarathiQuestion = itemView.findViewById(R.id.tv_marathi_question);
                mLinearLayout = itemView.findViewById(R.id.ll_exam_option);
            }
        }
    }

    /**
     * Lists every question by number so the user can jump straight to it in the pager.
     */
    public class QuestionListJumpAdapter extends RecyclerView.Adapter<QuestionListJumpAdapter.QuestionListContent> {

        ArrayList<QuestionDataPojo> alQuestion;

        public QuestionListJumpAdapter(ArrayList<QuestionDataPojo> alQuestion) {
            this.alQuestion = alQuestion;
        }

        @Override
        public QuestionListContent onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_content, parent, false);
            return new QuestionListContent(v);
        }

        @Override
        public void onBindViewHolder(QuestionListContent holder, final int position) {
            // The list always shows the English question text, whatever the language switch says.
            holder.tvQuestion.setText(Html.fromHtml(alQuestion.get(position).getQuestion()).toString().trim());
            holder.tvIndex.setText((position + 1) + " . ");

            holder.cv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Restores the pager view that the jump button hid, then moves the pager
                    // directly to the tapped question without animation.
                    question_position = String.valueOf(position);
                    rvVerticalQuestion.setVisibility(View.GONE);
                    rvExam.setVisibility(View.VISIBLE);
                    fabJumpQue.setVisibility(View.VISIBLE);
                    llQuest.setVisibility(View.VISIBLE);
                    if (question_position != null && !question_position.equals("")) {
                        rvExam.scrollToPosition(Integer.parseInt(question_position));
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            return alQuestion.size();
        }

        public class QuestionListContent extends RecyclerView.ViewHolder {

            TextView tvQuestion, tvIndex;
            CardView cv_question;

            public QuestionListContent(View itemView) {
                super(itemView);

                tvQuestion = itemView.findViewById(R.id.tv_questions);
                tvIndex = itemView.findViewById(R.id.tv_index);
                cv_question = itemView.findViewById(R.id.cv_question);

            }
        }
    }
}
