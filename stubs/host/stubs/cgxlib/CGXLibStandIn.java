/*
 * STAND-IN for the streaming client's native library CGXLib (libCGXLib.so of com.melbero.cgxlib; not
 * available here, and a native decoder/network client is not rebuilt): Robolectric shadows of the native
 * methods of CGXSession, Config and Benchmark, for the test and start class path only. Shadowing makes
 * Robolectric instrument those classes, so their System.loadLibrary lines load nothing here and the app's
 * code is unchanged. Use: @Config(shadows = {CGXLibStandIn.Session.class, CGXLibStandIn.Settings.class,
 * CGXLibStandIn.Bench.class}).
 *
 * What it does: a Config keeps its values per setting id, and its Application part as a sub-config. A
 * session keeps its state: the session uri (CreateConfig takes the session key from its #fragment;
 * none: config unavailable), the stream (StartC reports the resolution and the decoder ready, waits for
 * the screen's surface, draws one plain frame on it and reports the frame, as the native decoder does
 * through the session's broadcasts), a stop asked by the user, and on stop the exit code and MQTT exit
 * message the service reports. It reaches no server: the session config is the uri's, the video a solid
 * colour. Natives not shadowed here (sensors, camera, microphone, statistics files, benchmark runs, the
 * AAC decoder) answer 0 or null, as for a session without them.
 */
package stubs.cgxlib;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.Surface;

