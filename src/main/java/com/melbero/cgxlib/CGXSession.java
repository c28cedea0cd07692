/*
 * Wraps one native streaming session: the static block loads the native library, and the
 * constructor creates the native counterpart, whose handle all per-session native calls take. The
 * constructor also binds a service and starts configuration from the intent's URI or extras.
 * Native code calls back into the annotated methods (audio player events, network warnings, graph
 * data), and most of them turn into package-local broadcasts built by newActionIntent, each tagged
 * with the process ID, a random weight and an IntentAction. Terminate sends the exit data to the
 * service, stops the service, stores the exit reason in preferences for LastExitStatus, stops
 * helper threads and finally stops the native side. The ReentrantLock guards the render surface
 * state that UpdateRenderState writes.
 */
package com.melbero.cgxlib;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Pair;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import app.gamepad.NoKeyboardInputHandler;
import app.gamepad.PadProfile;
import app.gamepad.TorlaLiaController;
import locale.AudioPlayerTracker;
import locale.ClientInfo;
import com.melbero.cgxlib.sensors.GpsListener;
import com.melbero.cgxlib.sensors.SensorThread;
import com.melbero.cgxlib.utils.PublishSFTP;
import com.melbero.logs.LogsManager;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The class that represents CloudGraphX streaming session. Loads the native
 * library and creates its one instance from it.
 */
public class CGXSession {

    /**
     * Action of every intent built by newActionIntent and of the shared IntentFilter, so a
     * receiver registered with that filter gets all of this class's callbacks.
     */
    @Keep
    public static final String ACTION_CALLBACK = "actioncallbackcgxsession2_key";
    /**
     * Intent filter for listening to the callbacks of this CGXSession.
     */
    @Keep
    public static IntentFilter IntentFilter;

    /**
     * Name of the preferences file that Terminate writes the exit reason into and that
     * LastExitStatus reads and then clears.
     */
    private static final String EXIT_REASON = "exitreason";

    /**
     * Bound in the constructor; Terminate sends through its messenger and then unbinds it, so it
     * must stay set until then.
     */
    public SessionServiceConnection serviceConnection = null;

    /**
     * Sent to the service as "mqttMsg" by Terminate; the constructor resets it to empty.
     */
    @Keep
    private String mqttExitMsg_ = "";
    /**
     * Exit label stored by Terminate; it keeps this default unless something changes it before
     * then.
     */
    @Keep
    private String status_ = "Apps crashed";
    /**
     * Stored as the exit code by Terminate; -11 differs from the -10 that LastExitStatus returns
     * when no code was ever stored.
     */
    @Keep
    private int statusCode_ = -11;

    /**
     * UpdateRenderState writes its frame interval and surface while holding lock.
     */
    public final SurfaceState renderState = new SurfaceState(this);
    /**
     * Set to true by UpdateRenderState only after a surface and frame interval were stored.
     */
    public boolean renderReady = false;
    /**
     * Created in the constructor and taken by UpdateRenderState around writes to renderState.
     */
    public ReentrantLock lock = null;

    // -1 while not yet determined, then 1 if the virtual pad is enabled, 0 otherwise
    public int torlaLiaStatus = -1;

    /**
     * The unique identifier allowing to reference this session on the C++
     * code.
     */
    @Keep
    private long thisC_ = 0L;

    /**
     * Used for broadcasts, the service binding and the exit-reason preferences.
     */
    public Context context = null;
    /**
     * Only Stop(true) sets this, so a later Stop(false) keeps it true; Terminate passes it to
     * ComputeStopInfos and StopC.
     */
    public boolean connectionLost = false;
    public ClientInfo clientInfo = null;
    /**
     * At most one live init thread: both Initialize methods throw while it is alive, and
     * stopThreads interrupts and joins it.
     */
    public SessionStartThread initThread = null;
    /**
     * Null until InitializeFromBundle or StartSessionBench sets it; Terminate,
     * isCloudGamingClient, isTorlaLiaEnabled and getSurfaceRefreshRate with a surface all read it
     * without a null check.
     */
    public Config config = null;
    public int errorCount = 0;
    public int retryCount = 0;
    public int sendCount = 0;
    public int receiveCount = 0;
    public AudioPlayerTracker audioTracker = null;
    public boolean running = true;
    public NoKeyboardInputHandler inputHandler = null;
    public WindowManager windowManager = null;
    public SensorThread sensorCollector = null;
    public GpsListener locationThread = null;

