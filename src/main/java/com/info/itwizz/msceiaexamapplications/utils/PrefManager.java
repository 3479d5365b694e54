/*
 * Keeps the student's logged-in flag in a private shared-preferences file; edits go through
 * apply(), which updates the in-memory values at once and writes them to disk in the background.
 */
package com.info.itwizz.msceiaexamapplications.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    private static final String PREF_NAME = "msceia_pref";
    private static final String KEY_LOGGED_IN = "is_logged_in";

    private SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLoggedIn(boolean loggedIn) {
        pref.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_LOGGED_IN, false);
    }

    /**
     * Removes every key in the file, not only the logged-in flag.
     */
    public void clearPreferences() {
        pref.edit().clear().apply();
    }
}
