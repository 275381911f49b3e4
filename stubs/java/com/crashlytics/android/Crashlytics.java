/*
 * Stand-in for the Crashlytics crash reporter (not served by any registry here): only the members
 * the app calls. Exceptions go to the Android log; crash() really throws.
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public static Crashlytics getInstance() {
        return INSTANCE;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logged exception", throwable);
    }

    public void crash() {
        throw new RuntimeException("This is a crash");
    }
}
