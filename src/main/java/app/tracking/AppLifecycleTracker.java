/*
 * Watches lifecycle events to measure how long the app stays in the foreground and passes that
 * duration to an analytics Tracker. On resume it stores the open time in seconds under
 * APP_OPEN_TIME in preferences. On pause it subtracts that time from the current time and reports
 * the result if it is positive. The instance, context and reporter live in static fields. The
 * handlers depend on the lifecycle order create, start, resume, pause, because preferences is
 * first set in created.
 */
package app.tracking;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import analytics.Tracker;

import com.galsavik.jiogamestv.activity.SplashActivity;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

public class AppLifecycleTracker implements LifecycleObserver {
    /**
     * Set true on resume and false on pause, and readable by other classes.
     */
    public static boolean appInForeground;

    private static Context appContext;
    private static AppLifecycleTracker instance = null;
    private static Tracker durationReporter = null;

    private MyPreferenceManager preferences;
    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static LifecycleObserver getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLifecycleTracker.class) {
                Log.e("AppTracker", "Lifecycle new Instance created called :" );
                appContext = context;
                instance = new AppLifecycleTracker();
            }

        }
        return instance;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void created() {
        Log.d(this.getClass().getSimpleName(), "ON_CREATE");
        Log.e("AppTracker", "Lifecycle created() called :" );
        preferences = MyPreferenceManager.getInstance(appContext);
        if (durationReporter == null) {
            // The reporter is static, so it is created once and reused on later create events.
            durationReporter = Tracker.create(null, null, null);
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyed() {
        Log.e("AppTracker", "Lifecycle destroyed called :" );
        Log.d(this.getClass().getSimpleName(), "ON_DESTROY");
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void paused() {
        appInForeground=false;
        Log.e("AppTracker", "Lifecycle paused called :" );
        // Clearing isAppStarted makes the next resume restamp the open time, unless the flag is
        // set again in between.
        SplashActivity.isAppStarted = false;
        preferences = MyPreferenceManager.getInstance(appContext);
        // APP_OPEN_TIME is in seconds, as written by resumed.
        Long openTime =   preferences.getLong("APP_OPEN_TIME");

        Long now = System.currentTimeMillis()/1000;
        Long duration = now - openTime;

        // Worked example: opened at 1000 and paused at 1600 reports 600 seconds. An open time of 0
        // means none was recorded, and spans of zero or less are only logged. durationReporter
        // must already exist here, which created or resumed ensures when the lifecycle order
        // holds.
        if (openTime != 0 && duration > 0) {
            durationReporter.setAppDuration(duration);
        } else {
            Log.e("AppTracker", "setAppDuration ignored " + duration);
        }

        Log.e("AppTracker", "Lifecycle paused called , duration calculated : " + duration );
        Log.d(this.getClass().getSimpleName(), "ON_PAUSE" + now + "-" + openTime +  " duration:" + duration);

        // Runs whether or not a duration was recorded.
        durationReporter.printAppSession();
        preferences.getBoolean("NATIVE_GAME_LAUNCHED");

    }
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resumed() {

        appInForeground=true;
        Log.e("AppTracker", "Lifecycle Resumed called :" );
        // preferences comes from created, so ON_CREATE must have run first.
        Long openTime =   preferences.getLong("APP_OPEN_TIME");

        // The open time is reset only when no start is recorded or no open time is stored, so a
        // resume while isAppStarted is true keeps the earlier open time.
        if (!SplashActivity.isAppStarted || openTime == 0) {

            Log.d(this.getClass().getSimpleName(), "ON_RESUME");
            Long now = System.currentTimeMillis()/1000;
            preferences.putLong("APP_OPEN_TIME", now);

            Log.e("AppTracker", "Lifecycle openTime on resume recalculated to  :" + now );
            if (durationReporter == null) {
                durationReporter = Tracker.create(null, null, null);
            }
            durationReporter.markAppResume(now);

            preferences.putBoolean("NATIVE_GAME_LAUNCHED", false);


        }


    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void started() {
        Log.d(this.getClass().getSimpleName(), "ON_START");
        Log.e("AppTracker", "Lifecycle started called :" );

        preferences.getBoolean("NATIVE_GAME_LAUNCHED");
        // Clears the native-game flag on every start, just as resumed does when it restamps the
        // open time.
        preferences.putBoolean("NATIVE_GAME_LAUNCHED", false);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stopped() {
        // Only logs on stop; any exception thrown while logging is swallowed.
        try {

            Log.e("AppTracker", "Lifecycle stopped called :" );

        }catch (Exception e){

        }
    }

}
