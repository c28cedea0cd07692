/*
 * Follows every activity's lifecycle callbacks to keep an app-wide isForeground flag. A 500 ms
 * delay after each pause keeps a quick pause-then-resume between activities from counting as
 * leaving the app. init registers the single instance with the Application and must run before
 * getInstance, which throws otherwise. A resume after a background state stores false under
 * activity_pause_Toast and calls each listener's onBecameForeground. The delayed check after a
 * pause stores true when the app is deemed gone, then runs each listener's onBecameBackground.
 */
package com.galsavik.jiogamestv.forground;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground via activity lifecycle callbacks and notifies
 * registered listeners.
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    /**
     * Refreshed from the activity on each pause and resume, and read later by the delayed
     * background check.
     */
    MyPreferenceManager preferenceManager ;
    private static Foreground   instance;

    public static Foreground getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke " +
                    "at least once with parameterised init/get");
        }
        return instance;
    }

    /**
     * Only the first call creates and registers the instance; later calls return it without
     * registering again, whatever Application they pass.
     */
    public static Foreground init(Application application) {
        if (instance == null) {
            instance = new Foreground();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that first
     * calls init.
     */
    private final Handler handler = new Handler();
    /**
     * Copy-on-write, so a listener may add or remove listeners while the list is being iterated
     * without a ConcurrentModificationException.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    /**
     * Holds the last posted background check so that a later pause or resume can cancel it.
     */
    private Runnable pendingBackgroundCheck;
    /**
     * Starts false, so the first resume after init counts as going to the foreground.
     */
    private boolean isForeground = false;
    private boolean isPaused = true;

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d("Foreground","onCreate");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        Log.d("Foreground","destroy");

    }

    @Override
    public void onActivityPaused(final Activity activity) {
        Log.d("Foreground","Paused");
        isPaused = true;
        preferenceManager=MyPreferenceManager.getInstance(activity);
        // Cancelling the previous check leaves at most one pending, timed from the latest pause.
        if (pendingBackgroundCheck != null) {
            handler.removeCallbacks(pendingBackgroundCheck);
        }
        // if paused for half a second, assume gone background
        handler.postDelayed(pendingBackgroundCheck = new Runnable() {
            @Override
            public void run() {
                // Example: a pause at t=0 followed by the next activity's resume at t=200 ms
                // cancels this runnable, so it never runs. With no resume by t=500 ms, both flags
                // hold and the app is marked background.
                if (isForeground && isPaused) {
                        isForeground = false;
                        Log.d("Foreground","went background");
                         preferenceManager.putBoolean("activity_pause_Toast",true);
                    } else {
                        Log.d("Foreground","onActivityPaused : still foreground ");

                }
                        for (Listener l : listeners) {
                            try {
                                l.onBecameBackground();
                            }catch (Exception e) {

                                Log.d("Foreground", "Listener threw exception!", e);}
                        }
            }
        }, 500);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.d("Foreground", "Resumed");

        final Long openTime= System.currentTimeMillis()/1000;

        final boolean wentForeground;
        isPaused = false;
        // wentForeground is true only when the previous state was background, such as the first
        // resume after init or a resume after the delayed check fired.
        if (isForeground) wentForeground = false;
        else wentForeground = true;
        isForeground = true;
        preferenceManager=MyPreferenceManager.getInstance(activity);
        // A resume within the 500 ms window cancels the pending check, so the earlier pause never
        // counts.
        if (pendingBackgroundCheck != null) {
            handler.removeCallbacks(pendingBackgroundCheck);
        }
        if (wentForeground) {
            Log.d("Foreground", "truewent foreground" + " - open time " + openTime );
            try{

                 preferenceManager.putBoolean("activity_pause_Toast",false);

            }
            catch(Exception e) {

            }}
        else {
            Log.d("Foreground", "onActivityResumed: still foreground");
        }
        // Listeners get onBecameForeground only on a real transition.
        if (wentForeground) for (Listener l : listeners) {
            try {
                l.onBecameForeground();
            } catch (Exception e) {

                Log.d("Foreground", "Listener threw exception!", e);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

      Log.d("Foreground","save_instance");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("Foreground","started");

    }

    @Override
    public void onActivityStopped(Activity activity) {

        Log.d("Foreground","stopped");

    }


    public interface Listener {

        void onBecameForeground();

        void onBecameBackground();

    }
}
