/*
 * Runs a scripted chat that greets the user and then turns into a quiz, with questions and options
 * drawn from the SQLHelper database. onCreate posts prompts into the ChatMessageAdapter list and
 * lets one reply button step through canned answers. The last reply loads the exam and hands
 * control to QuestionOptionList, which shows question k with one button per option. Each tap
 * records the pick through onOptionSelected, posts the answer, advances k and calls
 * QuestionOptionList again. After the last question, calculateMarks, saveSummaryData and a
 * ResultActivity launch run in that order, because the saved counts and status come from the
 * computed marks.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.Interface.OnOptionSelectedlistener;
import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.adapter.ChatMessageAdapter;
import com.info.itwizz.msceiaexamapplications.classpojo.ChatMessage;
import com.info.itwizz.msceiaexamapplications.classpojo.OptionDataPojo;
import com.info.itwizz.msceiaexamapplications.classpojo.QuestionDataPojo;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ChatQuestion extends AppCompatActivity implements OnOptionSelectedlistener {

    ArrayList<String> collection;
    private ListView mListView;
    private ChatMessageAdapter mAdapter;
    RelativeLayout ivBack;
    Button btnTxt;
    String message, response;
    Toolbar toolbarTop;
    TextView mTitle;
    /**
     * i indexes prompts and j the reply labels in collection; both only
     * move forward, so each greeting and reply is shown once.
     */
    int i = 0,j=0;

    SQLHelper db;
    LinearLayout layout, llayout;
    private Button[] btn;
    OnOptionSelectedlistener onOptionSelectedlistener;
    /**
     * Options for each question, keyed by that question's position in alPracticeQuestion, so the
     * single index k reaches both a question and its options.
     */
    HashMap<Integer, ArrayList<OptionDataPojo>> alPracticeOption;
    ArrayList<QuestionDataPojo> alPracticeQuestion;
    /**
     * Position of the question on screen; it only grows, and once it equals the question count
     * QuestionOptionList ends the exam.
     */
    int k = 0;
    String correctAnswer = "", wrongAnswer = "", answer_id, status = "", currentDateTime = "";
    ArrayList<String> prompts;

    /**
     * Two points per correct answer, summed by calculateMarks and later read by saveSummaryData to
     * derive the correct count.
     */
    int marks = 0;
    String totalMarks = "";
    /** Frees each sound's player once it has played. */
    private final MediaPlayer.OnCompletionListener releasePlayer = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            mp.release();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_question);
        init();
        mTitle.setText("Chat Question");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        prompts.add("Hi");
        prompts.add("WelCome To Quizhub");
        prompts.add("Can i start your exam");


        collection.add("hello");
        collection.add("Thank You");
        collection.add("Yes");

        mAdapter = new ChatMessageAdapter(this, new ArrayList<ChatMessage>());

        mListView.setAdapter(mAdapter);

        response = prompts.get(i);

        // The first prompt is posted before any tap; each later tap posts the next prompt.
        mimicOtherMessage(response);

        btnTxt.setText(collection.get(j));
        btnTxt.setVisibility(View.VISIBLE);

        btnTxt.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                message = btnTxt.getText().toString();
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                btnTxt.setText("");
                mListView.setSelection(mAdapter.getCount() - 1);

                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.correct);
                mp.setOnCompletionListener(releasePlayer);
                mp.start();

                // Trace of the three taps: "hello" moves j to 1 and posts "hello"; "Thank You"
                // moves j to 2; on "Yes" j is already the last index, so the else branch starts
                // the quiz.
                if (collection.size() - 1 > j) {
                    btnTxt.setVisibility(View.VISIBLE);
                    j++;
                    btnTxt.setText(collection.get(j));
                    sendMessage(message);
                } else {
                    sendMessage("Yes");

                    // Both lists are emptied before reloading so question positions and option
                    // keys start at 0 and stay aligned.
                    alPracticeQuestion.clear();
                    alPracticeOption.clear();
                    alPracticeQuestion = db.getExamQuestion();
                    for (int q = 0; q < alPracticeQuestion.size(); q++)
                        alPracticeOption.put(q, db.getPracticeOption(alPracticeQuestion.get(q).getQuestion_id()));
                    QuestionOptionList();

                }

                // After the third tap i is at its last index, so the reply button is hidden while
                // the quiz takes over.
                if (prompts.size() - 1 > i) {
                    i++;
                    response = prompts.get(i);
                    mimicOtherMessage(response);
                } else {
                    btnTxt.setVisibility(View.GONE);
                }
            }
        });
    }

    public void init() {
        db = new SQLHelper(this);
        alPracticeOption = new HashMap<>();
        alPracticeQuestion = new ArrayList<>();
        layout = findViewById(R.id.ll_practice_option);
        llayout = findViewById(R.id.ll);
        mListView = findViewById(R.id.listView);
        mTitle = findViewById(R.id.tv_title);
        toolbarTop = findViewById(R.id.toolbar_chat);
        ivBack = findViewById(R.id.iv_back);
        btnTxt = findViewById(R.id.btn_txt);
        prompts = new ArrayList<>();
        collection = new ArrayList<>();

        onOptionSelectedlistener = this;
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void QuestionOptionList() {
        llayout.setVisibility(View.VISIBLE);
        if (alPracticeQuestion.size() > k) {

            // Removing the old buttons first leaves only the current question's options on screen
            // to tap.
            layout.removeAllViews();

            // Html.fromHtml turns the stored question markup into styled text; the concatenation
            // then keeps only its plain characters.
            response = " Q. " + Html.fromHtml(alPracticeQuestion.get(k).getQuestion());

            mimicOtherMessage(response);

            btn = new Button[alPracticeOption.get(k).size()];

            for (int i = 0; i < alPracticeOption.get(k).size(); i++) {

                layout.setOrientation(LinearLayout.VERTICAL);
                btn[i] = new Button(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                layoutParams.setMargins(10, 5, 10, 5);
                btn[i].setLayoutParams(layoutParams);
                btn[i].setPadding(20, 0, 0, 0);
                btn[i].setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                btn[i].setBackgroundColor(Color.WHITE);
                btn[i].setTypeface(btn[i].getTypeface(), Typeface.SANS_SERIF.getStyle());

                // The option id becomes the button's view id, so the click handler can compare
                // v.getId() with the correct option id; option ids must be numeric strings for
                // Integer.parseInt.
                btn[i].setId(Integer.parseInt(alPracticeOption.get(k).get(i).getOption_id()));
                // Options are numbered from 1, e.g. the third reads "3 .      " followed by its
                // plain text.
                btn[i].setText((i + 1) + " .      " + Html.fromHtml(alPracticeOption.get(k).get(i).getOption()));

                final int finalI = i;
                btn[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        message = btn[finalI].getText().toString();

                        if (TextUtils.isEmpty(message)) {
                            return;
                        }
                        mListView.setSelection(mAdapter.getCount() - 1);

                        btn[finalI].refreshDrawableState();

                        try {
                            answer_id = "";
                            // The question's own option id is taken as the correct answer and
                            // compared as text with the tapped id, e.g. "42" against 42 turned
                            // into "42".
                            answer_id = String.valueOf(Html.fromHtml(alPracticeQuestion.get(k).getOption_id()));
                            String str = String.valueOf(v.getId());
                            if (answer_id.equals(str)) {
                                // The listener is this activity, so the choice and its correctness
                                // are stored in the option and question lists before the bubble is
                                // posted.
                                onOptionSelectedlistener.onOptionSelected(k, finalI, true);
                                correctMessage(message);
                                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.correct);
                                mp.setOnCompletionListener(releasePlayer);
                                mp.start();
                            } else {
                                onOptionSelectedlistener.onOptionSelected(k, finalI, false);
                                wrongMessage(message);
                                MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.wrong);
                                mp.setOnCompletionListener(releasePlayer);
                                mp.start();
                            }
                        } catch (Exception e) {
                            Log.e("onClickOption: ", e.toString());
                        }
                        // k advances even when the check throws, so that question keeps its
                        // earlier correctness and the recursive call moves on to the next
                        // question.
                        k++;
                        QuestionOptionList();
                    }
                });
                layout.addView(btn[i]);
            }
        } else {
            // Scoring has to come before saving, since saveSummaryData reads the marks and status
            // that calculateMarks sets.
            llayout.setVisibility(View.GONE);
            calculateMarks();
            saveSummaryData();
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("total_marks", totalMarks);
            intent.putExtra("status", status);
            startActivity(intent);
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }

    /**
     * sendMessage and correctMessage pass true as the first ChatMessage flag, while
     * mimicOtherMessage and wrongMessage pass false; the second flag is true only for the two
     * answer bubbles.
     */
    private void sendMessage(String s) {
        ChatMessage chatMessage = new ChatMessage(s, true, false);
        mAdapter.add(chatMessage);

    }

    private void mimicOtherMessage(String s2) {
        ChatMessage chatMessage = new ChatMessage(s2, false, false);
        mAdapter.add(chatMessage);
    }

    private void wrongMessage(String s) {
        ChatMessage chatMessage = new ChatMessage(s, false, true);
        mAdapter.add(chatMessage);
    }

    private void correctMessage(String s) {
        ChatMessage chatMessage = new ChatMessage(s, true, true);
        mAdapter.add(chatMessage);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ChatQuestion.this, MainActivity.class);

        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * Records the pick: exactly one option of the question is marked selected, so saveSummaryData
     * can store it. The question's correctness is overwritten each time.
     */
    @Override
    public void onOptionSelected(int questionIndex, int optionIndex, boolean isCorrect) {

        // Set answer flag at option level
        alPracticeOption.get(questionIndex).get(optionIndex).setSelected(true);
        // Reset other options
        for (int i = 0; i < alPracticeOption.get(questionIndex).size(); i++) {
            if (i != optionIndex) {
                alPracticeOption.get(questionIndex).get(i).setSelected(false);
            }
        }

        // Set correctness for question
        alPracticeQuestion.get(questionIndex).setCorrect(isCorrect);
    }

    /**
     * Adds two marks per question flagged correct and passes only above 25: 13 correct answers
     * give 26 and Pass, 12 give 24 and Fail.
     */
    private void calculateMarks() {
        for (int i = 0; i < alPracticeQuestion.size(); i++) {
            if (alPracticeQuestion.get(i).isCorrect()) {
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

    public void saveSummaryData() {

        // Derives the correct count back from marks, e.g. 26 / 2 = 13, and takes the wrong count
        // as 25 minus that, here 12.
        correctAnswer = String.valueOf(marks / 2);
        wrongAnswer = String.valueOf(25 - Integer.parseInt(correctAnswer));
        // One timestamp is taken here and written with the summary row and every detail row, so
        // all rows from this exam carry the same value.
        currentDateTime = getCurrentTime();
        db.addSummaryData(correctAnswer, wrongAnswer, status, currentDateTime);
        for (int i = 0; i < alPracticeQuestion.size(); i++) {
            String question_id = alPracticeQuestion.get(i).getQuestion_id();
            String option_id = null;
            // option_id stays null for a question with no option marked selected.
            for (int j = 0; j < alPracticeOption.get(i).size(); j++) {
                if (alPracticeOption.get(i).get(j).isSelected()) {
                    option_id = alPracticeOption.get(i).get(j).getOption_id();
                }
            }
            db.addSummaryDetailsData(question_id, option_id, currentDateTime);
        }
        // Once more than 50 summaries are stored, each save ends with one call to deleteFirstRow.
        if (db.getSummaryCount() > 50) {
            db.deleteFirstRow();
        }
    }

    /**
     * Minute-precision timestamp, day first, formatted in the device's default locale.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm").format(Calendar.getInstance().getTime());
    }


}