import com.melbero.cgxlib.Benchmark;
import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public final class CGXLibStandIn {
    private static final AtomicLong handles = new AtomicLong(0);

    /** The stand-in's stream: its picture size and colour. */
    public static final int VIDEO_WIDTH = 1280;
    public static final int VIDEO_HEIGHT = 720;
    public static final int FRAME_COLOR = Color.rgb(0x1E, 0x88, 0xE5);

    @Implements(value = CGXSession.class, isInAndroidSdk = false)
    public static class Session {
        @RealObject private CGXSession session;
        private String uri;
        private volatile boolean streaming;
        private volatile boolean stopByUser;
        /** Frames drawn on the screen's surface. */
        public volatile int frames;
        private long startMillis;

        @Implementation
        protected long ConstructorC(String cmdConfigFile) {
            uri = cmdConfigFile;
            return handles.incrementAndGet();
        }

        /** The session config the uri names: its key (the #fragment, refused when empty) and host. */
        @Implementation
        protected boolean CreateConfig(long cppObjectId, Config cfg, String path, boolean compress) {
            Uri u = Uri.parse(path);
            String key = u.getFragment();
            cfg.SetString(Config.BaseTypeString.SessionID, key == null ? "" : key);
            if (key == null || key.isEmpty())
                return false;
            cfg.SetString(Config.BaseTypeString.Host, u.getHost());
            cfg.SetString(Config.BaseTypeString.VideoDecoder, "h264");
            cfg.SetInt(Config.BaseTypeInt.VideoWidth, VIDEO_WIDTH);
            cfg.SetInt(Config.BaseTypeInt.VideoHeight, VIDEO_HEIGHT);
            cfg.SetBool(Config.BaseTypeBool.VideoUseTCP, true);
            cfg.SetBool(Config.BaseTypeBool.AudioUseUDP, false);
            cfg.SetBool(Config.BaseTypeBool.DisplayStats, false);
            return true;
        }

        /** Starts the stream on its own thread, as the native decoder runs; 0 is a started stream. */
        @Implementation
        protected int StartC(long cppObjectId) {
            streaming = true;
            startMillis = System.currentTimeMillis();
            Thread decoder = new Thread(this::decode, "CGXLib stand-in decoder");
            decoder.setDaemon(true);
            decoder.start();
            return 0;
        }

        private void decode() {
            Intent resolution = session.newActionIntent(CGXSession.IntentAction.VIDEO_CHANGE_RESOLUTION);
            resolution.putExtra("Width", VIDEO_WIDTH);
            resolution.putExtra("Height", VIDEO_HEIGHT);
            session.context.sendBroadcast(resolution);
            session.context.sendBroadcast(session.newActionIntent(CGXSession.IntentAction.VIDEO_DECODER_READY));
            // the first frame waits for the screen's surface (UpdateRenderState)
            while (streaming && !session.renderReady) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    return;
                }
            }
            if (!streaming)
                return;
            session.lock.lock();
            Surface s = session.renderState.s;
            try {
                if (s != null && s.isValid()) {
                    Canvas canvas = s.lockCanvas(null);
                    canvas.drawColor(FRAME_COLOR);
                    Paint paint = new Paint();
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(48);
                    canvas.drawText("Stand-in stream " + session.getConfig().GetString(Config.BaseTypeString.SessionID), 64, 96, paint);
                    s.unlockCanvasAndPost(canvas);
                }
            } finally {
                session.lock.unlock();
            }
            frames++;
            session.context.sendBroadcast(session.newActionIntent(CGXSession.IntentAction.VIDEO_DECODER_GOTFRAME));
        }

        @Implementation
        protected void RequestStopByUser() {
            stopByUser = true;
        }

        /** The exit the service reports: 6 when the user stopped, 2 when the connection was lost, else 0. */
        @Implementation
        protected void ComputeStopInfos(long cppObjectId, boolean connectionsLost) {
            int code = stopByUser ? 6 : connectionsLost ? 2 : 0;
            String label = stopByUser ? "Session stopped by user" : connectionsLost ? "Connections lost" : "Session ended";
            ReflectionHelpers.setField(session, "statusCode_", code);
            ReflectionHelpers.setField(session, "status_", label);
            ReflectionHelpers.setField(session, "mqttExitMsg_", GenerateMQTTExitMsg(
                    session.getConfig().GetString(Config.BaseTypeString.SessionID), System.currentTimeMillis() - startMillis, code));
        }

        @Implementation
        protected void StopC(long cppObjectId, boolean connectionLost) {
            streaming = false;
        }

        @Implementation
        protected static String GenerateMQTTExitMsg(String sessionID, long durationMillis, int statusCode) {
            try {
                return new JSONObject().put("SID", sessionID).put("DU", durationMillis).put("ER", statusCode).toString();
            } catch (JSONException e) {
                return "";
            }
        }

        @Implementation
        protected String Statistics() {
            return "Stand-in stream " + VIDEO_WIDTH + "x" + VIDEO_HEIGHT + ", frames " + frames;
        }

        /** The stand-in's session (the Robolectric shadow of [session]). */
        public static Session of(CGXSession session) {
            return org.robolectric.shadow.api.Shadow.extract(session);
        }

        public boolean isStreaming() {
            return streaming;
        }
    }

    @Implements(value = Config.class, isInAndroidSdk = false)
    public static class Settings {
        @RealObject private Config config;
        private final HashMap<Object, Object> values = new HashMap<>();
        private Config application;

        @Implementation
        protected static long CreateEmptyConfigC() {
            return handles.incrementAndGet();
        }

        @Implementation protected void SetFloat(Config.TFloat id, float value) { values.put(id, value); }
        @Implementation protected void SetString(Config.TString id, String value) { values.put(id, value); }
        @Implementation protected void SetInt(Config.TInt id, int value) { values.put(id, value); }
        @Implementation protected void SetBool(Config.TBool id, boolean value) { values.put(id, value); }
        @Implementation protected Float GetFloat(Config.TFloat id) { return (Float) values.get(id); }
        @Implementation protected String GetString(Config.TString id) { return (String) values.get(id); }
        @Implementation protected Integer GetInt(Config.TInt id) { return (Integer) values.get(id); }
        @Implementation protected Integer[] GetIntArray(Config.TIntArray id) { return (Integer[]) values.get(id); }
        @Implementation protected Boolean GetBool(Config.TBool id) { return (Boolean) values.get(id); }

        /** Only the Application part exists (camera, microphone, sensors and pad layouts: none). */
        @Implementation
        protected Config GetExtraC(Config.TExtra id, String name) {
            if (id != Config.BaseTypeExtra.Application)
                return null;
            if (application == null)
                application = ReflectionHelpers.callConstructor(Config.class, ClassParameter.from(long.class, handles.incrementAndGet()));
            return application;
        }

        /** Options as "Name:value", a base setting's name and its value. */
        @Implementation
        protected void Update(long configPtr, String[] options) {
            for (String option : options) {
                int colon = option.indexOf(':');
                if (colon < 0)
                    continue;
                String name = option.substring(0, colon);
                String value = option.substring(colon + 1);
                for (Config.BaseTypeString k : Config.BaseTypeString.values()) if (k.name().equals(name)) values.put(k, value);
                for (Config.BaseTypeInt k : Config.BaseTypeInt.values()) if (k.name().equals(name)) values.put(k, Integer.valueOf(value));
                for (Config.BaseTypeBool k : Config.BaseTypeBool.values()) if (k.name().equals(name)) values.put(k, Boolean.valueOf(value));
            }
        }
    }

    @Implements(value = Benchmark.class, isInAndroidSdk = false)
    public static class Bench {
        /** No benchmark has run here: no result. */
        @Implementation
        protected static int BestResult(String sample, String[] results) {
            return 0;
        }
    }
}
