/*
 * Shows long toasts from any thread by posting them to the UI thread of the activity held by
 * AppContextHolder. When no activity is held, runOnUiThread drops the runnable, so no toast
 * appears.
 */
package com.melvaRel.GameCloud.ui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.melvaRel.GameCloud.utils.context.AppContextHolder;

public class ToastUtils {

    private static final String TAG = "e";

    public static void runOnUiThread(@NonNull Runnable r) {
        Activity activity = AppContextHolder.getActivity();
        if (activity != null) {
            activity.runOnUiThread(r);
        }
    }

    public static void showToast(@NonNull final String msg) {
        // An empty message is logged and dropped before anything is posted.
        if (msg.length() == 0) {
            Log.e(TAG, "showToast() invalid msg");
            return;
        }
        // The application context is read on the calling thread, and the toast is then built with
        // it on the UI thread.
        final Context context = AppContextHolder.getContext();
        runOnUiThread(
            new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                }
            }
        );
    }

}