    // The stream surface's size and place in the screen, which touch input is mapped to
    public int renderWidth = 0;
    public int renderHeight = 0;
    public int renderOffsetX = 0;
    public int renderOffsetY = 0;
    // Whether the screen keeps the audio paused when it resumes
    public boolean audioPaused = false;

    /**
     * Put on every broadcast as "PID" and added into the random seed.
     */
    public final int processId;

    // Source of the random weight attached to every broadcast intent
    public final Random mRandom;

    static {
        // Must run before any native method is called; doing it in the static block ties it to
        // class loading.
        System.loadLibrary("CGXLib");
        IntentFilter = new IntentFilter(ACTION_CALLBACK);
    }

    /**
     * Steps run in this order: service notification and binding, field resets, native object
     * creation, then initialization last, after all Java fields are set.
     */
    @SuppressWarnings("WeakerAccess")
    public CGXSession(Context context, Intent intent, long rdrand) {
        LogsManager.LogDebug("CGXSession::CGXSession");
        ServiceCGX.showNotification(context);
        serviceConnection = new SessionServiceConnection(this);
        // With flags 0 the binding does not create the service itself, so the connection is made
        // only while the service runs.
        context.bindService(new Intent(context, ServiceCGX.class), serviceConnection, 0);
        connectionLost = false;
        mqttExitMsg_ = "";
        status_ = "Apps crashed";
        statusCode_ = -11;
        processId = android.os.Process.myPid();
        // Seed is rdrand plus the PID, e.g. 1000 + 4321 = 5321, so two processes given the same
        // rdrand draw different weight sequences.
        mRandom = new Random(rdrand + processId);
        clientInfo = new ClientInfo(context);
        Uri Args;
        Bundle bundle;
        String browserStartURLOrFilePath;
        // A null intent sends null to ConstructorC and ends in InitializeFromBundle(null), which
        // still creates an empty Config.
        if (intent != null) {
            Args = intent.getData(); // Could be NULL
            bundle = intent.getExtras();
            // The URI text, if any, is what the native constructor receives.
            browserStartURLOrFilePath = Args != null ? Args.toString() : null;
        } else {
            bundle = null;
            Args = null;
            browserStartURLOrFilePath = null;
        }
        sendCount = 0;
        receiveCount = 0;
        errorCount = 0;
        retryCount = 0;
        lock = new ReentrantLock();
        this.config = null;
        initThread = null;
        this.context = context;
        running = true;
        audioTracker = new AudioPlayerTracker(this);
        inputHandler = new NoKeyboardInputHandler(context, this);
        // Used by getSurfaceRefreshRate when the config gives no display refresh rate.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // Get the CGXSession C++ object
        thisC_ = ConstructorC(browserStartURLOrFilePath);

        // Launch the initialization
        if (Args != null)
            InitializeFromURI(Args, AppFlags.defaultHidden, bundle);
        else
            InitializeFromBundle(bundle);
    }

    @Keep
    public static String BuildVersion() {
        return "Java: 1.10.35144 240603-0301";
    }

    /**
     * Read the last session exit reason. The stored values are cleared, so
     * they can only be read once.
     *
     * @param context
     * @return A pair (int status code, String exit label).
     */
    @Keep
    public static Pair<Integer, String> LastExitStatus(Context context) {
        // The defaults -10 and "Never started" come back when no Terminate has stored a reason
        // since the last read.
        SharedPreferences prefs = context.getSharedPreferences(EXIT_REASON, Context.MODE_PRIVATE);
        int result = prefs.getInt("code", -10);
        String status = prefs.getString("label", "Never started");

        // Remove the keys, read only once
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing also removes "sessionID", so the next Terminate compares against the default
        // and stores its reason.
        editor.clear();
        // commit writes synchronously, so the keys are gone before the pair is returned.
        editor.commit();
        return new Pair<Integer, String>(result, status);
    }

