package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.activity.ContactUsActivity;
import com.info.itwizz.msceiaexamapplications.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contact text justified, back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    /**
     * Under Robolectric's legacy graphics (the native runtime has no Linux Arm build) a line breaks
     * only at '\n': the one-paragraph contact text is one line, the last, so it stays as it is;
     * the screen's justify on three paragraphs widens the spaces of all lines but the last.
     */
    @Test
    public void textIsJustifiedAndBackOpensTheMainScreen() {
        Activity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        TextView tv = contact.findViewById(R.id.tv_first);
        assertEquals(contact.getString(R.string.contact_text), tv.getText().toString());
        assertEquals(0, ((Spanned) tv.getText()).getSpans(0, tv.length(), ImageSpan.class).length);

        tv.setText("Write to us\nat the support desk\nany day");
        ContactUsActivity.justify(tv);
        shadowOf(getMainLooper()).idle();
        assertEquals("Write to us\nat the support desk\nany day", tv.getText().toString());
        Spanned text = (Spanned) tv.getText();
        Layout layout = tv.getLayout();
        int[] spaces = {2, 3, 0};
        assertEquals(3, layout.getLineCount());
        for (int i = 0; i < 3; i++) {
            assertEquals("line " + i, spaces[i], text.getSpans(layout.getLineStart(i), layout.getLineEnd(i) - 1, ImageSpan.class).length);
        }

        contact.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(contact).getNextStartedActivity().getComponent().getClassName());
        assertTrue(contact.isFinishing());
    }
}
