/*
 * Shows a practice set of questions from the local SQLHelper store, one question per page in a
 * horizontal pager, with a vertical list for jumping straight to any question. onCreate reads the
 * intent extras and loads the questions, either by a from/to range ("Custom") or by a count. It
 * then loads each question's options into a map keyed by the question's index in the list; both
 * adapters share that same list and map. Tapping an option button in PracticeQuestionAdapter calls
 * back into onOptionSelected, which rewrites the selected and correct flags in the shared map and
 * rebinds that one page so its buttons are recoloured. The language switch rebinds every page to
 * swap between the English and Marathi question text.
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
import android.util.Log;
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

import com.info.itwizz.msceiaexamapplications.Interface.OnOptionSelectedlistener;
import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.OptionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.QuestionDataPojo;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeQuestionActivity extends AppCompatActivity implements OnOptionSelectedlistener {
    /**
     * Holds the "radio_button_option" extra, which is either "Custom" or a question count; in the
     * Custom path it is overwritten with the number of loaded questions, so the scroll listener
     * can always parse it as the total.
     */
    public String rbNmber = "";
    public String practiceCategory = "";
    public String categoryId = "";
    /**
     * Set by a jump-list tap to the chosen row index as a string, then parsed to scroll the pager
     * to that page.
     */
    public String question_position = "";
    SQLHelper sqlHelper;
    Toolbar toolbarTop;
    RecyclerView recyclerView, rvVerticalPractice;
    TextView mTitle, tvEng, tvMar, tvTimetxt, tvTotItem, tvCounter;
    ArrayList<QuestionDataPojo> alPracticeQuestion;
    /**
     * Keyed by the question's 0-based index in alPracticeQuestion, not by question id, so key i
     * and pager page i must be the same question; onOptionSelected and onBindViewHolder both index
     * the map with the adapter position.
     */
    HashMap<Integer, ArrayList<OptionDataPojo>> alPracticeOption;
    LinearLayoutManager mLinearLayoutManager;
    PracticeQuestionAdapter practiceQuestionAdapter;
    LinearLayoutManager llManager;
    RelativeLayout ivBack;
    FloatingActionButton fabJumpQuestion;
    Switch sTranslator;
    LinearLayout linear_layout_quest;
    PracticeQuestionListJumpAdapter practiceQuestionListJumpAdapter;
    /**
     * Only read when the extras are present, and only parsed as ints in the Custom branch.
     */
    String from = "", to = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_question);
        alPracticeOption = new HashMap<>();

        // Must run before the views below are used; it also creates sqlHelper, which the loading
        // step needs.
        init();


        rbNmber = getIntent().getStringExtra("radio_button_option");
        practiceCategory = getIntent().getStringExtra("category_name");
        categoryId = getIntent().getStringExtra("category_id");

        if (getIntent().hasExtra("from"))
            from = getIntent().getStringExtra("from");

        if (getIntent().hasExtra("to"))
            to = getIntent().getStringExtra("to");

        // Falls back to a fixed title when the category name is empty.
        if (practiceCategory.equals("") || practiceCategory.isEmpty() || practiceCategory.equals(null)) {
            mTitle.setText("MSCEIA");
        } else {
            mTitle.setText(practiceCategory);
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
            }
        });
        // Horizontal list that acts as a one-question-per-page pager once the snap helper below is
        // attached.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setHasFixedSize(true);



        // Custom loads by the from/to bounds; otherwise rbNmber is parsed as the number of
        // questions to request. For example, a Custom range that returns 6 questions sets rbNmber
        // to "6", so the header reads "n" of "6".
        if(rbNmber.equalsIgnoreCase("Custom")){
            alPracticeQuestion = sqlHelper.getPracticeQuestionFromTo(categoryId, Integer.parseInt(from), Integer.parseInt(to));
            rbNmber = alPracticeQuestion.size() + "";

            if(alPracticeQuestion.size()>0){
                for (int i = 0; i < alPracticeQuestion.size(); i++) {
                    // One option list per question, stored under the same index the question has
                    // in the list.
                    alPracticeOption.put(i, sqlHelper.getPracticeOption(alPracticeQuestion.get(i).getQuestion_id()));
                }
            }

        }
        else{
            alPracticeQuestion = sqlHelper.getPracticeQuestion(categoryId, Integer.parseInt(rbNmber));
            for (int i = 0; i < alPracticeQuestion.size(); i++) {
                alPracticeOption.put(i, sqlHelper.getPracticeOption(alPracticeQuestion.get(i).getQuestion_id()));
            }
        }




        System.out.println("alPracticeOption Size " + alPracticeOption.size());
        // Both adapters get the same list and map instances, so changes made in onOptionSelected
        // show up when the pager rebinds a page.
        practiceQuestionAdapter = new PracticeQuestionAdapter(alPracticeQuestion, alPracticeOption);
        practiceQuestionAdapter.setOnOptionSelectedlistener(this);
        recyclerView.setAdapter(practiceQuestionAdapter);

        // Makes each fling settle on exactly one question page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);


        llManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvVerticalPractice.setLayoutManager(llManager);
        rvVerticalPractice.setHasFixedSize(true);
        practiceQuestionListJumpAdapter = new PracticeQuestionListJumpAdapter(alPracticeQuestion);
        rvVerticalPractice.setAdapter(practiceQuestionListJumpAdapter);

        // Swaps the pager, its header and this button for the jump list; the jump adapter's row
        // click swaps them back.
        fabJumpQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setVisibility(View.GONE);
                linear_layout_quest.setVisibility(View.GONE);
                fabJumpQuestion.setVisibility(View.GONE);
                rvVerticalPractice.setVisibility(View.VISIBLE);
            }
        });

        sTranslator.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Rebinding every page is what changes the question text, because onBindViewHolder
                // reads sTranslator.isChecked(); the inactive language label is drawn in a mostly
                // transparent black.
                if (isChecked) {
                    {
                        practiceQuestionAdapter.notifyDataSetChanged();
                        tvMar.setTextColor(Color.parseColor("#000000"));
                        tvEng.setTextColor(Color.parseColor("#1A000000"));
                    }
                } else {
                    {
                        practiceQuestionAdapter.notifyDataSetChanged();
                        tvEng.setTextColor(Color.parseColor("#000000"));
                        tvMar.setTextColor(Color.parseColor("#1A000000"));
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition is 0-based, so adding 1 gives a 1-based counter:
                // the third page shows 3. The total is re-parsed from rbNmber on every scroll
                // event.
                int curPos = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                curPos += 1;
                tvCounter.setText(String.valueOf(curPos));

                int totItem = Integer.parseInt(rbNmber);
                tvTotItem.setText(String.valueOf(totItem));
            }
        });

    }

    /**
     * mTitle and ivBack are looked up inside the toolbar rather than the whole layout.
     */
    private void init() {
        sqlHelper = new SQLHelper(this);
        alPracticeQuestion = new ArrayList<>();
        fabJumpQuestion = findViewById(R.id.fab_jump_question);
        sTranslator = findViewById(R.id.simpleSwitch);
        tvTimetxt = findViewById(R.id.time_text);
        toolbarTop = findViewById(R.id.toolbar_prac);
        mTitle = toolbarTop.findViewById(R.id.tv_title);
        ivBack = toolbarTop.findViewById(R.id.iv_back);

        tvMar = findViewById(R.id.tvMar);
        tvEng = findViewById(R.id.tvEng);

        tvTotItem = findViewById(R.id.tv_tot_item);
        tvCounter = findViewById(R.id.tv_counter);

        recyclerView = findViewById(R.id.rv_horizantal_practice);
        rvVerticalPractice = findViewById(R.id.rv_vertical_practice);
        linear_layout_quest = findViewById(R.id.linear_layout_quest);
    }

    /**
     * position is the question index, option_index the tapped button's index, and value whether
     * the tapped option matched the question's answer id. On a wrong answer every other option is
     * cleared, then the option whose id hashCode equals the question's option_id hashCode is
     * marked selected and correct; the tapped option stays selected but its correct flag is left
     * as it was. For example, with four options, the answer at index 2 and a wrong tap on index 0
     * (correct flag false), index 0 draws red, index 2 green, and 1 and 3 plain. On a right answer
     * only the tapped option stays selected and correct.
     */
    @Override
    public void onOptionSelected(int position, int option_index, boolean value) {

        alPracticeOption.get(position).get(option_index).setSelected(true);
        for (int p = 0; p < alPracticeOption.get(position).size(); p++) {

            if (!value) {
                if (p != option_index) {
                    alPracticeOption.get(position).get(p).setSelected(false);
                    alPracticeOption.get(position).get(p).setCorrectedAnswer(false);
                }


                if (alPracticeQuestion.get(position).getOption_id().hashCode() == alPracticeOption.get(position).get(p).getOption_id().hashCode()) {

                    alPracticeOption.get(position).get(p).setSelected(true);
                    alPracticeOption.get(position).get(p).setCorrectedAnswer(true);
                }
            }
            if (value) {
                if (p == option_index) {
                    alPracticeOption.get(position).get(p).setSelected(true);
                    alPracticeOption.get(position).get(p).setCorrectedAnswer(true);
                }

                if (p != option_index) {
                    alPracticeOption.get(position).get(p).setSelected(false);
                    alPracticeOption.get(position).get(p).setCorrectedAnswer(false);
                }


            }

        }


        // Records the result on the question; notifyItemChanged then rebinds only this page,
        // rebuilding its buttons with colours taken from the updated flags.
        alPracticeQuestion.get(position).setCorrect(value);


        practiceQuestionAdapter.notifyItemChanged(position);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    /**
     * One page per question; each bind rebuilds that page's option buttons from alPracticeOption
     * and wires them to report taps through onOptionSelectedlistener.
     */
    public class PracticeQuestionAdapter extends RecyclerView.Adapter<PracticeQuestionAdapter.PracticeQuestionContent> {

        public ArrayList<QuestionDataPojo> alPracticeQuestion;
        /**
         * Answer id of the question whose option was tapped last, rewritten on every tap.
         */
        String answer_id = "";
        HashMap<Integer, ArrayList<OptionDataPojo>> alPracticeOption;
        /**
         * Reassigned on every bind; each button's listener captures its own position and finalI,
         * so nothing reads an earlier array after the next bind.
         */
        private Button[] btn;
        private OnOptionSelectedlistener onOptionSelectedlistener;

        public PracticeQuestionAdapter(ArrayList<QuestionDataPojo> alPracticeQuestion, HashMap<Integer, ArrayList<OptionDataPojo>> alPracticeOption) {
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
        public void onBindViewHolder(final PracticeQuestionContent holder, final int position) {
            // Only the last page shows the fab, which leaves the screen.
            if (position == (alPracticeQuestion.size() - 1)) {
                holder.fab.setVisibility(View.VISIBLE);
                holder.fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                });
            } else {
                holder.fab.setVisibility(View.GONE);
            }


            // The switch state is read at bind time, which is why the switch listener has to call
            // notifyDataSetChanged.
            if (sTranslator.isChecked()) {
                holder.tvEngQuestion.setVisibility(View.GONE);

                holder.tvMarQuestion.setVisibility(View.VISIBLE);
                holder.tvMarQuestion.setText(Html.fromHtml(alPracticeQuestion.get(position).getMarathi_question()).toString().trim());
            } else {
                holder.tvMarQuestion.setVisibility(View.GONE);
                holder.tvEngQuestion.setVisibility(View.VISIBLE);
                holder.tvEngQuestion.setText(Html.fromHtml(alPracticeQuestion.get(position).getQuestion()).toString().trim());
            }

            // A recycled holder still contains the previous question's buttons, so they are
            // removed before the new ones are added.
            holder.layout.removeAllViews();
            btn = new Button[alPracticeOption.get(position).size()];
            for (int i = 0; i < alPracticeOption.get(position).size(); i++) {
                holder.layout.setOrientation(LinearLayout.VERTICAL);

                btn[i] = new Button(PracticeQuestionActivity.this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 10, 10, 10);
                btn[i].setLayoutParams(lp);
                btn[i].setPadding(0, 0, 0, 0);
                btn[i].setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                btn[i].setTypeface(btn[i].getTypeface(), Typeface.SANS_SERIF.getStyle());
                // The button's view id is the option id parsed as an int; the click handler
                // compares it with the question's answer id. A non-numeric option id throws
                // NumberFormatException here.
                btn[i].setId(Integer.parseInt(alPracticeOption.get(position).get(i).getOption_id()));
                btn[i].setText((i + 1) + " .      " + Html.fromHtml(alPracticeOption.get(position).get(i).getOption()));

                // Selected and correct draws green, selected and not correct draws red, and
                // unselected uses the default selector.
                if (alPracticeOption.get(position).get(i).isSelected()) {
                    if (alPracticeOption.get(position).get(i).isCorrectedAnswer()) {
                        btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_green));
                    } else {
                        btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector_red));
                    }
                } else {
                    btn[i].setBackground(getResources().getDrawable(R.drawable.button_selector));
                }

                final int finalI = i;
                btn[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // The question's option_id is passed through Html.fromHtml and
                            // compared as text with the button's id, so an option_id of "17"
                            // matches the button whose id is 17. Any exception in the handler is
                            // only logged.
                            answer_id = String.valueOf(Html.fromHtml(alPracticeQuestion.get(position).getOption_id()));
                            String resultId = String.valueOf(view.getId());

                            if (answer_id.equals(resultId)) {
                                onOptionSelectedlistener.onOptionSelected(position, finalI, true);
                                // Sets the colour at once on the tapped view; the rebind triggered
                                // by onOptionSelected then redraws the whole page from the map
                                // flags.
                                view.setBackground(getResources().getDrawable(R.drawable.button_selector_green));
                            } else {
                                onOptionSelectedlistener.onOptionSelected(position, finalI, false);
                                alPracticeQuestion.get(position).setCorrect(false);
                                view.setBackground(getResources().getDrawable(R.drawable.button_selector_red));
                            }

                        } catch (Exception e) {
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
            TextView tvEngQuestion, tvMarQuestion;
            LinearLayout layout;
            FloatingActionButton fab;

            public PracticeQuestionContent(View itemView) {
                super(itemView);

                tvEngQuestion = itemView.findViewById(R.id.tv_eng_question);
                tvMarQuestion = itemView.findViewById(R.id.tv_mar_question);
                layout = itemView.findViewById(R.id.ll_practice_option);
                fab = itemView.findViewById(R.id.fab);
            }
        }
    }

    /**
     * Jump list with one row per question, numbered from 1; tapping a row hides the list, shows
     * the pager again and scrolls it to that question.
     */
    public class PracticeQuestionListJumpAdapter extends RecyclerView.Adapter<PracticeQuestionListJumpAdapter.QuestionListContent> {

        ArrayList<QuestionDataPojo> alPracticeQuestion;

        public PracticeQuestionListJumpAdapter(ArrayList<QuestionDataPojo> alPracticeQuestion) {
            this.alPracticeQuestion = alPracticeQuestion;
        }

        @Override
        public QuestionListContent onCreateViewHolder(ViewGroup parent, int viewType) {
            View main_holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_list_content, parent, false);
            return new QuestionListContent(main_holder);
        }

        @Override
        public void onBindViewHolder(QuestionListContent holder, final int position) {
            holder.tvQuestion.setText(Html.fromHtml(alPracticeQuestion.get(position).getQuestion()).toString().trim());
            holder.tvIndex.setText((position + 1) + " . ");

            holder.cv_question.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured at bind time, so it is the row's index in the shared
                    // question list and also the matching pager page.
                    question_position = String.valueOf(position);

                    rvVerticalPractice.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    fabJumpQuestion.setVisibility(View.VISIBLE);
                    linear_layout_quest.setVisibility(View.VISIBLE);

                    if(question_position != null && !question_position.equals(""))
                        recyclerView.scrollToPosition(Integer.parseInt(question_position));
                }
            });
        }

        @Override
        public int getItemCount() {
            return alPracticeQuestion.size();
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