    /**
     * Read the last session stats file names saved by the native code.
     *
     * @param location
     *            Location of where the data is, the cache path if null.
     * @param remoteDirectory
     *            Remote location to put the locally stored files to.
     * @return a PublishSFTP object allowing the files to be sent, or null if
     *         no session ID could be read from the stats file.
     */
    @Keep
    public static PublishSFTP PublishSFTPLastSessionStats(
            Context context, String serverName, int serverPort,
            String user, String password, @Nullable String location,
            String remoteDirectory) {
        // A null location falls back to the config cache path, for both the stats file and the
        // detailed file.
        if (location == null)
            location = Config.CachePath(context);
        String ar = LastSessionStatisticsFile();
        // The session ID read from the stats file names the remote files, e.g. topic "s1" under
        // "/up" gives "/up/s1" and "/up/s1_detailed".
        String topic = LastSessionStatisticsSessionID(location + "/" + ar);
        // Without a session ID no upload object is made, and the caller gets null.
        if (topic == null)
            return null;
        String[] localFiles = {
                location + "/" + ar,
                location + "/" + LastSessionDetailedStatisticsFile()
        };
        String[] remoteFiles = {
                remoteDirectory + "/" + topic,
                remoteDirectory + "/" + topic + "_detailed"
        };
        // Password-based variant; the overload further down takes a private key and passphrase
        // instead.
        return new PublishSFTP(
                serverName, serverPort, user, password,
                localFiles, remoteFiles);
    }

    /**
     * These static helpers let other classes reach the private native methods and fields when they
     * are given a session.
     */
    public static int startSession(long cppObjectId, CGXSession session) {
        return session.StartC(cppObjectId);
    }

    public static String getMqttExitMsg(CGXSession session) {
        return session.mqttExitMsg_;
    }

    @SuppressWarnings("WeakerAccess")
    public static boolean createConfig(CGXSession session, long cppObjectId, Config cfg,
                                       String path, boolean compress) {
        return session.CreateConfig(cppObjectId, cfg, path, compress);
    }

    public static int getStatusCode(CGXSession session) {
        return session.statusCode_;
    }

    public static long getThisC(CGXSession session) {
        return session.thisC_;
    }

    /**
     * Runs under the tracker lock so the count and the pause decision are consistent with
     * AudioPlayerStarted.
     */
    @Keep
    public void AudioPlayerEnd() {
        AudioPlayerTracker tracker = this.audioTracker;
        tracker.lock.lock();
        tracker.playerCount--;
        if (tracker.active) {
            // Native audio pauses and the tracker stops only when the last player ends.
            if (tracker.playerCount == 0) {
                tracker.session.AudioPlayerPause();
                tracker.stop();
            }
        }
        tracker.lock.unlock();
    }

    /**
     * Each start raises the count; native audio resumes only while the tracker is active and not
     * paused.
     */
    @Keep
    public void AudioPlayerStarted() {
        AudioPlayerTracker tracker = this.audioTracker;
        tracker.lock.lock();
        tracker.playerCount++;
        if (tracker.active && !tracker.paused) {
            tracker.session.AudioPlayerResume();
        }
        tracker.lock.unlock();
    }

    /**
     * Receivers read the "State" boolean to show or hide the warning.
     */
    @Keep
    public void BadNetworkUI(boolean show) {
        Intent intent = newActionIntent(IntentAction.BAD_NETWORK);
        intent.putExtra("State", show);
        context.sendBroadcast(intent);
    }

    /**
     * Stores the config first so Java-side getters see the same Config the native benchmark is
     * given; returns the native result array unchanged.
     */
    @Keep
    public int[] StartSessionBench(Config config, int CPUOverrideDefault, long frapped, long frapy) {
        this.config = config;
        return StartSessionBenchC(thisC_, config, CPUOverrideDefault, frapped, frapy);
    }

