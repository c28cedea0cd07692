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
import com.melbero.cgxlib.locale.StatisticsGraphView;
import com.melbero.logs.LogsManager;

import java.io.Serializable;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public final class SessionActionReceiver extends BroadcastReceiver {

    public final ActivityStreamUI activity;
    public Random random = null;
    public int pid = 0;
    public int []nonces = null;
    public SessionActionReceiver(ActivityStreamUI s)
    {
        this.activity = s;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().compareTo("actioncallbackcgxsession2_key")!=0) {
            return;
        }
        Serializable o;
        try {
            o = intent.getSerializableExtra("Action");
        } catch (Exception e) {
            return;
        }
        if (o instanceof IntentAction) {
            IntentAction action = (IntentAction) o;
            if (random == null) {
                pid = android.os.Process.myPid();
                random = new Random(activity.startTimeMillis + pid);
                nonces = new int[10];
                for (int i = 0; i < 10; i++) nonces[i] = random.nextInt();
            }
            // Only accept broadcasts for this process carrying one of the pending one-time weights
            if (intent.hasExtra("PID") == true && intent.getIntExtra("PID", -1) == pid) {
                if (intent.hasExtra("Weight") == false) return;
                int weight = intent.getIntExtra("Weight", -1);
                boolean valid = false;
                for (int i = 0; i < 10; i++) {
                    if (weight == nonces[i]) {
                        valid = true;
                        nonces[i] = random.nextInt();
                        break;
                    }
                }
                if (valid == false) return;
            } else return;

            if (action == IntentAction.DISPLAY_CONFIG_DBG)
            {
                LogsManager.LogDebug("Building default Config Menu");
                final ConfigDialogFragment fragment = new ConfigDialogFragment();
                fragment.session = activity.session;
                activity.connectionMonitor = fragment;
                fragment.show(activity.getFragmentManager(), "DialogExit");
            }
            else if (action == IntentAction.DISPLAY_KEYBOARD) {
                InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            } else if (action == IntentAction.UPDATE_CONFIG) {
                Config appConfig = activity.session.config.getExtra(Config.BaseTypeExtra.Application);
                if (appConfig == null) return;
                if (activity.renderSurface != null) {
                    Boolean boolVal = appConfig.GetBool(Config.ApplicationTypeBool.EditGamepad);
                    if (boolVal != null && boolVal.booleanValue() == true && activity.gestureHandler != null) {
                        activity.renderSurface.applyLayout(null, View.GONE);
                        activity.gestureHandler.toggleConfigurationMode(true);
                    } else {
                        boolVal = appConfig.GetBool(Config.ApplicationTypeBool.DisplayTorlaLia);
                        activity.renderSurface.applyLayout((activity.session.config.prefs != null) ? activity.session.config.prefs.getString("configuration", "") : null,
                                (boolVal != null && boolVal.booleanValue() == true) ? View.VISIBLE : View.GONE);
                    }
                }
                if (activity.tickerEnabled == true) {
                    Boolean boolVal = appConfig.GetBool(Config.ApplicationTypeBool.DisplayStatistics);
                    activity.networkStatusText.setVisibility(boolVal.booleanValue() == true ? View.VISIBLE : View.GONE);
                    if (activity.localeState != null)
                        activity.localeState.setVisibility(boolVal.booleanValue() == true ? View.VISIBLE : View.GONE);
                }
                Boolean forceExit = appConfig.GetBool(Config.ApplicationTypeBool.ExitApp);
                activity.connectionMonitor = null;
                if (forceExit) {
                    activity.session.RequestStopByUser();
                    activity.session.Stop(false);
                }
            } else if (action == IntentAction.AUDIO_STATISTICS ||
                    action == IntentAction.VIDEO_STATISTICS ||
                    action == IntentAction.STATISTICS) {
                activity.runOnUiThread(activity::updateStatistics);
            } else if (action == IntentAction.BAD_NETWORK) {
                if (activity.networkIcon != null) {
                    activity.networkBad = intent.getBooleanExtra("State", false);
                    if (activity.paused == false) activity.updateNetworkIcon(activity.networkBad);
                }
            } else if (action == IntentAction.VERY_BAD_NETWORK) {
                if (activity.networkTimeoutMillis > 0) {
                    activity.handleVeryBadNetwork(true);
                }
            } else if (action == IntentAction.NETWORK_CUT) {
                boolean cutConnections = intent.getBooleanExtra("Connections Lost", false);
                if (activity.tickerEnabled == true && cutConnections == true) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeIds.alertDialogTheme);
                    builder.setTitle(activity.getResources().getString(AppStrings.networkCutTitle));
                    builder.setMessage(activity.getResources().getString(AppStrings.networkCutMessage));
                    builder.setCancelable(false);
                    builder.setPositiveButton(activity.getResources().getString(AppStrings.dialogPositiveButton), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {activity.session.Stop(true);
                        }
                    });
                    if (activity.auxDialog == null) activity.auxDialog = builder.create();
                    if (activity.auxTimer != null) activity.auxTimer.cancel();
                    activity.auxTimer = new Timer();
                    activity.auxTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            activity.auxDialog.dismiss();
                        }

                    }, 10000);
                    activity.auxDialog.show();
                } else activity.finish();
            } else if (action == IntentAction.CONFIG_UNAVAILABLE) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeIds.alertDialogTheme);
                builder.setTitle(activity.getResources().getString(AppStrings.connectionErrorTitle));
                builder.setMessage(activity.getResources().getString(AppStrings.connectionErrorMessage));
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getResources().getString(AppStrings.dialogPositiveButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                    }
                });
                if (activity.exitDialog == null) activity.exitDialog = builder.create();
                if (activity.exitTimer != null) activity.exitTimer.cancel();
                activity.exitTimer = new Timer();
                activity.exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.exitDialog.show();
                    }
                }, 10000);

                activity.exitDialog.show();
            } else if (action == IntentAction.CONNECTION_FAILED) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, ThemeIds.alertDialogTheme);

                builder.setTitle(activity.getResources().getString(AppStrings.connectionErrorTitle));
                builder.setMessage(activity.getResources().getString(AppStrings.connectionErrorMessage));
                builder.setCancelable(false);
                builder.setPositiveButton(activity.getResources().getString(AppStrings.dialogPositiveButton), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        activity.finish();
                    }
                });
                if (activity.exitDialog == null) activity.exitDialog = builder.create();
                if (activity.exitTimer != null) activity.exitTimer.cancel();
                activity.exitTimer = new Timer();
                activity.exitTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        activity.exitDialog.show();
                    }
                }, 10000);
                activity.exitDialog.show();
            } else if (action == IntentAction.CONFIG_AVAILABLE) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.setContentView(activity.rootLayout);
                        if (activity.tickerEnabled == true) {
                            activity.regionNetworkStatus.invalidate();
                            activity.networkIcon.setVisibility(View.GONE);
                            activity.networkStatusText.setVisibility(View.GONE);

                            Boolean statsEnabled = activity.session.config.GetBool(Config.ApplicationTypeBool.DisplayStatistics);
                            if (statsEnabled != null && statsEnabled.booleanValue() == true) {
                                activity.networkStatusText.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            } else if (action == IntentAction.VIDEO_DECODER_READY) {
                if (activity.surfaceReady == false) {
                    activity.surfaceReady = true;
                    if (activity.tickerEnabled == true) {
                        activity.pendingMessage = "Video: " + activity.session.config.GetString(Config.BaseTypeString.VideoDecoder).toUpperCase() + " @" + activity.session.config.GetInt(Config.BaseTypeInt.ServerCaptureRate)
                                + " on " + (activity.session.config.GetBool(Config.BaseTypeBool.VideoUseTCP) ? "TCP" : "UDP")
                                + " Audio: " + (activity.session.config.GetBool(Config.BaseTypeBool.AudioUseUDP) ? "UDP" : "TCP");
                        if (activity.paused == false) {
                            if (activity.tickTimer != null) {
                                activity.tickTimer.cancel();
                                activity.tickTimer.purge();
                            }

                            activity.tickTimer = new Timer();
                            activity.tickTimer.scheduleAtFixedRate(new TimerTask() {
                                @Override
                                public void run() {
                                    activity.tickerTick = true;
                                }
                            }, 1000, 1000);
                        }
                    }
                }
            } else if (action == IntentAction.VIDEO_CHANGE_RESOLUTION) {
                activity.rootLayout.setBackgroundColor(Color.BLACK);
                activity.reservedWidth = intent.getIntExtra("Width", 0);
                activity.reservedHeight = intent.getIntExtra("Height", 0);
                activity.scaleFactor = (float) activity.reservedWidth / activity.reservedHeight;
                activity.statusMessage = "Resolution: " + activity.reservedWidth + "x" + activity.reservedHeight;
                if (activity.lastDisplayRotation == -1) {
                    if (activity.reservedWidth > 0 && activity.reservedHeight > 0) {
                        if (activity.reservedWidth > activity.reservedHeight)
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                        else
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    }
                }
                activity.updateSurfaceSize();
            } else if (action == IntentAction.VIDEO_DECODER_GOTFRAME) {
                activity.runOnUiThread(new FrameReceivedRunnable(this));
            } else if (action == IntentAction.EXIT_TORLALIA_EDITOR) {
                if (activity.gestureHandler != null) activity.gestureHandler.toggleConfigurationMode(false);

                Config appConfig = activity.session.config.getExtra(Config.BaseTypeExtra.Application);
                if (appConfig != null) appConfig.SetBool(Config.ApplicationTypeBool.EditGamepad, false);
                if (activity.renderSurface != null) {
                    Boolean boolVal = appConfig.GetBool(Config.ApplicationTypeBool.DisplayTorlaLia);
                    activity.renderSurface.applyLayout((activity.session.config.prefs != null) ? activity.session.config.prefs.getString("configuration", "") : null, (boolVal != null && boolVal.booleanValue() == true) ? View.VISIBLE : View.GONE);
                }
            } else if (action == IntentAction.GRAPH_UPDATE) {
                if (activity.tickerEnabled == true) {
                    if (activity.localeState == null) {
                        activity.localeState = new StatisticsGraphView(activity.getApplicationContext());
                        activity.rootLayout.addView(activity.localeState);
                    }
                    long values[] = intent.getLongArrayExtra("Values");
                    int correct = 150, pad = 25;

                    // view size changed, reset the graph state
                    if (activity.localeState.getWidth() != activity.layoutWidth && activity.localeState.getHeight() != activity.layoutHeight) {

                        int referenceFps = activity.session.config.GetInt(Config.BaseTypeInt.ServerCaptureRate);
                        if (referenceFps == 0) referenceFps = 1;
                        int maxTiming = 1000 / referenceFps, minTiming = 0;
                        activity.localeState.setGraphState(activity.layoutWidth - 275, pad, correct, correct, minTiming, maxTiming);
                    }
                    activity.localeState.addValueToPlot((int) values[7]);
                }
            }
        }
    }
}
