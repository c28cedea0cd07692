/*
 * STAND-IN for the cloud-game SDK's native player (its libraries are not part of this project and
 * the cloud streaming service is not rebuilt). The protocol calls (version check, login, tickets,
 * privilege, play infos, account data, service start, bye) are asked of the platform host the SDK
 * is configured with (setConfigWebAddressPlatform), which the back-end stand-in on this machine
 * answers: POST https://<platform>/ubgc/<call> with a JSON body, answered {"code": n, ...}.
 * Its answers decide everything: an entitlement, version or privilege refusal stays a refusal.
 * When the service does not start, the player reports it to Entry as the native core does
 * (internalStop with the answer's event type and service code). A started session reports, as a
 * player does through UbGcEventBroadCaster: its first frame shown and playing (event 7, 87060220)
 * once the video renders on the display, a plain frame, after it puts Entry in its playing state
 * (enterPlayingState, which the native core calls back: the game then takes input); ready to stop (event 8, 80542200) after the
 * user's stop request (cancelPlay(true)); Entry's stop timer then stops it, and stop() ends the
 * session at the platform (bye). No stream is decoded: the input and audio calls only keep their state.
 */
package com.melvaRel.GameCloud;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.melvaRel.GameCloud.performance.GcCollectorCallbackInfo;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.resource.UbGcEventBroadCaster;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class CloudGamePlayer {

    private static final String TAG = "CloudGamePlayer";
    /** The plain frame the stream shows. */
    private static final int FRAME_COLOR = Color.rgb(0x20, 0x60, 0x40);

    public static Entry sEntry;
    public static boolean sPlayStatus;
    public static boolean sStreamStarted;
    public static boolean sUsingBitmap;

    private String platformHost;
    private String channel;
    private String userId;
    private String userAgent;
    private String packageName;
    private String deviceModel;
    private String accessTicket;
    private int videoWidth;
    private int videoHeight;
    private SurfaceHolder display;
    private int nextPlayerIndex;
    /** The game of the session the platform started, until stop() ends it. */
    private volatile String sessionGame;
    private boolean frameShown;

    /** Creates the SDK's one player. */
    public static void playerInit() {
        Entry.m_player = new CloudGamePlayer();
    }

    // ---- the platform protocol: answered by the platform host ----

    /** POSTs body to https://<platform host><path>; the answer, or {"code": 87010002} when it cannot be had. */
    private JSONObject ask(String path, JSONObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://" + platformHost + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (userAgent != null) connection.setRequestProperty("User-Agent", userAgent);
            if (accessTicket != null) connection.setRequestProperty("Authorization", "Bearer " + accessTicket);
            body.put("channel", channel);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                answer.write(buffer, 0, n);
            }
            connection.disconnect();
            String text = answer.toString("UTF-8");
            return text.isEmpty() ? new JSONObject().put("code", status == 200 ? 0 : status) : new JSONObject(text);
        } catch (Exception e) {
            DebugLog.e(TAG, path + ": " + e);
            try {
                return new JSONObject().put("code", 87010002).put("message", String.valueOf(e));
            } catch (Exception impossible) {
                throw new IllegalStateException(impossible);
            }
        }
    }

    private static JSONObject json(Object... keysAndValues) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        return object;
    }

    public void ubgcProtocolInit2(String config) {
    }

    public int ubgcProtocolCheckVersion(String version) {
        return ask("/ubgc/version", json("version", version, "package", packageName, "model", deviceModel)).optInt("code");
    }

    public int ubgcProtocolUserLogin(String path, String sessionId, String jsonParam) {
        JSONObject body;
        try {
            body = jsonParam == null ? new JSONObject() : new JSONObject(jsonParam);
            body.put("clientSessionId", sessionId);
        } catch (Exception e) {
            return 87001001;
        }
        JSONObject answer = ask(path, body);
        if (answer.optInt("code") == 0) {
            accessTicket = answer.optString("ticket", null);
        }
        return answer.optInt("code");
    }

    public boolean ubgcProtocolIsValidAccessTicket() {
        return accessTicket != null;
    }

    public int ubgcProtocolRenewRefreshTicket() {
        JSONObject answer = ask("/ubgc/ticket/renew", new JSONObject());
        if (answer.optInt("code") == 0) {
            accessTicket = answer.optString("ticket", null);
        }
        return answer.optInt("code");
    }

    public void ubgcProtocolDeleteAllTickets() {
        accessTicket = null;
    }

    /** The privilege of this account for the game, as the platform answers it (JSON text). */
    public String ubgcProtocolAcquirePrivilege(String gameLabel, boolean autoTrial) {
        return ask("/ubgc/privilege", json("game", gameLabel, "autoTrial", autoTrial)).toString();
    }

    public String ubgcProtocolQueryPlayInfos(String param) {
        return ask("/ubgc/playinfos", json("param", param)).toString();
    }

    public String ubgcProtocolAcquireAMSData(String acceptLanguage, String graphQLParam) {
        return ask("/ubgc/ams", json("language", acceptLanguage, "query", graphQLParam)).toString();
    }

    public String ubgcProtocolUpdateAMSData(String graphQLParam) {
        return ask("/ubgc/ams/update", json("query", graphQLParam)).toString();
    }

    public String ubgcProtocolAcquirePMSData(String graphQLParam) {
        return ask("/ubgc/pms", json("query", graphQLParam)).toString();
    }

    public int ubgcProtocolBye(String game) {
        return ask("/ubgc/bye", json("game", game)).optInt("code");
    }

    public String ubgcProtocolEnterBackgroundMode(String game) {
        return ask("/ubgc/background", json("game", game)).toString();
    }

    public String ubgcProtocolCheckMatchmaking(String ticket) {
        return ask("/ubgc/matchmaking/check", json("ticket", ticket)).toString();
    }

    public int ubgcProtocolCancelMatchmaking(String ticket) {
        return ask("/ubgc/matchmaking/cancel", json("ticket", ticket)).optInt("code");
    }

    /**
     * Asks the platform to start the game. On a refusal the player reports the stop to Entry from
     * its own thread, with the answer's event type and service code, and returns the code.
     */
    public int ubgc_service_start(String gameLabel, int gameLabelLength, int displayWidth, int displayHeight,
                                  boolean disableHwDecode, int skipSpeedTest, String jsonParam, int audioEnabled,
                                  String token) {
        JSONObject params;
        try {
            params = jsonParam == null ? new JSONObject() : new JSONObject(jsonParam);
        } catch (Exception e) {
            params = new JSONObject();
        }
        final JSONObject answer = ask("/ubgc/service/start", json("game", gameLabel, "user", userId,
                "width", displayWidth, "height", displayHeight, "params", params));
        final int code = answer.optInt("code");
        if (code == 0) {
            videoWidth = answer.optInt("videoWidth", displayWidth);
            videoHeight = answer.optInt("videoHeight", displayHeight);
            sessionGame = gameLabel;
            frameShown = false;
            sStreamStarted = true;
            return 0;
        }
        final Entry entry = sEntry;
        new Thread(TAG + ".serviceStopped") {
            @Override
            public void run() {
                entry.internalStop(answer.optInt("event", 6), String.valueOf(code), answer.optString("message"));
            }
        }.start();
        return code;
    }

    public int ubgc_service_pause() {
        sPlayStatus = false;
        return 0;
    }

    public int ubgc_service_resume() {
        sPlayStatus = true;
        return 0;
    }

    /**
     * all: the user's stop request (Entry.serviceRequestStop): a started session's stream winds down
     * and the player is ready to stop (event 8, 80542200). Otherwise (an error event) nothing is pending here.
     */
    public void cancelPlay(boolean all) {
        if (all && sessionGame != null) {
            UbGcEventBroadCaster.broadcast(8, String.valueOf(80542200), "");
        }
    }

    public void init_CancelFlag() {
    }

    // ---- configuration kept for the protocol calls ----

    public void jLoginInit(String packageName, String mac, String model, int networkType, int sdkInt) {
        this.packageName = packageName;
        this.deviceModel = model;
    }

    public void setConfigWebAddressPlatform(String host) {
        platformHost = host;
    }

    public void setConfigWebAddressCMS(String host) {
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOsUseragent(String userAgent, int a, int b) {
        this.userAgent = userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGameLabel(String gameLabel) {
    }

    public void setTeardownErr(int code) {
    }

    public void loadCfg(String path) {
    }

    public void setLaunchParamForWebagentPlay(String channel, JSONObject launchMacro) {
    }

    public void cleanLaunchParamForWebagentPlay() {
    }

    public void setLanguage(int locale) {
    }

    public void setNetworkType(int type) {
    }

    public void setJavaDecodeFlag(boolean javaDecode) {
    }

    public void setDUIDownloadByNativeHttp(int byNative) {
    }

    public void forceH264(int force) {
    }

    public void enablePlayQueue() {
    }

    public void replaceClientPrivateIp(boolean replace) {
    }

    public void setBackgroundPlayerTimeout(int seconds) {
    }

    public void clockSync(long ntpTime) {
    }

    public void idleKickoutTimerCreate() {
    }

    public void idleKickoutTimerDestroy() {
    }

    public void idleKickoutTimerSetState() {
    }

    public void ubgcCollectorRegisterCallback(GcCollectorCallbackInfo[] callbacks) {
    }

    public String getServiceCodeTxt(String serviceCode) {
        return "service code " + serviceCode;
    }

    // ---- the stream: none is received here ----

    public int jGetVideoWidth() {
        return videoWidth;
    }

    public int jGetVideoHeight() {
        return videoHeight;
    }

    public int getVideoWidthFromServer() {
        return videoWidth;
    }

    public int getVideoHeightFromServer() {
        return videoHeight;
    }

    public int[] getVideoResolution(byte[] sps, int length, int codecType) {
        return new int[]{videoWidth, videoHeight};
    }

    public int get_vcodec() {
        return 0;
    }

    public int getAudioFormat() {
        return 0;
    }

    public int getCurrentFps() {
        return 60;
    }

    public int getCurrentTick() {
        return (int) System.currentTimeMillis();
    }

    public boolean isAudioTrackExist() {
        return false;
    }

    public boolean isUsingAmlogicDecodec() {
        return false;
    }

    public void setDisplay(SurfaceHolder holder) {
        display = holder;
    }

    public void native_getSurfaceHolder(Surface surface) {
    }

    public void native_initialize(SurfaceHolder holder, int width, int height) {
        display = holder;
    }

    public void setScreenOnWhilePlaying(boolean on) {
        if (display != null) display.setKeepScreenOn(on);
    }

    public void start() {
        sPlayStatus = true;
    }

    /** Stops the stream; a started session ends at the platform (bye). */
    public void stop() {
        sPlayStatus = false;
        sStreamStarted = false;
        String game = sessionGame;
        sessionGame = null;
        if (game != null) {
            ubgcProtocolBye(game);
        }
    }

    public void release() {
        display = null;
    }

    public void startVideoThread(Surface surface, int width, int height, int codec) {
    }

    public void stopVideoThread() {
    }

    /** The session's first frame: a plain frame on the display, Entry's playing state, then shown and playing (event 7, 87060220), once. */
    public void startVideoRender() {
        if (sessionGame == null || frameShown || display == null) {
            return;
        }
        frameShown = true;
        Canvas canvas = display.lockCanvas();
        if (canvas != null) {
            canvas.drawColor(FRAME_COLOR);
            display.unlockCanvasAndPost(canvas);
        }
        sEntry.enterPlayingState();
        UbGcEventBroadCaster.broadcast(7, String.valueOf(87060220), "");
    }

    public void startAudioThread() {
    }

    public void stopAudioThread() {
    }

    public void startAudioRender() {
    }

    public void setAudioSampleRate() {
    }

    public void setAudioTrackVolume(float volume) {
    }

    public void setAudioCPTOldestC1Tick(long tick) {
    }

    public void openSL_ES_writeBuffer(byte[] buffer, int length) {
    }

    public void decodeComplete(int type, int presentationTimeUs) {
    }

    public void setDecoderName(int type, String name) {
    }

    public void readyToShowAudioTest(RelativeLayout layout) {
    }

    public void audioTestStart() {
    }

    public void pushStream(String url, String key) {
    }

    public void stopPushStream() {
    }

    public void unloadDUI() {
    }

    // ---- input: nothing to send it to ----

    public void setConnectedGamepad(boolean connected) {
    }

    public int getNewPlayerIndex(String deviceName) {
        return nextPlayerIndex++;
    }

    public void removePlayer(int playerIndex) {
    }

    public void buttonInput(int player, String key, int action, int x, int y) {
    }

    public void joystickInput(int player, String key, int x, int y) {
    }

    public void triggerInput(int player, String key, int value) {
    }

    public void navigatorInput(int player, String key, String direction, int value) {
    }

    public void keyboardInput(int device, int keyCode, int action, int modifiers) {
    }

    public void mouseInput(int device, String flag, int display, int x, int y, int buttons) {
    }

    public void touchInput(int player, int pointer, String key, int x, int y, int action, int width, int height) {
    }

    public void sensorInput(int player, String key, long timestamp, float x, float y, float z) {
    }

    public void gpsInput(int player, String device, long timestamp, float latitude, float longitude, float altitude,
                         float speed, float bearing) {
    }

    public void rcText(int player, String text, int type) {
    }

    public void rcText_vr(int player, byte[] data, int length) {
    }
}
