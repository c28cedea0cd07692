/*
 * Tracks how long the app stays in the foreground and reports it through Tracker, driven by
 * androidx lifecycle callbacks. ON_RESUME stores an open time in seconds under APP_OPEN_TIME in
 * preferences; ON_PAUSE reads it back, turns the difference into a duration and asks the tracker
 * to sync the session. ON_CREATE has to run first, because it sets prefs and the tracker that the
 * resume and pause handlers use. ON_STOP clears the static foreground flag and, five seconds
 * later, broadcasts the patrol action to the receiver registered in ON_CREATE unless the app has
 * come back by then.
 */
package com.galsavik.jiogamestv.Lifecycle;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galsavik.jiogamestv.activity.SplashActivity;
import com.galsavik.jiogamestv.patrol.PatrolReceiver;

import java.util.Timer;
import java.util.TimerTask;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import analytics.Tracker;

public class AppLifeCycleObserver implements LifecycleObserver {

    /**
     * Set once by getInstance from the first caller's context; every lifecycle method and the stop
     * timer's task use it for preferences and the broadcast manager.
     */
    private static Context appContext;
    private static AppLifeCycleObserver instance;
    /**
     * Written by resumed and stopped, and read on the timer thread by the stop task to decide
     * whether to send the patrol broadcast.
     */
    public static boolean inForeground = false;
    private static Tracker tracker;
    private MyPreferenceManager prefs;

    private final PatrolReceiver patrolReceiver = new PatrolReceiver();

    /**
     * Creates the observer on the first call; later calls return the same instance and ignore
     * their context.
     */
    public static LifecycleObserver getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLifeCycleObserver.class) {
                Log.e("AppTracker", "Lifecycle new Instance created called :");
                appContext = context;
                instance = new AppLifeCycleObserver();
            }

        }
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void created() {
        Log.d(this.getClass().getSimpleName(), "ON_CREATE");
        Log.e("AppTracker", "Lifecycle created() called :");
        prefs = MyPreferenceManager.getInstance(appContext);
        // The tracker is static, so it is created once and shared; resumed repeats this check
        // before using it.
        if (tracker == null) {
            tracker = Tracker.create(null, null, null);
        }
        IntentFilter intentFilter = new IntentFilter("com.jiogames.patrol");
        // Registered here and unregistered by the stop timer's task right after it fires the
        // patrol broadcast.
        LocalBroadcastManager.getInstance(appContext).registerReceiver(patrolReceiver, intentFilter);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyed() {
        Log.e("AppTracker", "Lifecycle destroyed called :");
        Log.d(this.getClass().getSimpleName(), "ON_DESTROY");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void paused() {
        Log.e("AppTracker", "Lifecycle paused called :");
        SplashActivity.isAppStarted = false;
        prefs = MyPreferenceManager.getInstance(appContext);
        Long openTime = prefs.getLong("APP_OPEN_TIME");
        // Seconds, matching the unit resumed stores. Example: open 1000 and close 1090 give a
        // duration of 90.
        Long closeTime = System.currentTimeMillis() / 1000l;
        Long duration = closeTime - openTime;
        // A zero open time means no open time was stored, and a non-positive duration is not
        // reported either; in both cases the session is still synced below.
        if(openTime==0 || duration <= 0 ){
            Log.e("AppTracker", "setAppDuration ignored " + duration );
        }else {
            tracker.setAppDuration(duration);
        }
        Log.e("AppTracker", "Lifecycle paused called , duration calculated : " + duration );
        Log.d(this.getClass().getSimpleName(), "ON_PAUSE" + closeTime + "-" + openTime + " duration:" + duration);
        tracker.syncCurrentSessionToServer("al");
        prefs.remove("NATIVE_GAME_LAUNCHED");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed() {
        inForeground = true;
        Log.e("AppTracker", "Lifecycle Resumed called :");

        // prefs is assigned in created, so this relies on ON_CREATE having run before the first
        // resume.
        Long storedOpenTime = prefs.getLong("APP_OPEN_TIME");

        // paused clears SplashActivity.isAppStarted, so any resume after a pause records a new
        // open time; the stored time is kept only while that flag is still set and a non-zero time
        // exists.
        if (!SplashActivity.isAppStarted || storedOpenTime == 0) {
            Log.d(this.getClass().getSimpleName(), "ON_RESUME");
            Long openTime = System.currentTimeMillis() / 1000l;
            prefs.putLong("APP_OPEN_TIME", openTime);
            Log.e("AppTracker", "Lifecycle openTime on resume recalculated to  :" + openTime);
            if (tracker == null) {
                tracker = Tracker.create(null, null, null);
            }
            tracker.updateOpenTimeById(openTime);
            prefs.putBoolean("NATIVE_GAME_LAUNCHED", false);

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void started() {
        Log.d(this.getClass().getSimpleName(), "ON_START");
        Log.e("AppTracker", "Lifecycle started called :");
        prefs.remove("NATIVE_GAME_LAUNCHED");
        prefs.putBoolean("NATIVE_GAME_LAUNCHED", false);


    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped() {
        try {
            Log.e("AppTracker", "Lifecycle stopped called :");
            Log.e("patrol", "Lifecycle stopped called :");
            Log.d(this.getClass().getSimpleName(), "ON_STOP");
            inForeground = false;
            // A new Timer is made on each stop; its task runs once, 5000 ms later, on the timer's
            // own thread.
            Timer t = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // If the app resumed within the delay, nothing is sent and the receiver stays
                    // registered.
                    if (AppLifeCycleObserver.inForeground) {
                        Log.e("AppTracker", "patrol timer cancelled:");
                        Log.e("patrol", "patrol timer cancelled:");
                        cancel();

                    } else {
                        Log.e("AppTracker", "patrol timer started:");
                        Log.e("patrol", "patrol stopped()");
                        Intent intent = new Intent();
                        intent.setAction("com.jiogames.patrol");
                        // sendBroadcastSync delivers to the patrol receiver on this thread before
                        // the next line unregisters it.
                        LocalBroadcastManager.getInstance(appContext).sendBroadcastSync(intent);
                        LocalBroadcastManager.getInstance(appContext).unregisterReceiver(patrolReceiver);

                    }
                }
            };

            t.schedule(timerTask, 5000);
        } catch (Exception e) {

        }

    }
}
