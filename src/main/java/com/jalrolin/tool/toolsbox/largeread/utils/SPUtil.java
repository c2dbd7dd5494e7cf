package com.jalrolin.tool.toolsbox.largeread.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flag store (permission answers), kept in the shared preferences file "sp".
 */
public final class SPUtil {

    private static SPUtil instance;
    private final Context application;
    private final Prefs prefs;

    private SPUtil(Context context) {
        // The application context is kept so the singleton holds no activity.
        application = context.getApplicationContext();
        prefs = new Prefs(context.getApplicationContext().getSharedPreferences("sp", Context.MODE_PRIVATE));
    }

    /**
     * synchronized stops two threads from each building an instance.
     */
    public static synchronized SPUtil getInstance(Context context) {
        // one per application: a test host starts a new application for each test
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new SPUtil(context);
        }
        return instance;
    }

    public Prefs getPrefs() {
        return prefs;
    }

    public static final class Prefs {
        private final SharedPreferences sp;

        Prefs(SharedPreferences sp) {
            this.sp = sp;
        }

        public void putBoolean(String key, boolean value) {
            // apply writes in the background; the new value is readable from this
            // SharedPreferences at once.
            sp.edit().putBoolean(key, value).apply();
        }
    }
}
