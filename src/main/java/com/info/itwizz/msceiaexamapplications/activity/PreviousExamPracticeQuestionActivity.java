/*
 * Shows a set of previous-exam practice questions from the local database as a horizontal,
 * one-page-per-question list, with a vertical list of the same questions for jumping to any one of
 * them. onCreate reads the intent extras, runs one of three queries, and loads each question's
 * options into a map keyed by list index. The paging adapter draws the options as buttons and
 * reports taps to onOptionSelected. That method rewrites the selected and correct flags in the
 * shared map, then redraws only that page. The floating button and the jump list's rows switch
 * visibility between the two lists.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.Interface.OnOptionSelectedlistener;
import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.OptionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.QuestionDataPojo;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PreviousExamPracticeQuestionActivity extends AppCompatActivity implements OnOptionSelectedlistener {
    /**
     * Holds the requested question count as text, or "Custom"; after a custom load it is replaced
     * by the loaded count, because the scroll listener parses it as an int.
     */
    public String rbNmber = "";
    public String previousExamCategory = "";
    /**
     * Position of the question picked in the jump list, kept as text and parsed back to an int
     * before scrolling.
     */
    public String question_position = "";
    ArrayList<QuestionDataPojo> alPreviousExamQuestion;
    FloatingActionButton fabJumpQuestion;
    TextView mTitle;
    RelativeLayout ivBack;
    TextView tvTotItem;
    TextView tvCounter;
    RecyclerView recyclerView;
    RecyclerView rvVerticalPractice;
    Toolbar toolbarTop;
    PreviousExamPracticeQuestionListJumpAdapter previousExamPracticeQuestionListJumpAdapter;
    PreviousExamPracticeQuestionAdapter previousExamPracticeQuestionAdapter;
    LinearLayoutManager mLinearLayoutManager;
    LinearLayoutManager llManager;
    LinearLayout linear_layout_quest;
    /**
     * Options per question, keyed by the question's index in alPreviousExamQuestion rather than by
     * its id; both adapters and onOptionSelected look it up by adapter position, so it must be
     * filled for every index in the same order.
     */
    HashMap<Integer, ArrayList<OptionDataPojo>> alPreviousExamOption;
    SQLHelper sqlHelper;
    String BatchName = "";
    String from = "";
    String to = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_previous_exam_practice_question);
        alPreviousExamOption = new HashMap<>();
        // Must run before the extras are used, since it creates sqlHelper and finds mTitle and
        // ivBack.
        init();
        rbNmber = getIntent().getStringExtra("radio_button_option");
        previousExamCategory = getIntent().getStringExtra("category_name");

        // Optional extras keep their "" default when absent; an empty BatchName selects the
        // non-batch query below.
        if (getIntent().hasExtra("BatchName")) {
            BatchName = getIntent().getStringExtra("BatchName");
        }
        if (getIntent().hasExtra("from")) {
            from = getIntent().getStringExtra("from");
        }
        if (getIntent().hasExtra("to")) {
            to = getIntent().getStringExtra("to");
        }


        if (!previousExamCategory.equals("") && !previousExamCategory.isEmpty() && !previousExamCategory.equals(null)) {
            mTitle.setText(previousExamCategory);
        } else {
            mTitle.setText("MSCEIA");
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(PreviousExamPracticeQuestionActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Three cases: batch with a custom from/to range, batch with a count, or category only
        // with a count.
        if (!BatchName.equalsIgnoreCase("")) {
            if (rbNmber.equalsIgnoreCase("Custom")) {
                // from and to must be integer strings here or parseInt throws
                // NumberFormatException.
                alPreviousExamQuestion = sqlHelper.getPreviousPracticeQuestion_BatchFROMTO(previousExamCategory, Integer.parseInt(from), Integer.parseInt(to), BatchName);
                if (alPreviousExamQuestion.size() > 0) {
                    // For example, a range that returns 12 rows sets rbNmber to "12"; an empty
                    // result leaves it as "Custom".
                    rbNmber = "" + alPreviousExamQuestion.size();
                    for (int i = 0; i < alPreviousExamQuestion.size(); i++) {
                        alPreviousExamOption.put(i, sqlHelper.getPreviousExamPracticeOption(alPreviousExamQuestion.get(i).getQuestion_id()));
                    }
                }
            } else {
                // rbNmber must hold an integer string here, the number of questions to fetch.
                alPreviousExamQuestion = sqlHelper.getPreviousPracticeQuestion_Batch(previousExamCategory, Integer.parseInt(rbNmber), BatchName);
                for (int i = 0; i < alPreviousExamQuestion.size(); i++) {
                    alPreviousExamOption.put(i, sqlHelper.getPreviousExamPracticeOption(alPreviousExamQuestion.get(i).getQuestion_id()));
                }
            }
        } else {
            alPreviousExamQuestion = sqlHelper.getPreviousPracticeQuestion(previousExamCategory, Integer.parseInt(rbNmber));
            for (int i = 0; i < alPreviousExamQuestion.size(); i++) {
                alPreviousExamOption.put(i, sqlHelper.getPreviousExamPracticeOption(alPreviousExamQuestion.get(i).getQuestion_id()));
            }
        }

        // The adapter keeps the same list and map objects, so flags changed in onOptionSelected
        // show up when the page is rebound.
        previousExamPracticeQuestionAdapter = new PreviousExamPracticeQuestionAdapter(alPreviousExamQuestion, alPreviousExamOption);
        previousExamPracticeQuestionAdapter.setOnOptionSelectedlistener(this);
        recyclerView.setAdapter(previousExamPracticeQuestionAdapter);
        // Snaps the horizontal list so each swipe settles on exactly one question.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);

        llManager = new LinearLayoutManager(PreviousExamPracticeQuestionActivity.this, LinearLayoutManager.VERTICAL, false);
        rvVerticalPractice.setLayoutManager(llManager);
        rvVerticalPractice.setHasFixedSize(true);

        previousExamPracticeQuestionListJumpAdapter = new PreviousExamPracticeQuestionListJumpAdapter(alPreviousExamQuestion);
        rvVerticalPractice.setAdapter(previousExamPracticeQuestionListJumpAdapter);


        // Hides the pager, the counter row and the button itself, and shows only the jump list.
        fabJumpQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                linear_layout_quest.setVisibility(View.GONE);
                fabJumpQuestion.setVisibility(View.GONE);
                rvVerticalPractice.setVisibility(View.VISIBLE);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findFirstVisibleItemPosition is zero-based, so adding 1 gives a one-based
                // counter; page index 4 shows "5".
                int currentPosition = linearLayoutManager.findFirstVisibleItemPosition() + 1;
                tvCounter.setText(String.valueOf(currentPosition));
                // Parsed on each scroll event; on the custom path it now holds the loaded question
                // count.
                int totalItem = Integer.parseInt(rbNmber);
                tvTotItem.setText(String.valueOf(totalItem));
            }
        });

    }

    private void init() {
        sqlHelper = new SQLHelper(PreviousExamPracticeQuestionActivity.this);
        alPreviousExamQuestion = new ArrayList<>();
        fabJumpQuestion = findViewById(R.id.fab_jump_question);
        toolbarTop = findViewById(R.id.toolbar_prac);
        mTitle = toolbarTop.findViewById(R.id.tv_title);
        ivBack = toolbarTop.findViewById(R.id.iv_back);
        tvTotItem = findViewById(R.id.tv_tot_item);
        tvCounter = findViewById(R.id.tv_counter);
        recyclerView = findViewById(R.id.rv_horizantal_practice);
        rvVerticalPractice = findViewById(R.id.rv_vertical_practice);
        linear_layout_quest = findViewById(R.id.linear_layout_quest);
    }

    //Practice Question List for Jump to Question
    public class PreviousExamPracticeQuestionListJumpAdapter extends RecyclerView.Adapter<PreviousExamPracticeQuestionListJumpAdapter.QuestionListContent> {
        /**
         * Same list object as the pager adapter, so a row's position here is also the pager
         * position of that question.
         */
        ArrayList<QuestionDataPojo> alPracticeQuestion;

        public PreviousExamPracticeQuestionListJumpAdapter(ArrayList<QuestionDataPojo> alPracticeQuestion) {
            this.alPracticeQuestion = alPracticeQuestion;
        }

        @Override
        public QuestionListContent onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_content, parent, false);
            return new QuestionListContent(view);
        }

        @Override
        public void onBindViewHolder(QuestionListContent holder, final int position) {
            // Html.fromHtml turns the stored markup into styled text, and toString then trim keeps
            // only the plain text for the row.
            holder.tvQuestion.setText(Html.fromHtml(alPracticeQuestion.get(position).getQuestion()).toString().trim());
            holder.tvIndex.setText((position + 1) + " . ");
            holder.cv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound; the jump list is hidden
                    // and the pager restored before scrolling to that question.
                    question_position = String.valueOf(position);
                    rvVerticalPractice.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    fabJumpQuestion.setVisibility(View.VISIBLE);
                    linear_layout_quest.setVisibility(View.VISIBLE);
                    if (question_position != null && !question_position.equals("")) {
                        recyclerView.scrollToPosition(Integer.parseInt(question_position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return alPracticeQuestion.size();
        }


        public class QuestionListContent extends RecyclerView.ViewHolder {
            TextView tvQuestion;
            TextView tvIndex;
            CardView cv_question;

            public QuestionListContent(View itemView) {
                super(itemView);
                tvQuestion = itemView.findViewById(R.id.tv_questions);
                tvIndex = itemView.findViewById(R.id.tv_index);
                cv_question = itemView.findViewById(R.id.cv_question);
            }
        }
    }

    /**
     * Pager adapter: one page per question, with the options built as buttons at bind time.
     */
    public class PreviousExamPracticeQuestionAdapter extends RecyclerView.Adapter<PreviousExamPracticeQuestionAdapter.PracticeQuestionContent> {
        public ArrayList<QuestionDataPojo> alPracticeQuestion;
        HashMap<Integer, ArrayList<OptionDataPojo>> alPracticeOption;
        String answer_id = "";
        /**
         * Rebuilt on every bind, so it only refers to the buttons of the page bound last.
         */
        private Button[] btn;
        private OnOptionSelectedlistener onOptionSelectedlistener;

        public PreviousExamPracticeQuestionAdapter(ArrayList<QuestionDataPojo> alPracticeQuestion, HashMap<Integer, ArrayList<OptionDataPojo>> alPracticeOption) {
            this.alPracticeQuestion = alPracticeQuestion;
            this.alPracticeOption = alPracticeOption;
        }

        public void setOnOptionSelectedlistener(OnOptionSelectedlistener onOptionSelectedlistener) {
            this.onOptionSelectedlistener = onOptionSelectedlistener;
        }

        @Override
        public PracticeQuestionContent onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.practice_question_content, parent, false);
            return new PracticeQuestionContent(view);
        }

        @Override
        public void onBindViewHolder(PracticeQuestionContent holder, final int position) {
            // Only the last question's page shows the floating button, which acts like the back
            // key.
            if (position == alPracticeQuestion.size() - 1) {
                holder.fab.setVisibility(View.VISIBLE);
                holder.fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            } else {
                holder.fab.setVisibility(View.GONE);
            }
            holder.tvEngQuestion.setText(Html.fromHtml(alPracticeQuestion.get(position).getQuestion()).toString().trim());
            // Holders are recycled, so the previous question's buttons are cleared before new ones
            // are added.
            holder.layout.removeAllViews();

            // Relies on onCreate having put an option list for every index; a missing key would
            // make get return null here.
            btn = new Button[alPracticeOption.get(position).size()];
            for (int i = 0; i < alPracticeOption.get(position).size(); i++) {
                holder.layout.setOrientation(LinearLayout.VERTICAL);
                btn[i] = new Button(PreviousExamPracticeQuestionActivity.this);
                final int val = i;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                btn[i].setLayoutParams(params);
                btn[i].setPadding(0, 0, 0, 0);
                btn[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                btn[i].setTypeface(btn[i].getTypeface(), Typeface.SANS_SERIF.getStyle());
                // The button id is the option id parsed as an int, which the click handler
                // compares against the question's correct option id; option ids must be integer
                // strings.
                btn[i].setId(Integer.parseInt(alPracticeOption.get(position).get(i).getOption_id()));
                btn[i].setText((i + 1) + " .      " + Html.fromHtml(alPracticeOption.get(position).get(i).getOption()));


                // Colour comes from flags set by onOptionSelected: selected and correct gives
                // green, selected but not correct gives red, and anything else gives the plain
                // selector.
                if (alPracticeOption.get(position).get(i).isSelected()) {
                    if (alPracticeOption.get(position).get(i).isCorrectedAnswer()) {
                        btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_green));
                    } else {
                        btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_red));
                    }
                } else {
                    btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector));
                }
                btn[i].setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The question's getOption_id holds the correct option's id, compared
                            // as text with the tapped button's id; if the correct id is "17",
                            // tapping the button with id 17 counts as right.
                            answer_id = String.valueOf(Html.fromHtml(alPracticeQuestion.get(position).getOption_id()));
                            String btn_id = String.valueOf(v.getId());
                            if (answer_id.equals(btn_id)) {
                                // The model is updated through the listener and the background is
                                // also set at once; the rebind requested by the listener then
                                // redraws from the flags.
                                onOptionSelectedlistener.onOptionSelected(position, val, true);
                                v.setBackground(getResources().getDrawable(R.drawable.button_selector_green));
                            } else {
                                onOptionSelectedlistener.onOptionSelected(position, val, false);
                                alPracticeQuestion.get(position).setCorrect(false);
                                v.setBackground(getResources().getDrawable(R.drawable.button_selector_red));
                            }
                        } catch (Exception e) {
                            // Any exception in the comparison or the callback is only logged, and
                            // the tap then has no visible effect.
                            Log.e("onClickOption: ", e.toString());
                        }
                    }
                });
                holder.layout.addView(btn[i]);
            }
        }

        @Override
        public int getItemCount() {
            return alPracticeQuestion.size();
        }

        public class PracticeQuestionContent extends RecyclerView.ViewHolder {
            TextView tvEngQuestion;
            LinearLayout layout;
            FloatingActionButton fab;

            public PracticeQuestionContent(View itemView) {
                super(itemView);
                tvEngQuestion = itemView.findViewById(R.id.tv_eng_question);
                layout = itemView.findViewById(R.id.ll_practice_option);
                fab = itemView.findViewById(R.id.fab);
            }
        }
    }

    /**
     * For example, take options 5, 6 and 7 with 7 correct. Tapping 6 (value false) clears 5, marks
     * 7 selected and correct, and leaves 6 selected, so the page shows 6 red and 7 green. Tapping
     * 7 (value true) marks 7 selected and correct and clears the others.
     */
    @Override
    public void onOptionSelected(int position, int index, boolean value) {
        // Set before the loop; in the wrong-answer case the loop never touches this index, so it
        // keeps whatever correctedAnswer flag it already had.
        alPreviousExamOption.get(position).get(index).setSelected(true);
        for (int i = 0; i < alPreviousExamOption.get(position).size(); i++) {
            if (value) {
                if (i == index) {
                    alPreviousExamOption.get(position).get(i).setSelected(true);
                    alPreviousExamOption.get(position).get(i).setCorrectedAnswer(true);
                }
                if (i != index) {
                    alPreviousExamOption.get(position).get(i).setSelected(false);
                    alPreviousExamOption.get(position).get(i).setCorrectedAnswer(false);

                }
            }
            if (!value) {
                if (i != index) {
                    alPreviousExamOption.get(position).get(i).setSelected(false);
                    alPreviousExamOption.get(position).get(i).setCorrectedAnswer(false);
                }
                // Finds the correct option by comparing the hash codes of the question's answer id
                // string and the option's id string.
                if ((alPreviousExamQuestion.get(position).getOption_id().hashCode()) == (alPreviousExamOption.get(position).get(i).getOption_id().hashCode())) {
                    alPreviousExamOption.get(position).get(i).setSelected(true);
                    alPreviousExamOption.get(position).get(i).setCorrectedAnswer(true);
                }
            }
        }
        alPreviousExamQuestion.get(position).setCorrect(value);
        // Rebinds only this page, so its buttons are rebuilt with the new colours.
        previousExamPracticeQuestionAdapter.notifyItemChanged(position);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent i = new Intent(PreviousExamPracticeQuestionActivity.this, PreviousExam.class);
        startActivity(i);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
