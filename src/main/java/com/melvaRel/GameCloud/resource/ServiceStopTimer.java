/*
 * Polls on a shared static Timer and stops the tracked Entry's service through internalStop once
 * two flags, inProgress and stopReady, are both true. start records the Entry, clears stopReady
 * and creates the timer only if none exists. setInProgress and setReady raise the flags. All state
 * is static, so one Entry is tracked at a time and the last start wins.
 */
package com.melvaRel.GameCloud.resource;

import com.melvaRel.GameCloud.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

public class ServiceStopTimer {

    private static final String tag = "d";
    private static Timer stopTimer = null;
    private static final Object lock = new Object();
    private static volatile boolean stopReady = false;
    private static volatile boolean inProgress = false;
    private static Entry entry = null;

    public static void start(Entry entry) {
        synchronized (lock) {
            ServiceStopTimer.entry = entry;
            stopReady = false;
            if (null == stopTimer) {
                stopTimer = new Timer();
                DebugLog.i(tag, "mServiceStopTimer is created.");
                // The first run comes at delay 0, then one every 100 ms; the task reads the
                // volatile flags without the lock and calls stopService on each tick while both
                // stay true.
                stopTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (inProgress) {
                            if (stopReady) {
                                stopService();
                            }
                        }
                    }
                }, 0, 100);
            }
        }
    }

    public static void setReady(boolean status) {
        synchronized (lock) {
            DebugLog.i(tag, "mServiceStopTimer is ready? status = " + status);
            stopReady = status;
        }
    }

    public static void cancel() {
        synchronized (lock) {
            if (null != stopTimer) {
                DebugLog.i(tag, "mServiceStopTimer is cancelled.");
                // A cancelled Timer cannot be scheduled again, so the field is nulled and the next
                // start creates a fresh one.
                stopTimer.cancel();
                stopTimer = null;
            }
        }
    }

    public static void stopService() {
        // The static field is read once into a local, so the null check and the call see the same
        // Entry.
        Entry current = entry;
        if (current != null) {
            current.internalStop(0, String.valueOf(87000002), "");
        }
    }

    public static boolean isInProgress() {
        synchronized (lock) {
            return inProgress;
        }
    }

    public static boolean isTimerRunning() {
        synchronized (lock) {
            if (null != stopTimer) {
                return true;
            }
            return false;
        }
    }

    public static void setInProgress(boolean status) {
        synchronized (lock) {
            DebugLog.i(tag, "mServiceStopTimer is inProgress? status = " + status);
            inProgress = status;
        }
    }
}
