package com.info.itwizz.msceiaexamapplications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.info.itwizz.msceiaexamapplications.activity.LiveSessionActivity;
import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.activity.YoutubePlayer;
import com.info.itwizz.msceiaexamapplications.activity.YoutubePlayer_Live;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

/** Jobs 10 and 11: lesson and live videos fetched from the server, the offline panel, the players. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {

    private ConnectivityManager cm;
    private NetworkInfo online;

    @Before
    public void setUp() throws Exception {
        TestSupport.phone();
        cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved before any test clears it, so that setActiveNetworkInfo(online) restores the
        // connected state.
        online = cm.getActiveNetworkInfo();
    }

    private static RecyclerView filled(Activity a, int rows) throws Exception {
        RecyclerView list = a.findViewById(R.id.rv_lesson);
        // Volley answers on its own threads, so this polls until the row count matches; both
        // screens use rv_lesson for their list.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.offlinelayout).getVisibility());
        return list;
    }

    private static void plays(Class<?> player, String key) {
        Activity next = TestSupport.next();
        assertEquals(player, next.getClass());
        assertEquals(key, next.getIntent().getStringExtra("video_key"));
        // The key must reach the player view too, appearing among its visible texts.
        assertTrue(TestSupport.texts(next.findViewById(R.id.youtube_player_view)).contains("Playing video " + key));
    }

    @Test
    public void lessonTabListsTheVideosAndPlaysTheTappedOne() throws Exception {
        TestSupport.loggedIn();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The lesson list fills with three rows, and tapping row 1 must play that row's key.
        TestSupport.tap(filled(main, 3), 1);
        plays(YoutubePlayer.class, "Xc7vRb2NdQe");
    }

    @Test
    public void lessonTabOfflineShowsThePanelAndRetryLoadsOnceOnline() throws Exception {
        TestSupport.loggedIn();
        // The network is cleared before the activity is built, so the screen starts offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View panel = main.findViewById(R.id.offlinelayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_lesson).getVisibility());

        main.findViewById(R.id.btn_retry).performClick();
        // Retrying while still offline only shows a toast and keeps the panel visible.
        assertEquals("No internet connection..!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, panel.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        main.findViewById(R.id.btn_retry).performClick();
        // Once the network is back, a second retry loads the list and hides the panel.
        filled(main, 3);
    }

    @Test
    public void liveSessionsTellWhenTheServerFails() throws Exception {
        // A separate local server that answers every path with status 500 and a "{}" body; port 0
        // takes any free port.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        failing.start();
        String port = System.getProperty("test.example.port");
        // TestSupport's URL handler reads this property on each connection, so changing it sends
        // the .example hosts to the failing server.
        System.setProperty("test.example.port", Integer.toString(failing.getAddress().getPort()));
        try {
            Robolectric.buildActivity(LiveSessionActivity.class).setup();
            TestSupport.idleUntil(() -> "Failed to retrieve data".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("test.example.port", port);
            failing.stop(0);
        }
    }

    @Test
    public void liveSessionsStartedOfflineLoadOnRetryAndPlayTheTappedOne() throws Exception {
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity live = Robolectric.buildActivity(LiveSessionActivity.class).setup().get();
        assertEquals(View.VISIBLE, live.findViewById(R.id.offlinelayout).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.rv_lesson).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        live.findViewById(R.id.btn_retry).performClick();
        // The live list fills with two rows once online, and the tapped second row must open the
        // live player with its key.
        TestSupport.tap(filled(live, 2), 1);
        plays(YoutubePlayer_Live.class, "Mp8dWx2HfKu");
    }
}
