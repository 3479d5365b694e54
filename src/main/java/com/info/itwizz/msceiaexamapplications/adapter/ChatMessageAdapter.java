/*
 * Renders chat messages in a list: mine on the end side, others on the start side, with a
 * background colour chosen from the message's two flags.
 */
package com.info.itwizz.msceiaexamapplications.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;
import com.info.itwizz.msceiaexamapplications.classpojo.ChatMessage;

import java.util.ArrayList;

public class ChatMessageAdapter extends ArrayAdapter<ChatMessage> {

    public ChatMessageAdapter(Context context, ArrayList<ChatMessage> messages) {
        super(context, 0, messages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled; a new one is inflated only when the list has none to reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.chat_message_item, parent, false);
        }
        ChatMessage chatMessage = getItem(position);
        // Assumes the root of chat_message_item is a LinearLayout, since its gravity positions the
        // bubble.
        LinearLayout root = (LinearLayout) convertView;
        TextView tvMessage = convertView.findViewById(R.id.tv_message);

        tvMessage.setText(chatMessage.getMessage());
        root.setGravity(chatMessage.isMine() ? Gravity.END : Gravity.START);

        int colorRes;
        // Four cases: answer and mine gives chat_correct, answer and not mine chat_wrong, plain
        // and mine chat_user, plain and not mine chat_bot.
        if (chatMessage.isAnswer()) {
            colorRes = chatMessage.isMine() ? R.color.chat_correct : R.color.chat_wrong;
        } else {
            colorRes = chatMessage.isMine() ? R.color.chat_user : R.color.chat_bot;
        }
        tvMessage.setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
        return convertView;
    }
}
