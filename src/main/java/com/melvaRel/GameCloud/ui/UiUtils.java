package com.melvaRel.GameCloud.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.melvaRel.GameCloud.utils.context.AppContextHolder;

/**
 * Main-thread helpers of the SDK.
 */
public class UiUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the task at once on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void showToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextHolder.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
