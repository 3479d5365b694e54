/*
 * Displays a review of one finished practice attempt, one question at a time, with each question's
 * answer options colour-coded against the stored answers. The DATETIME intent extra selects the
 * attempt. The SQLHelper loads its questions and then each question's options into a map keyed by
 * list index, and both RecyclerView adapters share that data. A horizontal, page-snapping list
 * shows the questions. A vertical list lets the user jump to one. The floating button and a tap on
 * a list row switch which of the two lists is visible. A language switch makes the pager rebind,
 * so each question is shown in English or Marathi.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.OptionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.SummaryDetailsmodelClass;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds its whole UI in onCreate, and the two inner adapters read this activity's fields
 * (sTranslator, the views and question_position) directly.
 */
public class SummaryDetailActivity extends AppCompatActivity {

    private Toolbar toolbarTop;
    private RelativeLayout ivBack;
    private TextView tvTotItem;
    private SummaryQuestionAdapter summaryQuestionAdapter;
    private RecyclerView rv_horizantal_summary_details,rv_vertical_summary_details;
    private ArrayList<SummaryDetailsmodelClass> summaryDetailsmodelQuestion;
    /**
     * Keys are positions in summaryDetailsmodelQuestion, not question ids, because
     * SummaryQuestionAdapter looks options up by adapter position; the list and the map must
     * therefore stay index-aligned.
     */
    private HashMap<Integer, ArrayList<OptionDataPojo>> optionArray;
    private SQLHelper sqlHelper;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds the DATETIME intent extra, used only as the key passed to getSummaryDetailsData.
     */
    public String dateTime="";
    private TextView tvCounter,tvEng,tvMar;
    /**
     * Holds the tapped row index as text, written by QuestionListJumpAdapter and parsed back to an
     * int for scrolling.
     */
    public String question_position="";
    Switch sTranslator;
    private QuestionListJumpAdapter questionListJumpAdapter;
    private LinearLayout llQuest;
    private FloatingActionButton fab_jump_prac_que;
    private LinearLayoutManager linearLayoutManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary_detail);
        optionArray = new HashMap<>();
        // Must run before anything below, since it creates sqlHelper and finds every view that
        // onCreate then configures.
        initResource();
        dateTime = getIntent().getStringExtra("DATETIME");
        mLinearLayoutManager = new LinearLayoutManager(SummaryDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rv_horizantal_summary_details.setLayoutManager(mLinearLayoutManager);
        rv_horizantal_summary_details.setHasFixedSize(true);
        // Replaces the empty list created in initResource with the rows stored for this attempt.
        summaryDetailsmodelQuestion = sqlHelper.getSummaryDetailsData(dateTime);


        // Issues one option query per question; for three questions the keys are 0, 1 and 2,
        // matching pager positions 0 to 2.
        for (int i = 0; i < summaryDetailsmodelQuestion.size(); i++) {
            optionArray.put(i, sqlHelper.getPracticeOption(summaryDetailsmodelQuestion.get(i).getId()));
        }
        // Both adapters receive the same list instance, so the pager and the jump list always
        // index the same questions.
        summaryQuestionAdapter = new SummaryQuestionAdapter(summaryDetailsmodelQuestion, optionArray);
        rv_horizantal_summary_details.setAdapter(summaryQuestionAdapter);
        // PagerSnapHelper makes a horizontal fling settle on exactly one question, so the list
        // behaves like pages.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_horizantal_summary_details);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_vertical_summary_details.setLayoutManager(linearLayoutManager);
        rv_vertical_summary_details.setHasFixedSize(true);
        questionListJumpAdapter = new QuestionListJumpAdapter(summaryDetailsmodelQuestion);
        rv_vertical_summary_details.setAdapter(questionListJumpAdapter);



        // Hides the pager, its header row and this button, and shows the jump list; tapping a row
        // in that list restores the reverse state.
        fab_jump_prac_que.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rv_horizantal_summary_details.setVisibility(View.GONE);
                llQuest.setVisibility(View.GONE);
                fab_jump_prac_que.setVisibility(View.GONE);
                rv_vertical_summary_details.setVisibility(View.VISIBLE);
            }
        });


        // The adapter reads sTranslator.isChecked() on every bind, so notifyDataSetChanged is what
        // actually swaps the question language; the labels only mark the active side.
        sTranslator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    summaryQuestionAdapter.notifyDataSetChanged();
                    // An alpha of 0x1A leaves the inactive label at about 10% opacity, while the
                    // active one is solid black.
                    tvMar.setTextColor(Color.parseColor("#000000"));
                    tvEng.setTextColor(Color.parseColor("#1A000000"));
                } else {
                    summaryQuestionAdapter.notifyDataSetChanged();
                    tvEng.setTextColor(Color.parseColor("#000000"));
                    tvMar.setTextColor(Color.parseColor("#1A000000"));
                }

            }
        });

        // Runs on every scroll step, including the first layout pass.
        rv_horizantal_summary_details.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Adds one to the zero-based position so that the first page reads 1. Mid-swipe,
                // the first visible item can still be the outgoing page.
                int firstVisibleItemPosition = ((LinearLayoutManager)(recyclerView.getLayoutManager())).findFirstVisibleItemPosition() + 1;
                tvCounter.setText(String.valueOf(firstVisibleItemPosition));

                final int intTotalCount = recyclerView.getAdapter().getItemCount();
                tvTotItem.setText(String.valueOf(intTotalCount));
            }
        });
        // Leaves the screen with a left-to-right slide, which is the same exit as the last page's
        // button.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_left,
                        R.anim.slide_to_right);
            }
        });
    }

    /**
     * Only finds views and creates helpers; it sets no listeners and loads no data.
     */
    private void initResource()
    {
        llQuest = findViewById(R.id.ll_quest);
        fab_jump_prac_que = findViewById(R.id.fab_jump_prac_que);
        sqlHelper = new SQLHelper(this);
        summaryDetailsmodelQuestion = new ArrayList<>();
        toolbarTop = findViewById(R.id.toolbar_prac);
        ivBack = toolbarTop.findViewById(R.id.iv_back);
        tvTotItem = findViewById(R.id.tv_tot_item);
        tvCounter = findViewById(R.id.tv_counter);
        rv_horizantal_summary_details = findViewById(R.id.rv_horizantal_summary_details);
        rv_vertical_summary_details = findViewById(R.id.rv_vertical_summary_details);
        tvMar = findViewById(R.id.tvMar);
        tvEng = findViewById(R.id.tvEng);
        sTranslator = findViewById(R.id.simpleSwitch);
    }

    /**
     * Renders one question per page, building its option buttons at bind time from the option map.
     */
    public class SummaryQuestionAdapter extends RecyclerView.Adapter<SummaryQuestionAdapter.SummaryQuestionContent> {

        public ArrayList<SummaryDetailsmodelClass> alExamQuestion;
        HashMap<Integer, ArrayList<OptionDataPojo>> alExamOption;
        /**
         * Recreated on every bind and used only within that call, so it never refers to another
         * page's buttons afterwards.
         */
        private Button btn[];


        public SummaryQuestionAdapter(ArrayList<SummaryDetailsmodelClass> alExamQuestion, HashMap<Integer, ArrayList<OptionDataPojo>> alExamOption) {
            this.alExamQuestion = alExamQuestion;
            this.alExamOption = alExamOption;
        }


        @Override
        public SummaryQuestionContent onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.summary_question_adapter, parent, false);
            return new SummaryQuestionContent(view);
        }

        @Override
        public void onBindViewHolder(SummaryQuestionContent holder, final int position) {

            // Only the last question offers a close button. The else branch is needed because a
            // recycled holder would otherwise keep the button visible.
            if (position == alExamQuestion.size() - 1) {
                holder.fab.setVisibility(View.VISIBLE);
                holder.fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onBackPressed();
                        overridePendingTransition(R.anim.slide_from_left,
                                R.anim.slide_to_right);
                    }
                });
            } else {
                holder.fab.setVisibility(View.GONE);
            }
            // Chooses the text field from the switch's current state, hides the other field, and
            // renders the stored HTML.
            if (sTranslator.isChecked()) {
                holder.tvEngQuestion.setVisibility(View.GONE);
                holder.tvMarQuestion.setVisibility(View.VISIBLE);
                holder.tvMarQuestion.setText(Html.fromHtml(alExamQuestion.get(position).getQuestionMarathi().trim()));
            } else {
                holder.tvMarQuestion.setVisibility(View.GONE);
                holder.tvEngQuestion.setVisibility(View.VISIBLE);
                holder.tvEngQuestion.setText(Html.fromHtml(alExamQuestion.get(position).getQuestion().trim()));
            }

            // Recycled holders still hold the previous question's buttons, and without this they
            // would pile up.
            holder.layout.removeAllViews();

            // Cleared first because the hint is set only for unattempted questions, and a recycled
            // holder could carry a stale note.
            holder.tvHint.setText("");

            // Sized from this question's option list; a position with no map entry would fail
            // here.
            btn = new Button[alExamOption.get(position).size()];

            for (int i = 0; i < alExamOption.get(position).size(); i++) {

                holder.layout.setOrientation(LinearLayout.VERTICAL);

                btn[i] = new Button(SummaryDetailActivity.this);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 10, 10, 10);
                btn[i].setLayoutParams(params);
                btn[i].setPadding(0, 0, 0, 0);
                btn[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                btn[i].setTypeface(btn[i].getTypeface(), Typeface.SANS_SERIF.getStyle());
                // Parses the option id as an int for the view id, so a non-numeric id throws
                // NumberFormatException.
                btn[i].setId(Integer.parseInt(alExamOption.get(position).get(i).getOption_id()));
                // Concatenation turns the Spanned into plain text, so the label reads like "1 .
                // text" with the markup styling dropped.
                btn[i].setText(i + 1 + " .      " + Html.fromHtml(alExamOption.get(position).get(i).getOption()));

                // With no answer selected, the note is shown and only the correct option turns
                // green.
                if (alExamQuestion.get(position).getSelectedAnswerId() == null) {
                    holder.tvHint.setText("Note : You didn't attempted this question");
                    if (alExamQuestion.get(position).getCorrectedAnswerId().equalsIgnoreCase(alExamOption.get(position).get(i).getOption_id())) {
                        btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_green));
                    } else {
                        btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector));
                    }
                } else if (alExamQuestion.get(position).getSelectedAnswerId() != null) {
                    // On a wrong answer, the chosen option is red, the correct one is green and
                    // the rest keep the default look. For example, with correct id "12" and
                    // selected id "14", button 14 is red and button 12 is green.
                    if (!alExamQuestion.get(position).getSelectedAnswerId().equalsIgnoreCase(alExamQuestion.get(position).getCorrectedAnswerId())) {
                        if (alExamQuestion.get(position).getSelectedAnswerId().equalsIgnoreCase(alExamOption.get(position).get(i).getOption_id())) {
                            btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_red));
                        } else if (alExamQuestion.get(position).getCorrectedAnswerId().equalsIgnoreCase(alExamOption.get(position).get(i).getOption_id())) {
                            btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_green));
                        } else {
                            btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector));
                        }
                    } else if (alExamQuestion.get(position).getSelectedAnswerId().equalsIgnoreCase(alExamQuestion.get(position).getCorrectedAnswerId())) {
                        if (alExamQuestion.get(position).getSelectedAnswerId().equalsIgnoreCase(alExamOption.get(position).get(i).getOption_id())) {
                            btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_green));
                        } else {
                            btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector));
                        }
                    }
                }
                    // Buttons are added in option-list order, so the number in each label matches
                    // its place on screen.
                    holder.layout.addView(btn[i]);
            }
        }
        @Override
        public int getItemCount() {
            // One page per stored question.
            return alExamQuestion.size();
        }

        /**
         * Caches the views of summary_question_adapter so a bind does no lookups.
         */
        public class SummaryQuestionContent extends RecyclerView.ViewHolder {

            TextView tvEngQuestion, tvMarQuestion, tvHint;
            LinearLayout layout;
            FloatingActionButton fab;

            public SummaryQuestionContent(View view) {
                super(view);
                tvEngQuestion = view.findViewById(R.id.tv_eng_question);
                tvMarQuestion = view.findViewById(R.id.tv_mar_question);
                layout = view.findViewById(R.id.ll_practice_option);
                fab = view.findViewById(R.id.fab);
                tvHint = view.findViewById(R.id.tv_hint);
            }
        }
    }

    /**
     * Lists every question as a numbered row; tapping a row reveals the pager at that question.
     */
    public class QuestionListJumpAdapter extends RecyclerView.Adapter<QuestionListJumpAdapter.QuestionListContent> {

        ArrayList<SummaryDetailsmodelClass> alQuestion;
        public QuestionListJumpAdapter(ArrayList<SummaryDetailsmodelClass> alQuestion) {
            this.alQuestion = alQuestion;
        }

        @Override
        public QuestionListContent onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_content, parent,false);
            return new QuestionListContent(view);
        }

        @Override
        public void onBindViewHolder(QuestionListContent holder, final int position) {

            // Always uses the English text, whatever the switch state, reduced to plain trimmed
            // text.
            holder.tvQuestion.setText(Html.fromHtml(alQuestion.get(position).getQuestion()).toString().trim());
            // Numbers rows from one, so position 0 reads "1 . ".
            holder.tvIndex.setText(position+1+" . ");
            // A new listener is set on every bind and captures this row's final position.
            holder.cv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    question_position = String.valueOf(position);
                    // Restores the pager view that the jump button hid, undoing each of its
                    // visibility changes.
                    rv_vertical_summary_details.setVisibility(View.GONE);
                    rv_horizantal_summary_details.setVisibility(View.VISIBLE);
                    fab_jump_prac_que.setVisibility(View.VISIBLE);
                    llQuest.setVisibility(View.VISIBLE);
                    if (question_position != null && !question_position.equals("")) {
                            // Jumps to the page with no animation; the scroll listener then
                            // updates the counter.
                            rv_horizantal_summary_details.scrollToPosition(Integer.parseInt(question_position));
                    }
                }
            });


        }

        @Override
        public int getItemCount() {
            // Same count as the pager, since both adapters hold the same list.
            return  alQuestion.size();
        }

        /**
         * Caches the row views from question_list_content; the card is the tap target.
         */
        public class QuestionListContent extends RecyclerView.ViewHolder {

            TextView tvQuestion,tvIndex;
            CardView cv_question;
            public QuestionListContent(View view) {
                super(view);
                tvQuestion = view.findViewById(R.id.tv_questions);
                tvIndex = view.findViewById(R.id.tv_index);
                cv_question = view.findViewById(R.id.cv_question);
            }
        }
    }
}
