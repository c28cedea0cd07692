package com.melvaRel.GameCloud.performance.jio;

import android.app.Application;

import com.melvaRel.GameCloud.DebugLog;

/**
 * The app's side of the play-session metrics: session events and the stream performance averages,
 * tagged with the play session id. Like the SDK's own event log, it only records them in the log.
 */
public class JioPerformanceManager {

    public enum SessionState { SESSION_SERVICE_START }

    private static final String TAG = "JioPerformanceManager";
    private static JioPerformanceManager instance;

    private String playSessionId;

    public static synchronized JioPerformanceManager getInstance(Application application) {
        if (instance == null) {
            instance = new JioPerformanceManager();
        }
        return instance;
    }

    public void updatePlaySessionId(String playSessionId) {
        this.playSessionId = playSessionId;
    }

    public void notifySessionEvent(SessionState state) {
        DebugLog.i(TAG, "session " + playSessionId + ": " + state);
    }

    public void notifyPerformanceInfo(float avgRtt, float avgNetworkFps, float avgDecodeFps, float avgDecodeTime,
                                      float avgNetworkFrameInterval, float avgBandwidth) {
        DebugLog.i(TAG, "session " + playSessionId + ": rtt=" + avgRtt + ", networkFps=" + avgNetworkFps
                + ", decodeFps=" + avgDecodeFps + ", decodeTime=" + avgDecodeTime
                + ", frameInterval=" + avgNetworkFrameInterval + ", bandwidth=" + avgBandwidth);
    }
}