    /**
     * Synchronized with Terminate, so a stop and a termination never interleave on one session.
     */
    @Keep
    public synchronized void Stop(boolean connectionsLost) {
        if (connectionsLost) {
            this.connectionLost = connectionsLost;
        }
        // Helper threads are stopped before receivers are told about the cut.
        stopThreads();
        Intent intent = newActionIntent(IntentAction.NETWORK_CUT);
        intent.putExtra("Connections Lost", connectionsLost);
        context.sendBroadcast(intent);
    }

    /**
     * This function must be called by activities to ensure full close of the
     * session.
     */
    @Keep
    public synchronized void Terminate() {
        // Runs first, before the exit fields are read and sent to the service.
        ComputeStopInfos(thisC_, connectionLost);

        SessionServiceConnection connection = serviceConnection;
        Context context = this.context;
        try {
            // Message 1 hands the exit information over to the service
            Message msg = Message.obtain(null, 1);
            Bundle bundle = new Bundle();
            bundle.putString("mqttMsg", CGXSession.getMqttExitMsg(connection.session));
            bundle.putInt("statusCode", CGXSession.getStatusCode(connection.session));
            msg.setData(bundle);
            connection.serviceMessenger.send(msg);
        } catch (RemoteException e) {
        }
        context.unbindService(connection);

        Intent intent = new Intent(connection.session.context, ServiceCGX.class);
        connection.session.context.stopService(intent);

        // Store the exit reason of this session if it was not stored yet
        SharedPreferences prefs = this.context.getSharedPreferences(EXIT_REASON,
                Context.MODE_PRIVATE);
        // config must be set here; comparing IDs keeps one reason per session, e.g. a second
        // Terminate for session "s1" finds "s1" already stored and writes nothing.
        String sessionIDCurrent = config.GetString(Config.BaseTypeString.SessionID);
        String sessionIDLast = prefs.getString("sessionID", "");
        LogsManager.LogDebug("Exit Reason: sessionIDCurrent " + sessionIDCurrent + " sessionIDLast " + sessionIDLast);
        if (sessionIDCurrent.compareTo(sessionIDLast) != 0) {
            LogsManager.LogDebug("Exit Reason: " + statusCode_ + " " + status_);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("sessionID", sessionIDCurrent);
            editor.putInt("code", statusCode_);
            editor.putString("label", status_);
            editor.commit();
        }
        // Runs even if Stop already ran, so threads are stopped whichever path ends the session.
        stopThreads();

        // Native stop comes last, after the service and the Java threads are done.
        StopC(thisC_, connectionLost);
    }

    @Keep
    public void UpdateGraph(long timestamp, double eventTimestamp,
                            long packets, int server_fps, int missed, int frames, int lost,
                            int delay, int bitrate, int bad, int very_bad) {
        // Receivers read "Values" by index: 0 timestamp, 1 packets, 2 server fps, 3 missed, 4
        // frames, 5 lost, 6 delay, 7 bitrate, 8 bad, 9 very bad; the event timestamp goes
        // separately as a double.
        long[] values = {timestamp, packets, server_fps, missed, frames, lost, delay, bitrate, bad, very_bad};
        Intent intent = newActionIntent(IntentAction.GRAPH_UPDATE);
        intent.putExtra("EventTS", eventTimestamp);
        intent.putExtra("Values", values);
        context.sendBroadcast(intent);
    }

    @Keep
    public void VeryBadNetworkUI() {
        // Carries only the standard PID, Weight and Action extras.
        Intent intent = newActionIntent(IntentAction.VERY_BAD_NETWORK);
        context.sendBroadcast(intent);
    }

