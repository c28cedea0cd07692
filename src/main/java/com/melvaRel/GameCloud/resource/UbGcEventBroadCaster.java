/*
 * Turns one player event into app-side reactions and a local broadcast. The event is an event
 * code, a numeric service code string and a message. broadcast first lets cancelPlayOnEvent cancel
 * play, then drops the event if eventFilter2 rejects it. Otherwise it re-arms streaming, reports
 * performance milestones, adjusts the idle kick-out timer, updates the service state, readies
 * ServiceStopTimer and checks the RTT, and finally sends an Intent with action ACTION_UBGC_EVENT.
 * Each helper parses the service code itself and catches a parse failure with a debug line.
 */
package com.melvaRel.GameCloud.resource;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvaRel.GameCloud.Constants;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.Utils;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.performance.PerformanceServiceCode;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

public class UbGcEventBroadCaster {
    private static final String tag = UbGcEventBroadCaster.class.getSimpleName();

    /**
     * Cancels play when the code is 80535200 or the event code is 0, 1, 4, 5 or 6; an unparsable
     * code counts as 0, so only the event code can trigger it then.
     */
    private static void cancelPlayOnEvent(int event_code, String service_code) {
        int code = 0;

        if (Entry.m_player == null) {
            DebugLog.d(tag, "cancelPlay() " + "Entry.m_player is null");
            return;
        }

        try {
            code = Integer.parseInt(service_code);
        } catch(Exception e) {
            DebugLog.d(tag, "cancelPlay() " + "service code trans to int failed: " + e);
        }

        if ( (80535200 == code) ||
                (0 == event_code) ||
                (6 == event_code) ||
                (1 == event_code) ||
                (4 == event_code) ||
                (5 == event_code)) {
            Entry.m_player.cancelPlay(false);
        }
    }

    // 80545xxx codes re-arm the stream controller and notify the entry
    private static void setWatchFlag2(String service_code) {
        try {
            // A non-numeric code throws here and is logged below, so neither the re-arm nor the
            // Entry notification runs.
            int code = Integer.parseInt(service_code);
            if ((80545000 == code) || (80545001 == code) || (80545002 == code) || (80545003 == code)) {
                StreamController.setReady(true);
            }
            if(80545000 == code) {
                Entry.showStreamStartSuccess();
            } else if(80545001 == code) {
                Entry.showStreamStartFailed();
            } else if(80545002 == code) {
                Entry.showStreamStopSuccess();
            } else if(80545003 == code) {
                Entry.showStreamStopFailed();
            }
        } catch(Exception e) {
            DebugLog.d(tag, "setWatchFlag() "  + "service code trans to int failed: " + e);
        }
    }

