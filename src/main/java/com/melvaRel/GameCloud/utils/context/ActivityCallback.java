package com.melvaRel.GameCloud.utils.context;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Told once, when an activity of the app is ready for the SDK to build its views on.
 */
public interface ActivityCallback {
    void onActivityReady(@NonNull Activity activity);
}
