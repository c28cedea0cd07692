/*
 * STAND-IN for the streaming service's session-tracking library (not available here; the cloud
 * streaming service and its game servers are not rebuilt). A real tracker follows a started session
 * on the service's tracker host and reports its states until it ends. This plain stand-in has no
 * session to follow: on connect() it reports, from its own thread as the library does, that it is
 * connected, that the session started (so the app opens the stream) and that the session was then
 * terminated; disconnect() reports the tracker disconnected.
 */
package biz.gamestream.sessionTracker;

public class SessionTracker {

    public enum SessionState {
        SessionPending(0, "Session pending"),
        SessionStarted(1, "Session started"),
        SessionNotFound(2, "Session not found"),
        SessionFailedToStart(3, "Session failed to start"),
        SessionConnectTimeout(4, "Session connect timeout"),
        SessionCrashed(5, "Session crashed"),
        SessionInactiveTimeout(6, "Session inactive timeout"),
        SessionDurationLimitReached(7, "Session duration limit reached"),
        SessionReconnectTimeout(8, "Session reconnect timeout"),
        SessionTerminated(9, "Session terminated"),
        SessionConnectionLost(10, "Session connection lost");

        private final int code;
        private final String message;

        SessionState(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int code() {
            return code;
        }

        public String message() {
            return message;
        }
    }

    public interface Listener {
        void onConnected();

        void onSessionStateChanged(SessionState sessionState);

        void onConnectionLost();

        void onError(Exception e);

        void onDisconnected();
    }

    private final TrackerConfig config;
    private Listener listener;
    private volatile boolean connected;

    public SessionTracker(TrackerConfig config) {
        this.config = config;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void connect() {
        new Thread(() -> {
            connected = true;
            listener.onConnected();
            listener.onSessionStateChanged(SessionState.SessionStarted);
            if (connected) {
                listener.onSessionStateChanged(SessionState.SessionTerminated);
            }
        }, "SessionTracker-" + config.getSessionId()).start();
    }

    public void disconnect() {
        if (connected) {
            connected = false;
            listener.onDisconnected();
        }
    }
}