    public static void broadcast(int event_code, String service_code, String message) {
        // Defaults to 0 when service_code is null or non-numeric, so none of the code comparisons
        // below can match.
        int code = 0;

        try {
            code = Integer.parseInt(service_code);
        } catch(Exception e) {
            DebugLog.d(tag,  "broadcast() "  +  "service code trans to int failed: " + e);
        }

        // Runs before the filter, so play can be cancelled even for an event that is then dropped
        // without a broadcast.
        cancelPlayOnEvent(event_code, service_code);

        // A rejected code ends here, with no state change, timer update or Intent.
        if (!eventFilter2(service_code)) {
            return;
        }

        setWatchFlag2(service_code);

        verifyPerformanceLog2(service_code, message);

        if (2 == event_code) {
            if (Entry.m_player != null) {
                Entry.m_player.idleKickoutTimerDestroy();
            }
        } else if (3 == event_code) {
            if (Entry.m_player != null) {
                Entry.m_player.idleKickoutTimerCreate();
            }
        }

        // The same event code set as in cancelPlayOnEvent, but applied only after the filter has
        // passed.
        if ((0 == event_code) ||
            (6 == event_code) ||
            (1 == event_code) ||
            (4 == event_code) ||
            (5 == event_code)) {
            Entry.setServiceState(1);
        }

        // Either event 8 or code 80542200 lets an in-progress stop go through on the stop timer's
        // next tick.
        if ((8 == event_code) || (80542200 == code)) {
            ServiceStopTimer.setReady(true);
        }

        recordRtt(service_code, message);

        // 80560250: replace the message with the player's text for this service code
        if ( (80560250 == code) && (Entry.m_player != null)) {
            message = Entry.m_player.getServiceCodeTxt(service_code);
        }

        Log.i(tag, "broadcast() " + "event: " + event_code +
                            ", " + "service_code: " + service_code +
                            ", " + "message: " + message);

        // Receivers read the extras under the keys event, service_code and message; the message
        // may be the replaced text from above.
        Intent intent = new Intent();
        intent.setAction(Constants.ACTION_UBGC_EVENT);
        Bundle bundle = new Bundle();
        bundle.putInt("event", event_code);
        bundle.putString("service_code", service_code);
        bundle.putString("message", message);
        intent.putExtras(bundle);
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * Only for code 80560240: logs the message as the RTT and checks that it parses as an int. Any
     * other code, or a failed parse, just ends after logging.
     */
    private static void recordRtt(String service_code, String message) {
        try {
            if (80560240 == Integer.parseInt(service_code)) {
                DebugLog.i(tag, "[CPT breakdown] RTT: " + message);
                try {
                    // the RTT value is only validated, not stored
                    Integer.parseInt(message);
                } catch (Exception e) {
                    DebugLog.d(tag,  "recordRTT() "  + "rtt trans to int failed: " + e);
                }
            }
        } catch (Exception e) {
            DebugLog.d(tag,  "recordRTT() "  + "service code trans to int failed: " + e);
        }
    }

    /**
     * Maps five service codes to performance milestones, e.g. 80535200 to
     * SERVICE_START_PLAY_SUCCESS, and hands the message to PerformanceManager; any other code
     * reports nothing.
     */
    private static void verifyPerformanceLog2(String service_code, String message) {
        PerformanceServiceCode serviceCode = null;
        try {
            switch (Integer.parseInt(service_code)) {
                case 80535000:
                    serviceCode = PerformanceServiceCode.SERVICE_START_PLAY;
                    break;
                case 80535200:
                    serviceCode = PerformanceServiceCode.SERVICE_START_PLAY_SUCCESS;
                    break;
                case 80540036:
                    serviceCode = PerformanceServiceCode.SERVICE_START_PROBE_RESULT;
                    break;
                case 80542200:
                    serviceCode = PerformanceServiceCode.SERVICE_START_VIRTUAL_CONTROLLER_READY;
                    break;
                case 87060220:
                    serviceCode = PerformanceServiceCode.SERVICE_START_SHOW_DISPLAY;
                    break;
                default:
                    break;
            }
            if (serviceCode != null) {
                PerformanceManager.getInstance().notifyEvent(serviceCode, message);
            }
        } catch(Exception e) {
            DebugLog.d(tag,  "verifyPerformanceLog() "  + "service code trans to int failed: " + e);
        }
    }

    /**
     * Returns whether broadcast should go on. 80560007 passes after setting service state 3 and
     * querying the network type. 80560743, 80560037, 80560038 and 80560108 are dropped, as is any
     * code whose text starts with 80532, such as "80532100". A null or non-numeric code is dropped
     * too.
     */
    private static boolean eventFilter2(String service_code) {
        boolean ret = true;
        try {
            int code = Integer.parseInt(service_code);
            if (80560007 == code) {
                Entry.setServiceState(3);
                Utils.getCurNetworkType();
            } else if (80560743 == code) {
                ret = false;
                return ret;
            } else if (service_code.startsWith("80532")) {
                ret = false;
                return ret;
            } else if (80560037 == code) {
                ret = false;
            } else if (80560038 == code) {
                ret = false;
            } else if (80560108 == code) {
                ret = false;
            }
        } catch(Exception e) {
            DebugLog.d(tag,  "eventFilter() "  + "service code trans to int failed: " + e);
            ret = false;
        }
        return ret;
    }

}
