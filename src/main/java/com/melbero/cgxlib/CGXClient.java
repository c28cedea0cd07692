/*
 * Wraps one streaming session for a host activity. The constructor sets up logging, Connect starts
 * and binds ServiceCGX, and ConnectNextStep applies the language setting from the launch URI and
 * creates the CGXSession that the other methods act on. Input dispatch, pause, resume and surface
 * changes are passed to that session and do nothing while it is null. ValidateActionIntent accepts
 * a callback intent only when its PID and a single-use key match values held here, and then acts
 * on the session for CONFIG_AVAILABLE and VIDEO_DECODER_GOTFRAME. A surface set before the session
 * exists is kept and applied when CONFIG_AVAILABLE is validated.
 */
package com.melbero.cgxlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;

import androidx.annotation.Keep;

import com.melbero.cgxlib.sensors.GpsListener;
import com.melbero.cgxlib.sensors.SensorThread;
import com.melbero.logs.LogsManager;

import java.io.Serializable;
import java.util.Random;

import locale.LocaleManager;

@Keep
public class CGXClient
{
    private Context				context = null;
    /**
     * Creation time in milliseconds. It is part of the seed for the validation keys and is passed
     * to each new CGXSession.
     */
    private long				uuid = 0;
    private CGXSession			cgxSession = null;
    /**
     * Surface most recently handed to the session, so that passing the same surface again is
     * ignored.
     */
    private Surface				lastSurface = null;
    /**
     * Surface requested while no session existed, held until a validated CONFIG_AVAILABLE applies
     * it.
     */
    private Surface				newSurface = null;
    private Random				random = null;
    private int					pid = 0;
    /**
     * Ten outstanding values, one of which a callback intent must carry as its Weight extra,
     * created on the first validation.
     */
    private int[]				keys = null;
    private Activity			activity;

    @Keep
    public CGXClient(Activity activity)
    {
        this.activity = activity;
        context = activity.getApplicationContext();
        // Log sinks left from an earlier instance are removed before this instance registers its
        // Android and file sinks.
        if (LogsManager.List().length != 0)
            LogsManager.RemoveAll();
        LogsManager.RemoveFromSourcePath("CGX-C-Lib", 1);
        LogsManager.AddLogAndroid("Android", "GSJ");
        LogsManager.AddLogFile("File", Config.CachePath(context), Config.LogName(), 32768, 2);
        LogsManager.MinLevel(AppFlags.defaultCount, "");

        LogsManager.LogError("version: 1.10.35144 240603-0301");
        uuid = System.currentTimeMillis();
    }

    @Keep
    public void Connect(Intent intent)
    {
        LogsManager.LogDebug("CGXClient::Connect");
        ConnectStepCallback callback = new ConnectStepCallback(this, intent);
        Activity activity = this.activity;
        String action = CGXSession.ACTION_CALLBACK;
        Context context = activity.getApplicationContext();
        // The service is started before binding because bindService with flags 0 does not create a
        // service that is not already running.
        context.startService(new Intent(context, ServiceCGX.class));
        ServiceConnectionCallback connection = new ServiceConnectionCallback(activity, context, callback);
        context.bindService(new Intent(context, ServiceCGX.class), connection, 0);
    }

    public void ConnectNextStep(Intent intent)
    {
        LogsManager.LogDebug("CGXClient::ConnectNextStep");
        Uri uri = intent.getData();
        if (uri != null)
        {
            String language = uri.getQueryParameter("language");
            if (language != null)
            {
                Context context = this.context;
                String normLang = (String) LocaleManager.languageAliases.get(language);
                // Only use mapped version if found
                if (normLang != null)
                    language = normLang;
                // Region is the text after the last '-', minus a leading 'r'. For example,
                // "pt-rBR" gives index 2, start 3, then 'r' moves start to 4, so id is "BR". "en"
                // has no '-', so id stays empty.
                int index = language.lastIndexOf('-');
                String id = "";
                if (index != -1)
                {
                    int start = index + 1;
                    if (language.indexOf('r', start) == start)
                        ++start;
                    id = language.substring(start);
                    // Language keeps only the text before the first '-', so middle parts are
                    // dropped: "zh-Hant-TW" gives "zh" and "TW".
                    language = language.substring(0, language.indexOf('-'));
                }
                SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("language", language);
                editor.putString("language-region", id);
                // commit writes synchronously, so the settings are stored before setLocale runs.
                editor.commit();
                LocaleManager.setLocale(context, language, id);
            }

            String newSessionKey = uri.getFragment();
            SharedPreferences sharedPref = this.context.getSharedPreferences("lastSession", Context.MODE_PRIVATE);
            // The same session was already started; nothing more to do
            if (newSessionKey != null && newSessionKey.compareTo(sharedPref.getString("lastSession", "")) == 0)
                return;
            SharedPreferences.Editor editor2 = sharedPref.edit();
            editor2.putString("lastSession", newSessionKey).commit();
        }
        // Reached when there is no URI or when its fragment is new. It replaces any earlier
        // session reference.
        cgxSession = new CGXSession(this.context, intent, this.uuid);
    }

    @Keep
    public void Disconnect()
    {
        LogsManager.LogDebug("CGXClient::Disconnect");
        if (cgxSession == null)
            return;
        cgxSession.Terminate();
    }

    @Keep
    public boolean DispatchGenericMotionEvent(MotionEvent event)
    {
        if (cgxSession == null)
            return false;
        return cgxSession.m_torlaLia.onGenericMotionEvent(event, cgxSession.sendCount, cgxSession.receiveCount);
    }

