/*
 * Drives the app's opening screens under Robolectric and checks which activity each one starts, by
 * reading the start intents Robolectric records. The splash tests read the application's record,
 * since the splash starts its next screen only after a wait. The welcome tests click its button
 * and read the intent the welcome activity recorded, with the logged-in flag set in preferences
 * beforehand or left unset.
 */
package com.info.itwizz.msceiaexamapplications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.info.itwizz.msceiaexamapplications.activity.LoginScreenActivity;
import com.info.itwizz.msceiaexamapplications.activity.MainActivity;
import com.info.itwizz.msceiaexamapplications.activity.SplashActivity;
import com.info.itwizz.msceiaexamapplications.activity.WelcomeActivity;
import com.info.itwizz.msceiaexamapplications.utils.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash leads to the welcome screen, whose button leads to the login or the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensWelcomeAfterItsWait() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        final Application app = RuntimeEnvironment.getApplication();
        // Polls rather than idling once, because the splash starts the next screen later;
        // idleUntil throws "timed out" after 1000 passes.
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leavingTheSplashBeforeItsWaitOpensNothing() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup().get().onBackPressed();
        // Waits in real time rather than idling the looper, then expects that leaving the splash
        // left no start intent queued.
        Thread.sleep(2500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void welcomeLeadsToLoginWhenNoStudentIsLoggedIn() {
        assertEquals(LoginScreenActivity.class.getName(), pressGetStarted());
    }

    @Test
    public void welcomeLeadsToMainWhenAStudentIsLoggedIn() {
        // Set before the welcome screen is built so that its click reads the flag; the other
        // welcome test relies on Robolectric giving each test fresh preferences.
        new PrefManager(RuntimeEnvironment.getApplication()).setLoggedIn(true);
        assertEquals(MainActivity.class.getName(), pressGetStarted());
    }

    private static String pressGetStarted() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.btn_get_started).performClick();
        // getNextStartedActivity also removes the intent it returns, so each call sees a start
        // only once.
        return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
    }
}