    /**
     * Get the refresh rate in Hz to use for the given surface. Also asks the
     * surface for the server capture rate on Android 11 and up.
     *
     * @param s
     *            The surface of the application window to query.
     * @return the refresh rate in Hz, or 0 if the surface is null.
     */
    public final float getSurfaceRefreshRate(Surface s) {
        // Starts at 0 so a null surface returns 0, which UpdateRenderState treats as 60 Hz.
        Float f = 0.0F;
        if (s != null) {
            Integer captureRateDefault = config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
            // setFrameRate exists from API 30, so older devices only get the returned rate.
            if (captureRateDefault != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                LogsManager.LogDebug("Surface set frame rate to " + captureRateDefault);
                s.setFrameRate(captureRateDefault.intValue(), Surface.FRAME_RATE_COMPATIBILITY_FIXED_SOURCE);
            }

            Boolean disableRate = config.GetBool(Config.BaseTypeBool.DisableAdjustRefreshRateToDevice);
            // Disabling adjustment reports 1000 Hz, which UpdateRenderState turns into a 1 ms
            // frame interval.
            if (disableRate != null && disableRate) {
                f = 1000.0F;
            } else {
                // A configured display rate wins; otherwise the default display's own refresh rate
                // is used.
                f = config.GetFloat(Config.BaseTypeFloat.DisplayRefreshRate);
                if (f == null)
                    f = windowManager.getDefaultDisplay().getRefreshRate();
            }
        }
        return f;
    }

    public final int getAudioState() {
        return audioTracker.state;
    }

    /**
     * setPackage keeps delivery inside this app; the weight is a fresh random int per intent.
     */
    public final Intent newActionIntent(IntentAction action) {
        Intent intent = new Intent(ACTION_CALLBACK);
        intent.setPackage(context.getPackageName());
        intent.putExtra("PID", processId);
        intent.putExtra("Weight", mRandom.nextInt());
        intent.putExtra("Action", action);
        return intent;
    }

    /**
     * Launches the initialization thread.
     *
     * @param Args
     *            The URI to initialize from.
     */
    public final void InitializeFromURI(Uri Args, boolean forceRefresh, Bundle bundle) {
        LogsManager.LogDebug("CGXSession::InitializeFromURI");
        Thread thread = this.initThread;
        if (thread != null && thread.isAlive()) {
            throw new RuntimeException("CGXSession::InitializeFromURI: Session already started, cannot be initialize again");
        }
        (this.initThread = new SessionStartThread(this, Args, forceRefresh, bundle)).start();
    }

    /**
     * Releases the native object when the garbage collector finalizes this session.
     */
    @Override
    public final void finalize()
            throws Throwable {
        LogsManager.LogDebug("CGXSession::finalize start");
        DestructorC(thisC_);
        LogsManager.LogDebug("CGXSession::finalize end");
        super.finalize();
    }

    /**
     * Same alive-thread guard as InitializeFromURI; it always ends with a fresh empty Config,
     * replacing any earlier one.
     */
    public final void InitializeFromBundle(Bundle bundle) {
        LogsManager.LogDebug("CGXSession::InitializeFromBundle");
        Thread thread = this.initThread;
        if (thread != null && thread.isAlive()) {
            throw new RuntimeException("CGXSession::InitializeFromBundle: Session already started, cannot be initialize again");
        }

        if (bundle != null) {
            ArrayList<String> l = new ArrayList<>();
            for (String key : bundle.keySet()) {
                l.add(key + ": " + bundle.get(key));
            }
        }
        config = new Config();
    }

    public final Config getConfig() {
        return config;
    }

    public final void UpdateRenderState(Surface s) {
        try {
            Config config = this.config;
            if (config != null) {
                config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
            }
            // Default frame interval in microseconds for 60 Hz: 1000000 / 60 = 16666. It is
            // converted to milliseconds when the surface reports 0 Hz.
            long frametimestampc = 1000000 / Integer.valueOf(60).intValue();
            // With a null surface this returns 0 without reading config.
            float frameratc = getSurfaceRefreshRate(s);
            LogsManager.LogDebug("Refresh rate of surface: " + frameratc + " Hz");
            // E.g. 60 Hz: 1000000 / 60 = 16666, not below 16666, so 16 ms; 30 Hz gives 33333 and
            // 33 ms; 120 Hz gives 8333, below 16666, so 1 ms. The int cast turns 59.94 into 59,
            // giving 16949 and 16 ms.
            if (frameratc != 0.0F) {
                long rDividedf = 1000000 / (int) frameratc;
                if (rDividedf >= frametimestampc)
                    frametimestampc = rDividedf / 1000L; // in milliseconds
                else
                    frametimestampc = 1L;
            } else {
                frametimestampc = frametimestampc / 1000L; // in milliseconds
            }
            // The logged rate comes from the whole milliseconds, e.g. 16 ms logs 62 Hz and 1 ms
            // logs 1000 Hz.
            LogsManager.LogDebug("Decoder render rate set to "
                    + 1000L / frametimestampc + " Hz");
            // The lock is taken only after the rate math, so an exception before it leaves the
            // lock unheld.
            lock.lock();
            SurfaceState state = this.renderState;
            state.frametimestamp = frametimestampc;
            state.s = s;
            renderReady = true;
        } catch (Exception e) {
            return;
        } finally {
            // Unlocks only when this thread took the lock, which covers both the exception and the
            // normal path.
            if (lock.isHeldByCurrentThread())
                lock.unlock();
        }
    }