    @Keep
    public boolean DispatchKeyEvent(KeyEvent event)
    {
        if (cgxSession == null)
            return false;
        int code = event.getKeyCode();
        return cgxSession.m_torlaLia.onKeyEvent(code, event);
    }

    @Keep
    public void OnPause()
    {
        if (cgxSession == null)
            return;
        // Audio is muted and paused, and the sensor and GPS listeners are removed, so nothing is
        // delivered while the activity is paused.
        cgxSession.m_AudioTracker.setMuted(true);
        cgxSession.m_AudioTracker.pause();
        SensorThread sensorThread = cgxSession.sensorCollector;
        if (sensorThread != null)
            sensorThread.unregisterAll();
        GpsListener gpsListener = cgxSession.m_locationThread;
        if (gpsListener != null)
        {
            // Shares this lock with OnResume, so removing and re-requesting GPS updates cannot
            // interleave.
            synchronized (gpsListener)
            {
                LocationManager locationManager = gpsListener.locationManager;
                if (locationManager != null)
                    locationManager.removeUpdates(gpsListener);
            }
        }
    }

    @Keep
    public void OnResume()
    {
        if (cgxSession == null)
            return;
        // Audio stays muted while running is true. A validated VIDEO_DECODER_GOTFRAME clears
        // running and unmutes.
        cgxSession.m_AudioTracker.setMuted(cgxSession.running);
        cgxSession.m_AudioTracker.resume();
        SensorThread sensorThread = cgxSession.sensorCollector;
        if (sensorThread != null)
            sensorThread.registerAll();
        GpsListener gpsListener = cgxSession.m_locationThread;
        if (gpsListener != null)
        {
            synchronized (gpsListener)
            {
                int updateInterval = gpsListener.updateInterval;
                // A non-positive interval requests no GPS updates. Otherwise updates come from the
                // "gps" provider at that interval in milliseconds, with no minimum distance.
                if (updateInterval > 0)
                {
                    LocationManager locationManager = gpsListener.locationManager;
                    if (locationManager != null)
                        locationManager.requestLocationUpdates("gps", updateInterval, 0.0F, gpsListener);
                }
            }
        }
    }

    @Keep
    public synchronized boolean SetOutputSurface(Surface surface)
    {
        LogsManager.LogDebug("CGXClient::SetOutputSurface");
        // Stored first so that a call made before the session exists is kept for later. It is
        // cleared as soon as a session can take the surface.
        newSurface = surface;

        if (cgxSession == null)
            return false;

        newSurface = null;
        if (surface == lastSurface)
            return false;

        lastSurface = surface;
        cgxSession.setSurface(surface);
        // Counters restart whenever a different surface is applied.
        cgxSession.sendCount = 0;
        cgxSession.receiveCount = 0;
        cgxSession.errorCount = 0;
        cgxSession.retryCount = 0;
        return true;
    }

    @Keep
    public CGXSession.IntentAction ValidateActionIntent(Intent intent)
    {
        LogsManager.LogDebug("CGXClient::ValidateActionIntent");
        CGXSession.IntentAction action = CGXSession.IntentAction.NONE;

        // Any other intent action is rejected before its extras are read.
        if (!"actioncallbackcgxsession2_key".equals(intent.getAction()))
        {
            return action;
        }
        try
        {
            Serializable data = intent.getSerializableExtra("Action");
            if (data instanceof CGXSession.IntentAction)
                action = (CGXSession.IntentAction) data;
            else
                return CGXSession.IntentAction.NONE;
        } catch (Exception d)
        {
            return CGXSession.IntentAction.NONE;
        }

        // The generator is seeded with uuid plus the process id, so the key sequence is fixed for
        // this instance in this process.
        if (random == null)
        {
            // Do first time init
            pid = android.os.Process.myPid();
            random = new Random(uuid + pid);
            // Set up 10 random keys
            keys = new int[10];
            for (int i = 0; i < 10; i++)
                keys[i] = random.nextInt();
        }


        // Extract keys
        if (!intent.hasExtra("PID"))
            return CGXSession.IntentAction.NONE;
        int pidSource = intent.getIntExtra("PID", -1);

        // A missing or mismatched PID, including the -1 default, rejects the intent.
        if (pidSource != pid)
            return CGXSession.IntentAction.NONE;

        if (!intent.hasExtra("Weight"))
            return CGXSession.IntentAction.NONE;
        int weight = intent.getIntExtra("Weight", -1);
        boolean valid = false;
        for (int i = 0; i < 10; ++i)
        {
            if (weight == keys[i])
            {
                valid = true;
                // Consume
                keys[i] = random.nextInt();
                break;
            }
        }

        if (!valid)
        {
            return CGXSession.IntentAction.NONE;
        }

        // Finally, process the intent
        switch (action)
        {
            case CONFIG_AVAILABLE:
            {
                // Applies a surface that arrived before the session existed. SetOutputSurface is
                // synchronized and re-entrant, so calling it here does not block.
                if (newSurface != null)
                    SetOutputSurface(newSurface);
                break;
            }
            default:
            {
                break;
            }
            case VIDEO_DECODER_GOTFRAME:
            {
                // The first decoded frame ends the muted start that OnResume keeps while running
                // is true.
                cgxSession.running = false;
                cgxSession.m_AudioTracker.setMuted(false);
                break;
            }
        }

        return action;
    }

}
