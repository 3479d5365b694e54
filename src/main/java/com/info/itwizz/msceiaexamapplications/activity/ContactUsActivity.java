/*
 * Shows a contact text screen whose first paragraph is justified with transparent image spans
 * placed over its inner spaces, and whose back button returns to MainActivity.
 */
package com.info.itwizz.msceiaexamapplications.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class ContactUsActivity extends AppCompatActivity {

    private TextView tv_first;
    RelativeLayout ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        init();

        justify(tv_first);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void init() {
        tv_first = findViewById(R.id.tv_first);
        ivBack = findViewById(R.id.iv_back);
    }

    // Widens the spaces of every line except the last with transparent spans so the lines fill the view width.
    public static void justify(final TextView textView) {

        // Set after the first pass; from then on the runnable does nothing.
        final AtomicBoolean isJustify = new AtomicBoolean(false);

        // The text is read before layout, and the line offsets the layout reports later index into
        // this string.
        final String textString = textView.getText().toString();

        final TextPaint textPaint = textView.getPaint();

        final SpannableStringBuilder builder = new SpannableStringBuilder();

        // Posting delays the work until the view has been laid out, when getLineCount, getWidth
        // and getLayout return real values.
        textView.post(new Runnable() {
            @Override
            public void run() {

                if (!isJustify.get()) {

                    final int lineCount = textView.getLineCount();
                    final int textViewWidth = textView.getWidth();

                    for (int i = 0; i < lineCount; i++) {

                        int lineStart = textView.getLayout().getLineStart(i);
                        int lineEnd = textView.getLayout().getLineEnd(i);

                        String lineString = textString.substring(lineStart, lineEnd);

                        // The last line is appended unchanged so it keeps its natural width, and
                        // the loop stops there.
                        if (i == lineCount - 1) {
                            builder.append(new SpannableString(lineString));
                            break;
                        }

                        String trimSpaceText = lineString.trim();
                        String removeSpaceText = lineString.replaceAll(" ", "");

                        float removeSpaceWidth = textPaint.measureText(removeSpaceText);
                        float spaceCount = trimSpaceText.length() - removeSpaceText.length();

                        // Spreads the free width over the inner spaces: in a 400 px view, a line
                        // whose non-space text measures 340 px and that has 3 inner spaces gets 20
                        // px per space.
                        float eachSpaceWidth = (textViewWidth - removeSpaceWidth) / spaceCount;

                        SpannableString spannableString = new SpannableString(lineString);
                        for (int j = 0; j < trimSpaceText.length(); j++) {
                            char c = trimSpaceText.charAt(j);
                            if (c == ' ') {
                                Drawable drawable = new ColorDrawable(0x00FFFFFF);
                                // Each inner space is drawn as an empty drawable of that width and
                                // zero height.
                                drawable.setBounds(0, 0, (int) eachSpaceWidth, 0);
                                ImageSpan span = new ImageSpan(drawable);
                                spannableString.setSpan(span, j, j + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                        builder.append(spannableString);
                    }

                    // Joining all the lines in order rebuilds the full text, now carrying the
                    // spans.
                    textView.setText(builder);
                    isJustify.set(true);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(ContactUsActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }
}
