/*
 * Drives the chat exam screen end to end. The student clicks the reply button through a fixed
 * greeting exchange, then answers all 25 questions by tapping option buttons whose view ids are
 * option ids: right for the first 13 and wrong for the rest. The test then checks the intent
 * started for the result screen and the one summary row saved. It also checks that every media
 * player created during the run has reached its end state.
 */
package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.info.itwizz.msceiaexamapplications.activity.ChatQuestion;
import com.info.itwizz.msceiaexamapplications.activity.ResultActivity;
import com.info.itwizz.msceiaexamapplications.classpojo.ChatMessage;
import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The chat test, from the greeting to the saved result. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void greetingThenQuestionsThenResult() throws Exception {
        TestSupport.phone();
        SQLHelper db = TestSupport.loggedIn();
        List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Records the shadow of each MediaPlayer as it is created, so the end of the test can
        // count them and check each one's state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        Set<Integer> right = new HashSet<>();
        JSONArray q = TestSupport.data("only_question_data");
        // Each question's option_id is its right answer; the set is matched against option button
        // ids below.
        for (int i = 0; i < q.length(); i++) right.add(q.getJSONObject(i).getInt("option_id"));
        Activity chat = Robolectric.buildActivity(ChatQuestion.class).setup().get();
        Button reply = chat.findViewById(R.id.btn_txt);
        ListAdapter talk = ((ListView) chat.findViewById(R.id.listView)).getAdapter();

        for (String s : new String[]{"hello", "Thank You", "Yes"}) {
            assertEquals(s, reply.getText().toString());
            reply.performClick();
        }
        assertEquals(View.GONE, reply.getVisibility());
        String[] said = {"Hi", "hello", "WelCome To Quizhub", "Thank You", "Can i start your exam", "Yes"};
        for (int i = 0; i < said.length; i++) {
            ChatMessage m = (ChatMessage) talk.getItem(i);
            assertEquals(said[i], m.getMessage());
            assertEquals(i % 2 == 1, m.isMine());
        }

        ViewGroup options = chat.findViewById(R.id.ll_practice_option);
        for (int n = 0; n < 25; n++) {
            assertTrue(((ChatMessage) talk.getItem(talk.getCount() - 1)).getMessage().startsWith(" Q. "));
            assertEquals(4, options.getChildCount());
            int before = talk.getCount();
            for (int k = 0; ; k++) {
                // Comparing with n < 13 picks a right option for questions 0 to 12 and a wrong one
                // for 13 to 24. The loop has no bound, so each question needs a matching option
                // among its four buttons.
                if (right.contains(options.getChildAt(k).getId()) == (n < 13)) {
                    options.getChildAt(k).performClick();
                    break;
                }
            }
            // The first message added after the click, at the old count, is the answer.
            ChatMessage answer = (ChatMessage) talk.getItem(before);
            assertTrue(answer.isAnswer());
            assertEquals(n < 13, answer.isMine());
        }

        Intent result = shadowOf(chat).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // Thirteen right answers out of 25 must come back as these marks and a pass.
        assertEquals("26", result.getStringExtra("total_marks"));
        assertEquals("Pass", result.getStringExtra("status"));
        assertEquals(1, db.getSummary().size());
        assertEquals("13", db.getSummary().get(0).getCorrectAnswer());
        // Advancing the main looper one second lets pending main-thread work run, after which
        // every player is expected to be in END.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(28, sounds.size());
        for (ShadowMediaPlayer sound : sounds) assertEquals(ShadowMediaPlayer.State.END, sound.getState());
    }
}
