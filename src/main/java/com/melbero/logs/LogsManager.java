package com.melbero.logs;

import android.util.Log;

/**
 * The streaming client's log: its lines go to the Android log under one tag.
 */
public class LogsManager {

    private static final String TAG = "CGXLib";

    public static void LogDebug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void LogInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void LogError(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
