/*
 * Static holder for client event log settings. The setters store the directory, upload URL and
 * token. Writing, uploading and the timer calls each only emit a debug line saying the feature is
 * not enabled, and none of the methods here writes a file or starts a timer.
 */
package com.melvaRel.GameCloud.resource;

import com.melvaRel.GameCloud.DebugLog;

import java.util.Timer;

public class ClientEventLog {
    private static final String tag = "e";

    private static Timer timer = null;
    private static String logDir = null;
    private static String uploadUrl = null;
    private static String token = null;
    private static final Object lock = new Object();

    private static final String logFileName = "client_event_log.txt";

    private static final int uploadIntervalMs = 10000;

    public static void startTimer2() {
        DebugLog.d(tag, "startTimer() " + "client event log is not enabled");
    }

    public static void stopTimer2() {
        DebugLog.d(tag, "stopTimer() " + "client event log is not enabled");
    }

    public static void uploadLogFile() {
        DebugLog.d(tag, "uploadClientEventLogFile() " + "client event log is not enabled");
    }

    public static void setLogDir(String logDir) {
        ClientEventLog.logDir = logDir;
    }

    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    public static void setToken(String token) {
        ClientEventLog.token = token;
    }

    /**
     * Both arguments are ignored, and the debug line goes under this class's own tag rather than
     * the caller's tag parameter.
     */
    public static void writeLog(String tag, String string) {
        DebugLog.d(ClientEventLog.tag, "writeClientEventLogFile() " + "client event log is not enabled");
    }
}