    public final Context getContext() {
        return context;
    }

    public final ClientInfo getClientInfo() {
        return clientInfo;
    }

    /**
     * True only for the exact text "AndroidCloudGaming"; a missing value gives false.
     */
    public final boolean isCloudGamingClient() {
        String clientType = config.GetString(Config.BaseTypeString.ClientType);
        return clientType != null && clientType.compareTo("AndroidCloudGaming") == 0;
    }

    /**
     * Sends a neutral state for every pad that has pending changes.
     */
    public final void resetTorlaLia() {
        NoKeyboardInputHandler handler = this.inputHandler;
        for (int j = 0; j < 4; j++) {
            PadProfile p = handler.gamepads[j];
            if (p != null) {
                CGXSession session = handler.cgxSession;
                if (p.dirty) {
                    p.leftStickX = 0.0F;
                    p.leftStickY = 0.0F;
                    p.rightStickX = 0.0F;
                    p.rightStickY = 0.0F;
                    p.leftTrigger = 0.0F;
                    p.rightTrigger = 0.0F;
                    p.buttonMask = 0;
                    session.SendXinput(p.deviceId, 0, 0, 0, 0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Stops sensors, location updates, audio, the init thread and input handling, in that order;
     * the sensor, location and input parts are skipped when null.
     */
    public final void stopThreads() {
        // stop sensors thread
        SensorThread sensorCollector = this.sensorCollector;
        if (sensorCollector != null)
            sensorCollector.stopSensors();
        // stop gps location update receiver thread
        GpsListener locationThread = this.locationThread;
        if (locationThread != null) {
            // Interrupts and joins the thread so its run ends before its rate is reset and the
            // listener is taken off the LocationManager.
            synchronized (locationThread) {
                locationThread.interrupt();
                try {
                    locationThread.join();
                } catch (InterruptedException ignored) {
                }
                locationThread.minTimeMs = 0;
                LocationManager locationManager = locationThread.locationManager;
                if (locationManager != null)
                    locationManager.removeUpdates(locationThread);
            }
        }
        // Stop audio playback support
        audioTracker.stop();
        // Stop any initialisation
        Thread thread = this.initThread;
        // Interrupting and joining means no initialization is still running once this returns.
        if (thread != null && thread.isAlive()) {
            this.initThread.interrupt();
            try {
                this.initThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        NoKeyboardInputHandler handler = this.inputHandler;
        if (handler != null)
            handler.stop();
    }

    /**
     * Returns the virtual pad state.
     *
     * @return true, if the virtual pad is enabled in the used Config and a
     *         layout for it was found.
     */
    public final boolean isTorlaLiaEnabled() {
        // Computed once and cached: disabled in config gives 0 without a layout lookup, otherwise
        // 1 only when a layout config is found.
        if (torlaLiaStatus == -1) {
            Boolean ienable_torlalia = config.GetBool(
                    Config.BaseTypeBool.TorlaLiaEnabled);
            boolean enable_torlalia = ienable_torlalia == null ? false
                    : ienable_torlalia;
            if (!enable_torlalia) {
                torlaLiaStatus = 0;
                return false;
            }
            torlaLiaStatus = TorlaLiaController.findLayoutConfig(this) != null ? 1 : 0;
        }

        return torlaLiaStatus == 1;
    }

    /**
     * Key-based variant; it picks the same local and remote files as the password overload.
     */
    @Keep
    public static PublishSFTP PublishSFTPLastSessionStats(
            Context context, String serverName, int serverPort,
            String user, byte[] privateKey, String passphrase, @Nullable String location,
            String remoteDirectory) {
        if (location == null)
            location = Config.CachePath(context);
        String ar = LastSessionStatisticsFile();
        String topic = LastSessionStatisticsSessionID(location + "/" + ar);
        if (topic == null)
            return null;
        String[] localFiles = {
                location + "/" + ar,
                location + "/" + LastSessionDetailedStatisticsFile()
        };
        String[] remoteFiles = {
                remoteDirectory + "/" + topic,
                remoteDirectory + "/" + topic + "_detailed"
        };
        return new PublishSFTP(
                serverName, serverPort, user, privateKey, passphrase,
                localFiles, remoteFiles);
    }

    private native void ComputeStopInfos(long cppObjectId, boolean connectionsLost);

    /**
     * Returns the handle kept in thisC_ and passed to the per-session native calls.
     */
    private native long ConstructorC(String cmdConfigFile);

    private native boolean CreateConfig(long cppObjectId, Config cfg, String path, boolean compress);

    private native void DestructorC(long cppObjectId);

    /**
     * Static, so it takes the native handle explicitly rather than using thisC_.
     */
    public static native String GenerateMQTTExitMsg(String sessionID, long thisCppObjectId, int statusCode);

    private static native String LastSessionDetailedStatisticsFile();

    private static native String LastSessionStatisticsFile();

    private static native String LastSessionStatisticsSessionID(String archivePath);

    public static native void SendMQTTMsg(String Host, String Login, boolean Verbose, String MQTTFilePath,
                                          int PortNumber, String PublishTopic, String MQTTMsg, String ClientID);

    /**
     * Reached from other classes through startSession.
     */
    private native int StartC(long cppObjectId);

    private native int[] StartSessionBenchC(long thisCppObjectId, Config config, int bractEnabledDefault,
                                            long improvDate, long requiredMemory);

    private native void StopC(long cppObjectId, boolean connectionLost);

    public native void AudioPlayerPause();

    public native void AudioPlayerResume();

    public native GamepadManual GamePadManual();

    public native boolean HaveGamePadManual();

    public native void RequestStopByUser();

    public native void RequestVideoIDR();

    public native int SendKeyboard3(char unicode_value, boolean bShiftScan, int pressed);

    /**
     * Push arbitrary Mouse data to the CloudGraphX server.
     *
     * @param delta_track_x
     *            The horizontal movement for this packet.
     * @param delta_track_y
     *            The vertical movement for this packet.
     */
    public native int SendMouseData(float delta_track_x, float delta_track_y, int wheel_setup,
                                    int delta_wheel);

    public native int SendTouchEvent(float[] values, int length);

    /**
     * resetTorlaLia calls this with type 0 and every axis and button at 0 to release a pad.
     */
    public native int SendXinput(int id, int deviceType, int x,
                                 int y, int z, int s, int r, int buttons);

    public native String Statistics();

    public native int UpdateGPS(short type, double[] values, long timestamp);

    /**
     * Push arbitrary Sensors data to the CloudGraphX server.
     *
     * @param values
     *            The sensors data packed.
     * @param length
     *            Indicates the length of the data array.
     */
    public native int UpdateSensors(float[] values, int length);

    /**
     * Sent as the "Action" extra of every intent from newActionIntent; receivers switch on it to
     * tell callbacks apart.
     */
    @Keep
    public enum IntentAction {
        NONE,
        NETWORK_CUT,
        CONFIG_UNAVAILABLE,
        CONFIG_AVAILABLE,
        CONNECTION_FAILED,
        UPDATE_CONFIG,
        VIDEO_DECODER_READY,
        VIDEO_CHANGE_RESOLUTION,
        VIDEO_DECODER_GOTFRAME,
        DISPLAY_KEYBOARD,
        DISPLAY_CONFIG_DBG,
        EXIT_TORLALIA_EDITOR,
        VIDEO_STATISTICS,
        AUDIO_STATISTICS,
        STATISTICS,
        GRAPH_UPDATE,
        BAD_NETWORK,
        VERY_BAD_NETWORK
    }
}
