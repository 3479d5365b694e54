package com.info.itwizz.msceiaexamapplications;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.info.itwizz.msceiaexamapplications.manager.SQLHelper;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.ExamDataServer;

/**
 * The phone's part for tests and the start runner: the exam data server stand-in (started once per
 * JVM), the app's *.example hosts routed to it, the sound player's media info, and small helpers.
 */
public final class TestSupport {
    private static final String PORT = "test.example.port";
    private static final String INSTALLED = "test.example.handler";

    private TestSupport() {
    }

    /** Starts the stand-in (once per JVM, whatever sandbox asks) and routes the app's hosts to it. */
    public static void phone() throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        synchronized (URL.class) {
            if (System.getProperty(INSTALLED) != null) return;
            System.setProperty(PORT, Integer.toString(ExamDataServer.start(0).port()));
            // URLs made before the factory exists keep the JDK's handlers; new URL(context, spec) reuses them.
            final URL http = new URL("http://localhost/");
            final URL https = new URL("https://localhost/");
            URL.setURLStreamHandlerFactory(protocol -> {
                if (!"http".equals(protocol) && !"https".equals(protocol)) return null;
                final URL jdk = "http".equals(protocol) ? http : https;
                return new URLStreamHandler() {
                    @Override protected URLConnection openConnection(URL u) throws IOException {
                        return target(u).openConnection();
                    }
                    @Override protected URLConnection openConnection(URL u, Proxy p) throws IOException {
                        return target(u).openConnection(p);
                    }
                    private URL target(URL u) throws IOException {
                        if (u.getHost().endsWith(".example")) {
                            return new URL(http, "http://127.0.0.1:" + System.getProperty(PORT) + u.getFile());
                        }
                        return new URL(jdk, u.toExternalForm());
                    }
                };
            });
            System.setProperty(INSTALLED, "true");
        }
    }

    /** One of the stand-in's data files, as the server serves it. */
    public static JSONArray data(String name) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/data", name + ".json")), StandardCharsets.UTF_8));
    }

    /** Stores a student and the stand-in's exam data, as a login does. */
    public static SQLHelper loggedIn() throws Exception {
        SQLHelper db = new SQLHelper(RuntimeEnvironment.getApplication());
        db.insertStudentData("Institute", "I01", "S1001", "Asha", "Patil", "Computer Basics", "", "asha@example.com");
        db.insertSection(data("sec_data"));
        db.insertQuestion(data("only_question_data"));
        db.insertOption(data("only_option_data"));
        db.insertPreviousQuestion(data("previous_question_data"));
        db.insertPreviousOption(data("previous_option_data"));
        return db;
    }

    /** Runs the main looper, sleeping between passes, until the condition holds (Volley answers on its own threads). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** Builds the activity that the app started next, or null. */
    public static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) return null;
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a RecyclerView's row as a finger would, so that the app's item touch listener sees it. */
    public static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** In the open question-count dialog: picks an option (unless 0), fills From and To, and submits. */
    public static void submitCountDialog(int option, String from, String to) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (option != 0) dialog.findViewById(option).performClick();
        ((EditText) dialog.findViewById(R.id.edtfrom)).setText(from);
        ((EditText) dialog.findViewById(R.id.edtto)).setText(to);
        dialog.findViewById(R.id.btn_sbt_ab).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
