package com.melvaRel.GameCloud.utils.context;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Holds the application context and the activity currently in front, for SDK code that has no
 * context of its own.
 */
public class AppContextHolder {

    private static Context applicationContext;
    private static Activity currentActivity;
    private static boolean registered;
    private static ActivityCallback pendingCallback;

    /**
     * Remembers the app and follows its activities from now on. The callback is told once: at once
     * when the given context is an activity, else when the next activity resumes.
     */
    public static synchronized void registerActivityCallback(Context context, ActivityCallback callback) {
        applicationContext = context.getApplicationContext();
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
            pendingCallback = null;
        } else {
            pendingCallback = callback;
        }
        if (!registered) {
            registered = true;
            ((Application) applicationContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
                @Override public void onActivityStarted(Activity activity) {}
                @Override public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                    ActivityCallback waiting = pendingCallback;
                    pendingCallback = null;
                    if (waiting != null) waiting.onActivityReady(activity);
                }
                @Override public void onActivityPaused(Activity activity) {}
                @Override public void onActivityStopped(Activity activity) {}
                @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
                @Override public void onActivityDestroyed(Activity activity) {
                    if (currentActivity == activity) currentActivity = null;
                }
            });
        }
        if (context instanceof Activity) {
            callback.onActivityReady((Activity) context);
        }
    }

    public static Context getContext() {
        return applicationContext;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Activity getActivity() {
        return currentActivity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /** The activity in front when there is one (views need it), else the application. */
    public static Context getViewContext() {
        return currentActivity != null ? currentActivity : applicationContext;
    }
}
