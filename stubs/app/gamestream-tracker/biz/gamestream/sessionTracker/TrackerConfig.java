/*
 * STAND-IN for the streaming service's session-tracking library (not available here; the cloud
 * streaming service is not rebuilt): where the tracker of one started session is reached. The
 * stand-in tracker reaches no host, so it keeps only the session id.
 */
package biz.gamestream.sessionTracker;

public class TrackerConfig {

    private final String sessionId;

    public TrackerConfig(String ipTracker, String sessionId, boolean useSsl) {
        this.sessionId = sessionId;
    }

    String getSessionId() {
        return sessionId;
    }
}
