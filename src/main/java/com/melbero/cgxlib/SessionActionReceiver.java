/*
 * Turns session broadcasts into changes on the streaming screen: dialogs, overlay layouts, network
 * indicators, statistics, orientation and timers. A broadcast gets through only if four checks
 * pass. Its action string must match, its Action extra must be an IntentAction, its PID extra must
 * equal this process id, and its Weight extra must equal one of ten values drawn from a Random
 * seeded with the activity start time plus that pid. Each matched value is replaced as soon as it
 * matches, so it is accepted only once. Most state changed here lives on the activity and is
 * shared with helper runnables and timer tasks, which receive either the activity or this
 * receiver.
 */
package com.melbero.cgxlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.melbero.cgxlib.CGXSession.IntentAction;
import locale.LocaleState;
import com.melbero.logs.LogsManager;

import java.io.Serializable;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Tied to one activity instance: every branch reads and writes that activity's public fields, and
 * the only state of its own is the set of values used to admit broadcasts.
 */
public final class SessionActionReceiver extends BroadcastReceiver {

    public final ActivityStreamUI activity;
    /**
     * Created on the first broadcast carrying an IntentAction rather than in the constructor, so
     * the seed uses the activity's start time as it stands at that moment.
     */
    public Random random = null;
    /**
     * Stays 0 until random is created, then holds this process id for the PID comparison.
     */
    public int pid = 0;
    /**
     * The ten currently acceptable Weight values; once created, the array always holds ten values
     * because a matched slot is redrawn at once.
     */
    public int []nonces = null;
    public SessionActionReceiver(ActivityStreamUI s)
    {
        this.activity = s;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        // compareTo returns 0 only on an exact match, so any other action string is ignored.
        if (intent.getAction().compareTo("actioncallbackcgxsession2_key")!=0) {
            return;
        }
        Serializable o;
        // Reading a serializable extra unparcels it and can throw; such broadcasts are dropped
        // without logging.
        try {
            o = intent.getSerializableExtra("Action");
        } catch (Exception e) {
            return;
        }
        // Payloads that are not an IntentAction, including a missing extra (null), do nothing.
        if (o instanceof IntentAction) {
            IntentAction action = (IntentAction) o;
            // A seeded java.util.Random yields a repeatable sequence, so nonces[0] through
            // nonces[9] are always the first ten nextInt() draws for this seed.
            if (random == null) {
                pid = android.os.Process.myPid();
                random = new Random(activity.startTimeMillis_ + pid);
                nonces = new int[10];
                for (int i = 0; i < 10; i++) nonces[i] = random.nextInt();
            }
            // Only accept broadcasts for this process carrying one of the pending one-time weights
            if (intent.hasExtra("PID") == true && intent.getIntExtra("PID", -1) == pid) {
                // A matching PID without a Weight extra is rejected, so the -1 default below is
                // never compared in that case.
                if (intent.hasExtra("Weight") == false) return;
                int weight = intent.getIntExtra("Weight", -1);
                boolean valid = false;
                // On a match, that slot takes the next draw from the same sequence. For example,
                // matching nonces[3] consumes it, the eleventh draw takes its place, and the other
                // nine are unchanged.
                for (int i = 0; i < 10; i++) {
                    if (weight == nonces[i]) {
                        valid = true;
                        nonces[i] = random.nextInt();
                        break;
                    }
                }
                // Weights outside the current set, including one already consumed, end the call
                // here.
                if (valid == false) return;
            } else return;

            if (action == IntentAction.DISPLAY_CONFIG_DBG)
            {
                LogsManager.LogDebug("Building default Config Menu");
                // The fragment stays the activity's connectionMonitor until an UPDATE_CONFIG
                // broadcast sets it back to null.
                final ConfigDialogFragment fragment = new ConfigDialogFragment();
                fragment.session = activity.cgxSession_;
                activity.connectionMonitor = fragment;
                fragment.show(activity.getFragmentManager(), "DialogExit");
            }
            else if (action == IntentAction.DISPLAY_KEYBOARD) {
                InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED with toggleSoftInput flips the keyboard state, so a second broadcast
                // hides it again.
                inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else if (action == IntentAction.UPDATE_CONFIG) {
                // Without the Application extra, nothing below runs, including the
                // connectionMonitor reset and the exit check.
                Config appConfig = activity.cgxSession_.config.getExtra(Config.BaseTypeExtra.Application);
                if (appConfig == null) return;
                if (activity.renderSurface != null) {
                    Boolean boolVal = appConfig.GetBool(Config.ApplicationTypeBool.EditGamepad);
                    // Edit mode needs both EditGamepad true and a gestureHandler; otherwise the
                    // normal layout branch runs. A null Boolean counts as false throughout.
                    if (boolVal != null && boolVal.booleanValue() == true && activity.gestureHandler != null) {
                        activity.renderSurface.applyLayout(null, View.GONE);
                        activity.gestureHandler.toggleConfigurationMode(true);
                    } else {
                        boolVal = appConfig.GetBool(Config.ApplicationTypeBool.DisplayTorlaLia);
                        // Reapplies the layout saved under the configuration preference (null when
                        // prefs is absent), visible only when DisplayTorlaLia is true.
                        activity.renderSurface.applyLayout((activity.cgxSession_.config.prefs != null) ? activity.cgxSession_.config.prefs.getString("configuration", "") : null,
                                (boolVal != null && boolVal.booleanValue() == true) ? View.VISIBLE : View.GONE);
                    }
                }
                // The statistics text and the graph view, if it has been created, share one
                // visibility taken from DisplayStatistics.
                if (activity.tickerEnabled_ == true) {
                    Boolean boolVal = appConfig.GetBool(Config.ApplicationTypeBool.DisplayStatistics);
                    activity.networkStatusText_.setVisibility((boolVal != null && boolVal.booleanValue() == true) ? View.VISIBLE : View.GONE);
                    if (activity.localeState_ != null)
                        activity.localeState_.setVisibility((boolVal != null && boolVal.booleanValue() == true) ? View.VISIBLE : View.GONE);
                }
                Boolean forceExit = appConfig.GetBool(Config.ApplicationTypeBool.ExitApp);
                // Cleared on every update that gets this far, whether or not the app exits.
                activity.connectionMonitor = null;
                // With ExitApp true, the stop is marked as user-requested before the session is
                // stopped with false; any other value keeps the session running.
                if (forceExit != null && forceExit.booleanValue() == true) {
                    activity.cgxSession_.RequestStopByUser();
                    activity.cgxSession_.Stop(false);
                }
            } else if (action == IntentAction.AUDIO_STATISTICS ||
                    action == IntentAction.VIDEO_STATISTICS ||
                    action == IntentAction.STATISTICS) {
                // All three statistics actions share one text refresh, posted to the UI thread.
                activity.runOnUiThread(new StatsTextUpdater(activity));
            } else if (action == IntentAction.BAD_NETWORK) {
                // Without a network icon the State extra is not even stored. While paused, the
                // flag is kept in networkBad_ but the icon is left as it is.
                if (activity.networkIcon_ != null) {
                    activity.networkBad_ = intent.getBooleanExtra("State", false);
                    if (activity.paused_ == false) activity.updateNetworkIcon(activity.networkBad_);
                }
            } else if (action == IntentAction.VERY_BAD_NETWORK) {
                // A timeout of zero or less turns the very-bad-network dialog off.
                if (activity.networkTimeoutMillis > 0) {
                    activity.updateNetworkDialog(true);
                }
            } else if (action == IntentAction.NETWORK_CUT) {
                // If connections were not lost, or the ticker is disabled, the activity finishes
                // at once instead of showing the dialog.
                boolean cutConnections = intent.getBooleanExtra("Connections Lost", false);
                if (activity.tickerEnabled_ == true && cutConnections == true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CgxlibDialog);
                    builder.setTitle(activity.getResources().getString(R.string.cgxlib_network_cut_title));
                    builder.setMessage(activity.getResources().getString(R.string.cgxlib_network_cut_message));
                    builder.setCancelable(false);
                    // OK stops the session with true, unlike the ExitApp path in UPDATE_CONFIG,
                    // which passes false.
                    builder.setPositiveButton(activity.getResources().getString(R.string.cgxlib_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {activity.cgxSession_.Stop(true);
                        }
                    });
                    // The dialog is built once and reused; on later cuts the new builder is
                    // discarded, so the first build's content stays.
                    if (activity.auxDialog_ == null) activity.auxDialog_ = builder.create();
                    // Cancelling the previous timer first leaves only the newest 10000 ms
                    // dismissal pending.
                    if (activity.auxTimer_ != null) activity.auxTimer_.cancel();
                    activity.auxTimer_ = new Timer();
                    activity.auxTimer_.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.auxDialog_.dismiss();
                        }

                    }, 10000);
                    activity.auxDialog_.show();
                } else activity.finish();
            } else if (action == IntentAction.CONFIG_UNAVAILABLE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CgxlibDialog);
                builder.setTitle(activity.getResources().getString(R.string.cgxlib_connection_error_title));
                builder.setMessage(activity.getResources().getString(R.string.cgxlib_connection_error_message));
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getResources().getString(R.string.cgxlib_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                    }
                });
                // exitDialog_ is shared with CONNECTION_FAILED and built only once, so whichever
                // of the two actions arrives first creates it.
                if (activity.exitDialog_ == null) activity.exitDialog_ = builder.create();
                // A repeated failure restarts the 10 s countdown instead of adding a second one.
                if (activity.exitTimer_ != null) activity.exitTimer_.cancel();
                activity.exitTimer_ = new Timer();
                // After 10 s the dialog closes and the screen finishes, on the UI thread.
                activity.exitTimer_.schedule(new ShowDialogTimerTask(this), 10000);

                activity.exitDialog_.show();
            } else if (action == IntentAction.CONNECTION_FAILED) {
                // Handled exactly like CONFIG_UNAVAILABLE, sharing exitDialog_ and exitTimer_.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CgxlibDialog);

                builder.setTitle(activity.getResources().getString(R.string.cgxlib_connection_error_title));
                builder.setMessage(activity.getResources().getString(R.string.cgxlib_connection_error_message));
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getResources().getString(R.string.cgxlib_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                    }
                });
                if (activity.exitDialog_ == null) activity.exitDialog_ = builder.create();
                if (activity.exitTimer_ != null) activity.exitTimer_.cancel();
                activity.exitTimer_ = new Timer();
                // After 10 s the dialog closes and the screen finishes, on the UI thread.
                activity.exitTimer_.schedule(new ShowDialogTimerTask(this), 10000);
                activity.exitDialog_.show();
            } else if (action == IntentAction.CONFIG_AVAILABLE) {
                // The surface, overlays and timeouts are set up from the session config first.
                activity.runOnUiThread(new StreamUiInitializer(this));
                // runOnUiThread runs at once when already on the UI thread and queues otherwise;
                // in either case this runnable follows the initializer.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The icon and status text start hidden; only the text is shown again, and
                        // only when DisplayStatistics in the session config is true.
                        activity.setContentView(activity.rootLayout_);
                        if (activity.tickerEnabled_ == true) {
                            activity.networkStatusText_.invalidate();
                            activity.networkIcon_.setVisibility(View.GONE);
                            activity.networkStatusText_.setVisibility(View.GONE);

                            Boolean statsEnabled = activity.cgxSession_.config.GetBool(Config.ApplicationTypeBool.DisplayStatistics);
                            if (statsEnabled != null && statsEnabled.booleanValue() == true) {
                                activity.networkStatusText_.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } else if (action == IntentAction.VIDEO_DECODER_READY) {
                // Only the first ready signal while surfaceReady_ is false builds the summary and
                // starts the timer.
                if (activity.surfaceReady_ == false) {
                    activity.surfaceReady_ = true;
                    if (activity.tickerEnabled_ == true) {
                        // For example, decoder h264, rate 60, VideoUseTCP unset and AudioUseUDP
                        // true give "Video: H264 @60 on UDP Audio: UDP". Because null counts as
                        // false, video falls back to UDP and audio to TCP.
                        activity.pendingMessage_ = "Video: " + activity.cgxSession_.config.GetString(Config.BaseTypeString.VideoDecoder).toUpperCase() + " @" + activity.cgxSession_.config.GetInt(Config.BaseTypeInt.ServerCaptureRate)
                                + " on " + (Boolean.TRUE.equals(activity.cgxSession_.config.GetBool(Config.BaseTypeBool.VideoUseTCP)) ? "TCP" : "UDP")
                                + " Audio: " + (Boolean.TRUE.equals(activity.cgxSession_.config.GetBool(Config.BaseTypeBool.AudioUseUDP)) ? "UDP" : "TCP");
                        if (activity.paused_ == false) {
                            // Cancelling and purging any earlier tick timer keeps a single stats
                            // task running. It first fires after 1 s and then every 1 s at a fixed
                            // rate; no timer is started while paused.
                            if (activity.tickTimer_ != null) {
                                activity.tickTimer_.cancel();
                                activity.tickTimer_.purge();
                            }

                            activity.tickTimer_ = new Timer();
                            activity.tickTimer_.scheduleAtFixedRate(new StreamStatsTimerTask(activity), 1000, 1000);
                        }
                    }
                }
            } else if (action == IntentAction.VIDEO_CHANGE_RESOLUTION) {
                activity.rootLayout_.setBackgroundColor(Color.BLACK);
                activity.reservedWidth_ = intent.getIntExtra("Width", 0);
                activity.reservedHeight_ = intent.getIntExtra("Height", 0);
                // The cast makes this float division, so 1920x1080 gives about 1.78 rather than 1.
                // A zero height yields Infinity or NaN instead of throwing.
                activity.scaleFactor_ = (float) activity.reservedWidth_ / activity.reservedHeight_;
                activity.statusMessage_ = "Resolution: " + activity.reservedWidth_ + "x" + activity.reservedHeight_;
                // Orientation is requested only while lastDisplayRotation_ is -1 and both sizes
                // are positive; a square frame counts as portrait.
                if (activity.lastDisplayRotation_ == -1) {
                    if (activity.reservedWidth_ > 0 && activity.reservedHeight_ > 0) {
                        if (activity.reservedWidth_ > activity.reservedHeight_)
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        else
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                }
                // Runs on every resolution change, after the new size and scale have been stored.
                activity.updateSurfaceSize();
            } else if (action == IntentAction.VIDEO_DECODER_GOTFRAME) {
                // Passes this receiver to a StopStreamRunnable run on the UI thread.
                activity.runOnUiThread(new StopStreamRunnable(this));
            } else if (action == IntentAction.EXIT_TORLALIA_EDITOR) {
                if (activity.gestureHandler != null) activity.gestureHandler.toggleConfigurationMode(false);

                Config appConfig = activity.cgxSession_.config.getExtra(Config.BaseTypeExtra.Application);
                // Clearing EditGamepad keeps a later UPDATE_CONFIG from reopening the editor,
                // since that branch enters configuration mode only when the flag is true.
                if (appConfig != null) appConfig.SetBool(Config.ApplicationTypeBool.EditGamepad, false);
                if (activity.renderSurface != null && appConfig != null) {
                    Boolean boolVal = appConfig.GetBool(Config.ApplicationTypeBool.DisplayTorlaLia);
                    // Same layout reapply as the non-edit branch of UPDATE_CONFIG.
                    activity.renderSurface.applyLayout((activity.cgxSession_.config.prefs != null) ? activity.cgxSession_.config.prefs.getString("configuration", "") : null, (boolVal != null && boolVal.booleanValue() == true) ? View.VISIBLE : View.GONE);
                }
            } else if (action == IntentAction.GRAPH_UPDATE) {
                if (activity.tickerEnabled_ == true) {
                    if (activity.localeState_ == null) {
                        // The graph view is created on the first update and appended to the root
                        // layout.
                        activity.localeState_ = new LocaleState(activity.getApplicationContext());
                        activity.rootLayout_.addView(activity.localeState_);
                    }
                    // Only element 7 is plotted, truncated to int, so Values needs at least eight
                    // elements.
                    long values[] = intent.getLongArrayExtra("Values");
                    int correct = 150, pad = 25;

                    // view size changed, reset the graph state
                    if (activity.localeState_.getWidth() != activity.layoutWidth_ && activity.localeState_.getHeight() != activity.layoutHeight_) {

                        // The reset runs only when both the width and the height differ from the
                        // layout size; a new view not yet laid out reports 0 for both. A zero
                        // capture rate becomes 1 to avoid dividing by zero. maxTiming is whole
                        // milliseconds per frame: 60 gives 16 and 30 gives 33. The first argument
                        // is the layout width less 275, so 1920 gives 1645.
                        int referenceFps = activity.cgxSession_.config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
                        if (referenceFps == 0) referenceFps = 1;
                        int maxTiming = 1000 / referenceFps, minTiming = 0;
                        activity.localeState_.setGraphState(activity.layoutWidth_ - 275, pad, correct, correct, minTiming, maxTiming);
                    }
                    activity.localeState_.addValueToPlot((int) values[7]);
                }
            }
        }
    }
}
