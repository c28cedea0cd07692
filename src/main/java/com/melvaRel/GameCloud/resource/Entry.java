/*
 * Runs a cloud-game streaming session on Android through one shared object. It builds a stack of
 * layered views inside the host layout, checks the client version and login, and starts, pauses,
 * resumes and stops the stream through the static CloudGamePlayer. It also forwards touch, mouse,
 * keyboard, gamepad and on-screen controller input to that player. A service state guarded by
 * stateLock moves from INITIALIZED through START_IN_PROGRESS, PAUSED and RESUME_WAIT, and
 * internalStop returns it to INITIALIZED. Many public calls refuse to act until serviceCheck has
 * succeeded once. Surface callbacks and uiHandler finish the start and resume work, and static
 * flags are shared with the input classes.
 */
package com.melvaRel.GameCloud.resource;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.Utils;
import com.melvaRel.GameCloud.UtilsRes;
import com.melvaRel.GameCloud.ar.ArLayer;
import com.melvaRel.GameCloud.duiLayer.ControlSpec;
import com.melvaRel.GameCloud.duiLayer.DuiCallback;
import com.melvaRel.GameCloud.duiLayer.DuiLayout;
import com.melvaRel.GameCloud.duiLayer.LayoutParser;
import com.melvaRel.GameCloud.input.GamepadInput;
import com.melvaRel.GameCloud.input.InputRecorder;
import com.melvaRel.GameCloud.input.KeyboardInput;
import com.melvaRel.GameCloud.input.MouseInput;
import com.melvaRel.GameCloud.input.SensorFusion;
import com.melvaRel.GameCloud.input.TouchInputHandler;
import com.melvaRel.GameCloud.video.AudioDecoder;
import com.melvaRel.GameCloud.video.VideoDecoder;
import com.melvaRel.GameCloud.menu.BaseMenuLayer;
import com.melvaRel.GameCloud.menu.MenuEventListener;
import com.melvaRel.GameCloud.menu.MenuLayerConfig;
import com.melvaRel.GameCloud.multiplayChat.ChatRoomListener;
import com.melvaRel.GameCloud.multiplayChat.MultiplayChatRoom;
import com.melvaRel.GameCloud.performance.PerformanceLogger;
import com.melvaRel.GameCloud.performance.PerformanceManager;
import com.melvaRel.GameCloud.performance.PerformanceServiceCode;
import com.melvaRel.GameCloud.menu.MenuLayer;
import com.melvaRel.GameCloud.ui.DisplayUtils;
import com.melvaRel.GameCloud.ui.GameActivityRes;
import com.melvaRel.GameCloud.ui.UiUtils;
import com.melvaRel.GameCloud.ui.ZoomableFrameLayout;
import com.melvaRel.GameCloud.ui.editText.EditTextLayer;
import com.melvaRel.GameCloud.ui.editText.EditTextListener;
import com.melvaRel.GameCloud.utils.AbstractScreen;
import com.melvaRel.GameCloud.utils.NtpClient;
import com.melvaRel.GameCloud.utils.context.ActivityCallback;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;
import com.melvaRel.GameCloud.webjs.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object fills several callback roles. It receives surface callbacks from its own SurfaceView,
 * input and status callbacks from the controller layout, menu events and chat room events.
 * getInstance creates it and keeps it in instance.
 */
public class Entry implements SurfaceHolder.Callback, DuiCallback, MenuEventListener, ChatRoomListener {

    /**
     * The virtual-controller setters act only when this is 0. onLayoutStatus(0) sets it to 0, and
     * closeDuiLayer sets it back to 1.
     */
    private static int duiState = 1; // 1-none, 0-ready
    /**
     * Bitmask of the buttons held for customMouseEvent. It persists between calls, so a press and
     * its later release pair up. Scroll bits are cleared right after each send.
     */
    private static int mouseButtonState;
    /**
     * While true, the surface touch listener passes touches on to other listeners, and
     * customMouseEvent and customTouchEvent drop their input.
     */
    public static boolean scaleAndDragOn;
    /**
     * When set, pausing, resuming and internalStop also pause, resume or stop InputRecorder.
     * internalStop clears it.
     */
    public static boolean recordingActive;
    private static final String ERROR_CODE_KEY = "errorCode";
    private static final int MODE_DEFAULT = 0;
    private static final int MODE_FIRST = 1;
    private static final int MODE_SECOND = 2;
    private static final int MODE_THIRD = 3;
    /**
     * A UIEventPeriod below this value is ignored and uiEventPeriod keeps its old value. For
     * example, 5 is dropped and 16 is taken.
     */
    private static final int MIN_UI_EVENT_PERIOD = 10;
    /**
     * Upper bound in seconds for checkStateIntervalSec in startMatchmakingCheck. Values outside
     * 1..30 keep the 10-second default.
     */
    private static final int MAX_CHECK_INTERVAL_SEC = 30;
    private static final String INDEX_KEY = "index";
    private static final String CUSTOM_LOGIN_ID_KEY = "customLoginId";
    private static final String LOG_TAG = "Entry";
    /**
     * The single shared object that getInstance creates. showRttLatency reaches the views through
     * it because that method is static.
     */
    private static Entry instance;

    public static int uiEventPeriod;
    /**
     * A true skipSpeedTest parameter sets this to 1, and it is passed to ubgc_service_start.
     * Nothing shown here sets it back to 0.
     */
    public static int skipSpeedTest;
    /**
     * When true, the surface listeners do not forward touches or mouse presses themselves, and
     * showOverlay may reveal the foreground layer. Start parameters can turn it off, and
     * resetState turns it back on.
     */
    public static boolean virtualControllerEnabled = true;
    private static boolean menuEnabled = true;
    /**
     * Each custom flag hands that kind of input to the host's custom*Event calls and makes the
     * matching default* handler skip it. Start parameters only ever set these flags to true, and
     * resetState clears them.
     */
    public static boolean customGamepadEnabled;
    public static boolean customKeyboardEnabled;
    public static boolean customMouseEnabled;
    public static boolean customTouchEnabled;
    /**
     * True from enterPlayingState until resetState. Forwarding of input to the stream requires it.
     */
    public static boolean gameRunning;
    public static boolean generalJoin;
    private static final String DEFAULT_NICKNAME_JSON = "{\"nickname\": \"\"}";
    /**
     * Coordinate space the stream expects. It is 1280x720 until updateVideoResolution replaces it,
     * and touch, mouse and cursor positions are scaled into or out of it.
     */
    private static float designWidth = 1280.0f;
    private static float designHeight = 720.0f;
    public static boolean forceH264;
    public static String currentGameLabel;
    /**
     * Static player that every stream, protocol and input call in this class goes through.
     */
    public static CloudGamePlayer m_player;
    /**
     * Set by a true serviceContinuing parameter. While it is set, byeGameInstances leaves the
     * current game's foreground instance running.
     */
    public static boolean autoReconnect;
    /**
     * Service states. They are read and written only through getServiceState and setServiceState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_START_IN_PROGRESS = 2;
    public static final int STATE_START_SUCCESS = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_RESUME_WAIT = 5;
    public static final int STATE_STOP_REQUESTED = 6;
    public static final int STATE_INTERNAL_STOPPED = 7;
    private static int serviceState;
    /**
     * Set by the first successful serviceCheck. Neither resetState nor internalStop clears it, so
     * later sessions skip the version check.
     */
    private static boolean serviceChecked;
    /**
     * stateLock guards serviceState. checkLock serializes serviceCheck with pause and resume.
     * internalStopLock keeps two internalStop calls from tearing down at the same time.
     */
    private static final Object stateLock = new Object();
    private static final Object checkLock = new Object();
    private static final Object internalStopLock = new Object();

    private DuiLayout duiLayer;
    private BaseMenuLayer menuLayer;
    private ArLayer arLayer;
    /**
     * Last loading step posted as message 19. It is 1 when a start or join thread begins, and 2
     * once the start call returned 0.
     */
    private int loadingProgress;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private FrameLayout rootLayout;
    private EditTextLayer editTextLayer;
    private ImageView imageTop;
    private ImageView imageBottom;
    private FrameLayout overlayFrame;
    private LinearLayout linearLayout;
    private RelativeLayout relativeLayout;
    FrameLayout bottomLayer;
    private FrameLayout menuContainer;
    private FrameLayout cursorLayer;
    private ImageView cursorImage;
    private FrameLayout foregroundLayer;
    private ZoomableFrameLayout videoLayer;
    private FrameLayout surfaceLayer;
    private FrameLayout pointerLayer;
    private LinearLayout statusLayout;
    private ImageView rttImage;
    private TextView rttText;
    /**
     * Player slot stamped on every mouse, touch and controller input sent to the player.
     * setPlayerIndex changes it.
     */
    private int playerIndex = 0;
    /**
     * True once startPlayer has run. surfaceDestroyed clears it, so the next surface goes through
     * startPlayer again instead of only being rebound.
     */
    private boolean gameStarted = false;

    // multiplay
    private String multiplayInfo = null; // multiplay player name
    private String pushStreamParam = null;
    /**
     * Size of the video area on screen, followed by the full screen size. uiHandler fills them
     * after a successful start, and all coordinate mapping reads them.
     */
    private float scaledVideoWidth = 1280.0f;
    private float scaledVideoHeight = 720.0f;
    private float screenWidth = 1920.0f;
    private float screenHeight = 1080.0f;
    private final int maxPlayerCount = 4;
    private DisplayManager.DisplayListener displayListener = null;
    private boolean isFirstPlayer = false;
    /**
     * marginX and marginY are status bar offsets used when centering the video. layoutX and
     * layoutY are the offsets handed to the on-screen controller layout. updateRotation sets both
     * pairs, and the pairs differ for some rotations.
     */
    private int marginX = 0;
    private int marginY = 0;
    private int layoutX = 0;
    private int layoutY = 0;
    private int partyMaxPlayerCount = 0;
    private String pendingLabel = null;
    /**
     * Ticket that the matchmaking timer polls and that cancelMatchmaking cancels.
     * cancelMatchmaking reads and clears it under matchmakingLock.
     */
    private String matchmakingTicket = null;
    /**
     * Non-null while matchmaking is being polled. serviceRequestStop refuses to stop while it is
     * set.
     */
    private Timer matchmakingTimer = null;
    private final Object matchmakingLock = new Object();
    private String roomUid = null;
    MultiplayChatRoom multiplayChatRoom = null;
    /**
     * Language sent with AMS queries. serviceSetAcceptLanguage replaces the default en-US.
     */
    private String acceptLanguage = "en-US";

    @TargetApi(3)
    private final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String msgStr;
            switch (msg.what) {
                // Posted 600 ms after handleSurfaceChanged resizes the surface, to request a
                // redraw. It is ignored once the surface view is gone.
                case 13:
                    if (surfaceView == null) {
                        return true;
                    } else {
                        surfaceView.postInvalidate();
                        msgStr = "HANDLER_SURFACE_INVALIDATE";
                        break;
                    }

                // ubgc_service_start() returned 0
                case 0:
                    // The start or join result arrives as what. The display size is taken as
                    // landscape, with the longest side as width, unless the current activity is in
                    // portrait. A 1080x2400 display gives 2400x1080 in landscape and 1080x2400 in
                    // portrait.
                    AbstractScreen gs = AbstractScreen.getNewGameScreen();
                    int widthSource = Math.max(gs.getDisplayWidth(), gs.getDisplayHeight());
                    int heightSource = Math.min(gs.getDisplayWidth(), gs.getDisplayHeight());

                    Context c = AppContextHolder.getCurrentActivity();
                    if (c != null) {
                        if (c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            widthSource = Math.min(gs.getDisplayWidth(), gs.getDisplayHeight());
                            heightSource = Math.max(gs.getDisplayWidth(), gs.getDisplayHeight());
                        }
                    }

                    // Scales the chosen source size against the stream's video size. The returned
                    // pair becomes the on-screen video area used by touch, mouse and cursor
                    // mapping.
                    int[] scaled = Utils.getScaleWH(widthSource, heightSource, m_player.jGetVideoWidth(), m_player.jGetVideoHeight());
                    scaledVideoWidth = scaled[0];
                    scaledVideoHeight = scaled[1];
                    screenWidth = gs.getScreenWidth();
                    screenHeight = gs.getScreenHeight();

                    // Pushes the new sizes into the static touch and mouse classes before the
                    // surface layer becomes visible.
                    syncScaleParams();

                    if (surfaceLayer != null) {
                        surfaceLayer.setVisibility(View.VISIBLE);
                    }

                    // Posts loading step 2 through the same handler, and case 19 records it in
                    // loadingProgress.
                    Message callback = Message.obtain();
                    callback.what = 19;
                    callback.arg1 = 2;
                    uiHandler.sendMessage(callback);
                    return true;

                case 19:
                    loadingProgress = msg.arg1;
                    msgStr = "HANDLER_LOADING_PROGRESS_STATUS = " + loadingProgress;
                    break;
                default:
                    return true;
            }
            DebugLog.d(LOG_TAG, msgStr);
            return true;
        }
    });

    private Entry() {
        Log.i(LOG_TAG, "sdk version: 2.5.2-9, version code: 25");
    }

    /**
     * Copies this object's video and screen sizes into static fields of TouchInputHandler and
     * MouseInput, so those classes see the same sizes as this one. Call it whenever those sizes
     * change.
     */
    private void syncScaleParams() {
        TouchInputHandler.sourceWidth = scaledVideoWidth;
        TouchInputHandler.sourceHeight = scaledVideoHeight;
        TouchInputHandler.sourceWidthFullHd = screenWidth;
        TouchInputHandler.sourceHeightFullHd = screenHeight;

        MouseInput.viewWidth = scaledVideoWidth;
        MouseInput.viewHeight = scaledVideoHeight;
    }

    /**
     * Registers for display changes with a Handler made for the calling thread's Looper, so
     * serviceInit must run on a thread that has one. On each change the margins are recomputed,
     * and the controller layout is re-placed with full-size params at the new layout offsets. In
     * the code shown, only internalStop unregisters it.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void registerDisplayListener() {
        displayListener = new DisplayManager.DisplayListener() {
            @Override
            public void onDisplayAdded(int displayId) {
            }

            @Override
            public void onDisplayRemoved(int displayId) {
            }

            @Override
            public void onDisplayChanged(int displayId) {
                updateRotation();
                if (foregroundLayer != null) {
                    FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    if (duiLayer != null) {
                        duiLayer.resetLayoutParameter2(fl, layoutX, layoutY);
                    }
                }
            }
        };
        DisplayManager dm = (DisplayManager) AppContextHolder.getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        dm.registerDisplayListener(displayListener, new Handler());
    }

    /**
     * Restores the per-session flags to their defaults, so a later serviceStart begins with the
     * virtual controller and menu enabled and no custom input. It does not touch serviceChecked,
     * skipSpeedTest, uiEventPeriod, the design size or the service state.
     */
    private void resetState() {
        gameStarted = false;
        gameRunning = false;
        virtualControllerEnabled = true;
        menuEnabled = true;
        customGamepadEnabled = false;
        customKeyboardEnabled = false;
        customMouseEnabled = false;
        customTouchEnabled = false;
        forceH264 = false;
        isFirstPlayer = false;
        currentGameLabel = null;
        autoReconnect = false;
        scaleAndDragOn = false;
        partyMaxPlayerCount = 0;
        generalJoin = false;
        multiplayInfo = null;
        pushStreamParam = null;
        MouseInput.enabled = true;
        PerformanceManager.getInstance().setGameLabel(null);
        PerformanceManager.getInstance().setPlaySessionId(null);
    }

    /**
     * Reads the current display rotation, using 0 when no activity is available. It puts the
     * status bar margin on X for 90 and 270 and on Y for 0 and 180. The layout offsets set
     * afterwards follow a different table, in which 180 and 270 get no offset at all. Call this
     * before any coordinate math that uses the margins.
     */
    private void updateRotation() {
        Activity activity = AppContextHolder.getCurrentActivity();
        int rotation = 0;
        if (activity != null) {
            rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        }
        switch (rotation) {
            case Surface.ROTATION_90 :
                marginX = DisplayUtils.getStatusBarOffset();
                marginY = 0;
                break;

            case Surface.ROTATION_180 :
                marginX = 0;
                marginY = DisplayUtils.getStatusBarOffset();
                break;

            case Surface.ROTATION_270 :
                marginX = DisplayUtils.getStatusBarOffset();
                marginY = 0;
                break;

            case Surface.ROTATION_0 :
                marginX = 0;
                marginY = DisplayUtils.getStatusBarOffset();
                break;

            default:
                break;
        }
        updateLayoutOffset(rotation);
    }

    /**
     * Each of these helpers shows one localized string through showToast. startPushStream uses the
     * invalid-info one.
     */
    public static void showStreamInfoInvalid() {
        showToast(R.string.live_stream_info_invalid);
    }

    public static void showStreamStartFailed() {
        showToast(R.string.live_stream_start_failed);
    }

    public static void showStreamStartSuccess() {
        showToast(R.string.live_stream_start_success);
    }

    public static void showStreamStopFailed() {
        showToast(R.string.live_stream_stop_failed);
    }

    public static void showStreamStopSuccess() {
        showToast(R.string.live_stream_stop_success);
    }

    /**
     * Forwards a GraphQL mutation to the player and returns its response. It logs and returns null
     * when there is no player or the parameter is null or empty.
     */
    private String updateAmsData(String graphQLParam){
        String msg;
        if(m_player==null){
            msg = "dataAcquireCommandAMSMutation() is not ready";
        }else if(graphQLParam==null||graphQLParam.length()==0){
            msg = "dataAcquireCommandAMSMutation() param. error, graphQLParam: "+graphQLParam;
        }else{
            return m_player.ubgcProtocolUpdateAMSData(graphQLParam);
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    /**
     * Uses the same guard as updateAmsData. The query goes out together with the current
     * acceptLanguage.
     */
    private String acquireAmsQuery(String graphQLParam){
        String msg;
        if(m_player==null){
            msg = "dataAcquireCommandAMSQuery() is not ready";
        }else if(graphQLParam==null||graphQLParam.length()==0){
            msg = "dataAcquireCommandAMS() param. error, graphQLParam: "+graphQLParam;
        }else{
            return m_player.ubgcProtocolAcquireAMSData(acceptLanguage, graphQLParam);
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    /**
     * Uses the same guard as updateAmsData. The parameter goes to the products call unchanged.
     */
    private String acquireProductsData(String graphQLParam){
        String msg;
        if(m_player==null){
            msg = "dataAcquireCommandProducts() is not ready";
        }else if(graphQLParam==null||graphQLParam.length()==0){
            msg = "dataAcquireCommandProducts() param. error, graphQLParam: "+graphQLParam;
        }else{
            return m_player.ubgcProtocolAcquirePMSData(graphQLParam);
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    private String acquirePrivilegeData(String jsonParam){
        if(m_player==null){
            Log.e(LOG_TAG, "dataAcquireCommandPrivilege() is not ready");
        }
        return null;
    }

    /**
     * Stops the polling timer first, even when there is no ticket, and then cancels on the server.
     * Returns 1 without a player, 2 when there is no ticket, and otherwise the protocol result.
     * The ticket is cleared only when that result is 0.
     */
    private int cancelMatchmaking(){
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "cancelMatchmaking() m_player is invalid");
            return 1;
        }

        if (matchmakingTimer != null) {
            DebugLog.i(LOG_TAG, "cancelMatchmaking() stop mPullingTimerForMatchmaking");
            matchmakingTimer.cancel();
            matchmakingTimer = null;
        }

        int ret;
        // The lock keeps the ticket check, the cancel call and the clearing of the ticket
        // together.
        synchronized (matchmakingLock) {
            if (matchmakingTicket == null || matchmakingTicket.length() == 0) {
                DebugLog.i(LOG_TAG, "cancelMatchmaking() mMatchmakingTicket is null, no need to cancel match making");
                return 2;
            }
            ret = m_player.ubgcProtocolCancelMatchmaking(matchmakingTicket);
            if (ret == 0) {
                DebugLog.i(LOG_TAG, "cancelMatchmaking() success");
                matchmakingTicket = null;
            } else {
                DebugLog.i(LOG_TAG, "cancelMatchmaking() failed, return: " + ret);
            }
        }
        return ret;
    }

    /**
     * Lazily creates the single instance under the class lock and asks AppContextHolder to call
     * initCloudGame once an activity is ready. Only the first call's context is used. If
     * registration throws, the error is printed and the instance is still returned, but
     * initCloudGame is not scheduled, so the state stays IDLE.
     */
    public static synchronized Entry getInstance(Context context) {
        if (instance == null) {
            instance = new Entry();
            try {
                AppContextHolder.registerActivityCallback(context, new ActivityCallback() {
                    @Override
                    public void onActivityReady(@NonNull Activity activity) {
                        instance.initCloudGame(activity);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * Maps a touch x in view pixels to the stream's design width. It first undoes the zoom layer's
     * scale and drag, then removes the left margin of the centered video, scales, and clamps to
     * 0..designWidth. Take screen 2400, video area 1920, marginX 0, design 1280 and no zoom: the
     * margin is (2400-1920)/2 = 240, so touch 1200 gives (1200-240)*1280/1920 = 640. With zoom 2
     * and drag 100, the same touch gives ((1200-100)/2-240)*0.667, about 206.
     */
    private int recalculateTouchX(int touchX){
        float videoLayerScaleRatio = 1.0f;
        int videoLayerDragX = 0;
        if (videoLayer != null) {
            videoLayerScaleRatio = videoLayer.getScaleFactor();
            videoLayerDragX = videoLayer.getDragCoordinateX();
            DebugLog.i(LOG_TAG, "touchPointRecalculateX() videoLayerScaleRatio: " + videoLayerScaleRatio + ", videoLayerDragX: " + videoLayerDragX);
        }

        float ratio = designWidth / scaledVideoWidth;
        // calculate point.x to real location
        float videoMarginLeft = 0f;
        // There is a margin only when the screen is wider than the video area. Otherwise the video
        // starts at x 0.
        if (screenWidth > scaledVideoWidth) {
            videoMarginLeft = (screenWidth - scaledVideoWidth - marginX) / 2;
            DebugLog.i(LOG_TAG, "touchPointRecalculateX videoMarginLeft: " + videoMarginLeft);
        }
        float x = ((videoLayerScaleRatio == 1.0f ? touchX : (touchX - videoLayerDragX) / videoLayerScaleRatio) - videoMarginLeft) * ratio;
        DebugLog.i(LOG_TAG, "touchPointRecalculateX x1: " + x);

        // Clamping puts touches on the letterbox bars at the nearest edge instead of sending
        // negative or out-of-range coordinates.
        if (x < 0) {
            x = 0;
        } else if (x > designWidth){
            x = designWidth;
        }
        DebugLog.i(LOG_TAG, "touchPointRecalculateX x: " + x);
        return (int)x;
    }

    /**
     * Vertical counterpart of recalculateTouchX, using heights, marginY and the vertical drag.
     * Take screen 1080, video area 1080 and design 720: the screen is not taller, so there is no
     * margin and touch 540 gives 540*720/1080 = 360.
     */
    private int recalculateTouchY(int touchY){
        float videoLayerScaleRatio = 1.0f;
        int videoLayerDragY = 0;
        if (videoLayer != null) {
            videoLayerScaleRatio = videoLayer.getScaleFactor();
            videoLayerDragY = videoLayer.getDragCoordinateY();
            DebugLog.i(LOG_TAG, "touchPointRecalculateY() videoLayerScaleRatio: " + videoLayerScaleRatio + ", videoLayerDragY: " + videoLayerDragY);
        }

        float ratio = designHeight / scaledVideoHeight;
        // calculate point.y to real location
        float videoMarginTop = 0f;
        if (screenHeight > scaledVideoHeight) {
            videoMarginTop = (screenHeight - scaledVideoHeight - marginY) / 2;
            DebugLog.i(LOG_TAG, "touchPointRecalculateY videoMarginTop: " + videoMarginTop);
        }
        float y = ((videoLayerScaleRatio == 1.0f ? touchY : (touchY - videoLayerDragY) / videoLayerScaleRatio) - videoMarginTop) * ratio;
        DebugLog.i(LOG_TAG, "touchPointRecalculateY y1: " + y);

        if (y < 0) {
            y = 0;
        } else if (y > designHeight) {
            y = designHeight;
        }
        DebugLog.i(LOG_TAG, "touchPointRecalculateY y: " + y);
        return (int)y;
    }

    /**
     * Reads senderId from a JSON message. Returns -1 when the message is null, empty, unparseable
     * or has no senderId.
     */
    private int getPlayerIndexFromMsg(String msg) {
        DebugLog.i(LOG_TAG, "getMultiplayPlayerIndexFromJsonMsg() msg: " + msg);

        int playerIndex = -1;
        if (msg != null && msg.length() > 0) {
            try {
                JSONObject json = new JSONObject(msg);
                if (json.has("senderId")) {
                    playerIndex = json.getInt("senderId");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return playerIndex;
    }

    public static int getServiceState() {
        int state;
        synchronized (stateLock) {
            state = serviceState;
        }
        return state;
    }

    @SuppressLint("ClickableViewAccessibility")
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initSurfaceView() {
        Activity activity = AppContextHolder.getCurrentActivity();
        if (activity == null) {
            DebugLog.e(LOG_TAG, "initSurfaceView() invalid activity");
            return;
        }
        surfaceView = new SurfaceView(activity);
        surfaceView.setWillNotDraw(false);
        surfaceView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With custom mouse or touch input on, returning false leaves the event to the
                // host. Otherwise every touch is consumed, but it reaches the stream only while a
                // game runs and the virtual controller is off. Touchscreen events go to
                // TouchInputHandler, and mouse-tool events go to MouseInput.
                if (!customMouseEnabled && !customTouchEnabled) {
                    // Returning false leaves the gesture to other listeners while scale and drag
                    // is on.
                    if (scaleAndDragOn) {
                        return false;
                    }
                    if (surfaceView != null && gameRunning) {
                        if (!virtualControllerEnabled) {
                            if (event.getSource() == InputDevice.SOURCE_TOUCHSCREEN) {
                                TouchInputHandler.handleTouch(event);
                            }
                            if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE) {
                                MouseInput.onLeftButton(event);
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        surfaceView.setOnHoverListener(new View.OnHoverListener() {

            @Override
            public boolean onHover(View v, MotionEvent event) {
                // Uses the same gating as the touch listener and forwards only mouse-tool hover
                // events to MouseInput.onLeftButton.
                if (!customMouseEnabled && !customTouchEnabled) {
                    if (surfaceView != null && gameRunning) {
                        if (!virtualControllerEnabled) {
                            if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE) {
                                MouseInput.onLeftButton(event);
                            }
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        try {
            if (surfaceLayer != null) {
                DebugLog.d(LOG_TAG, "makeSurfaceView add surfaceview");

                // With an AR layer, its view is added first, below the surface. The surface is
                // then placed on top with a transparent pixel format, so the two are composited.
                if (arLayer != null) {
                    surfaceLayer.addView(arLayer.getView(), l);
                    surfaceView.setZOrderOnTop(true);
                    surfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
                }

                surfaceLayer.addView(surfaceView, l);
            }
            // The holder is kept even if surfaceLayer is null, so attachSurface and bindSurface
            // still have it.
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Set Surface to Player
     */
    public void attachSurface() {
        // Bind to new view
        handleSurfaceChanged(surfaceHolder);
    }

    /**
     * Make the foreground layer visible when the virtual controller is enabled
     */
    public void showOverlay() {
        if (virtualControllerEnabled) {
            if (foregroundLayer != null) {
                foregroundLayer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Enter the playing state: show the overlay, the menu and the chat layer
     */
    public int enterPlayingState() {
        // The overlay is shown through the UI thread, while gameRunning and stop-timer readiness
        // change at once on the calling thread. This method always returns 0.
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showOverlay();
            }
        });
        gameRunning = true;
        ServiceStopTimer.setReady(true);
        showMenuLayer();
        initMultiplayChatLayer();
        return 0;
    }

    /**
     * Close the virtual controller for the current game
     */
    public void closeDuiLayer() {
        // Hiding the components, dropping the layout and resetting duiState to 1 happen together
        // on the UI thread. From then on the virtual-controller setters stop acting.
        if (duiLayer != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    duiLayer.setComponentsVisible(false);
                    duiLayer = null;
                    duiState = 1;
                }
            });
        }
    }

    /**
     * Releases any touches the controller holds without hiding it or changing duiState.
     */
    public void hideDuiLayer() {
        if (duiLayer != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    duiLayer.releaseAllTouches();
                }
            });
        }
    }

    /**
     * Close menu layer
     */
    public void closeMenuLayer() {
        // Closing the menu and clearing the field happen on the UI thread. menuContainer keeps its
        // current visibility.
        if (menuLayer != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    menuLayer.close();
                    menuLayer = null;
                }
            });
        }
    }

    /**
     * Show menu layer
     */
    public void showMenuLayer() {
        // Builds the config on the calling thread from the current flags, then creates a fresh
        // MenuLayer in menuContainer on the UI thread. Nothing happens when the start parameters
        // disabled the menu or the container is gone.
        if (menuEnabled) {
            final MenuLayerConfig config = createMenuConfig();

            UiUtils.runOnUiThread(new Runnable() {
                @RequiresApi(api = 3)
                @Override
                public void run() {
                    if (menuContainer != null) {
                        menuContainer.setVisibility(View.VISIBLE);
                        menuLayer = new MenuLayer(Entry.this, menuContainer, config);
                        menuLayer.show();
                    }
                }
            });

        }
    }

    /**
     * Post an empty message (what = 1) to the UI handler
     */
    public void sendPlaceholderMessage() {
        // The handler has no case for what 1, so the message reaches the default branch and is
        // consumed with no effect.
        Message msg = Message.obtain();
        msg.what = 1;
        uiHandler.sendMessage(msg);
    }

    @RequiresApi(api = 9)
    public boolean customGamepadEvent(int player, int type, int who, int event, int x, int y) {
        if (!serviceChecked) {
            Log.i(LOG_TAG, "customGamepadEvent() forget to call serviceCheck() or serviceCheck() failed");
            return false;
        }
        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "customGamepadEvent() tv menu is maximum");
            return false;
        }
        if (m_player != null && gameRunning) {
            if (!customGamepadEnabled) {
                return false;
            }
            if (player >= 0 && player <= 3) {
                GamepadInput.dispatchInput(player, type, who, event, x, y);
                return true;
            } else {
                Log.i(LOG_TAG, "This player is not available");
            }
        }
        return false;
    }

    /**
     * Sends a host key event straight to KeyboardInput without key mapping. This happens only
     * after serviceCheck, while a game runs, and with custom keyboard input on.
     */
    public void customKeyboardEvent(int vkey, int type) {
        if (!serviceChecked) {
            Log.i(LOG_TAG, "customKeyboardEvent() forget to call serviceCheck() or serviceCheck() failed");
            return;
        }
        if (m_player != null && gameRunning) {
            if (!customKeyboardEnabled) {
                return;
            }
            KeyboardInput.sendKeyEvent(type, vkey);
        }
    }

    /**
     * Handles host mouse input. The position is mapped like recalculateTouchX but without marginX,
     * zoom or clamping, and mouseButtonState carries held buttons across calls. With screen 2400,
     * video area 1920 and design 1280, x 1200 gives (1200-240)*1280/1920 = 640, while x 100 gives
     * about -93, which is sent as it is.
     */
    public void customMouseEvent(int btn, int action, int x, int y) {
        if (!serviceChecked) {
            Log.i(LOG_TAG, "customMouseEvent() forget to call serviceCheck() or serviceCheck() failed");
            return;
        }
        if (scaleAndDragOn) {
            Log.i(LOG_TAG, "customMouseEvent() called when scaleAndDragIsOn");
            return;
        }
        if (m_player != null && gameRunning) {
            if (!customMouseEnabled) {
                return;
            }

            // calculate x & y
            float videoMarginLeft = (screenWidth - scaledVideoWidth) / 2;
            float videoMarginTop = (screenHeight - scaledVideoHeight) / 2;
            float x1 = (x - videoMarginLeft) * (designWidth/scaledVideoWidth);
            float y1 = (y - videoMarginTop) * (designHeight/scaledVideoHeight);

            String mouseFlag;
            // action: 0 press, 224 cancel press, 255 none, 1 release
            if (action == 0) {
                mouseButtonState |= btn;
            } else if (action == 224) {
                mouseButtonState |= btn;
                mouseButtonState |= MouseInput.buttonExtra;
            } else if (action == 255) {
                if (btn != 0 && btn != 10 && btn != 11) {
                    Log.i(LOG_TAG, "customMouseEvent() : UBGC_ACTION_NONE pair to mouse move or wheel up/down");
                    return;
                }
            } else if (action == 1) {
                mouseButtonState &= ~btn;
                if ((mouseButtonState & MouseInput.buttonExtra) > 0) {
                    mouseButtonState &= ~MouseInput.buttonExtra;
                }
            } else {
                Log.i(LOG_TAG, "customMouseEvent() : Unknown action type");
                return;
            }
            // Buttons 10 and 11 add the scroll-up or scroll-down bit for this one send. For left,
            // right and middle, action 224 selects the E-prefixed flag instead of the plain one.
            // Any other button is sent with flag 0x00.
            if (btn == 10) {
                mouseButtonState |= MouseInput.scrollUp;
                mouseFlag = "0x0A";
            } else if (btn == 11) {
                mouseButtonState |= MouseInput.scrollDown;
                mouseFlag = "0x0B";
            } else if (btn == MouseInput.buttonUp) {
                mouseFlag = "0x00";
            } else if (btn == MouseInput.buttonLeft) {
                if (action == 224) {
                    mouseFlag = "0xE1";
                } else {
                    mouseFlag = "0x01";
                }
            } else if (btn == MouseInput.buttonRight) {
                if (action == 224) {
                    mouseFlag = "0xE2";
                } else {
                    mouseFlag = "0x02";
                }
            } else if (btn == MouseInput.buttonMiddle) {
                if (action == 224) {
                    mouseFlag = "0xE4";
                } else {
                    mouseFlag = "0x04";
                }
            } else {
                mouseFlag = "0x00";
            }

            m_player.mouseInput(playerIndex, mouseFlag, MouseInput.displayId, (int)x1, (int)y1, mouseButtonState);

            // The scroll bits are cleared after the send, so one wheel step is reported once,
            // while held button bits stay set.
            if ((mouseButtonState & MouseInput.scrollUp) > 0) {
                mouseButtonState &= ~MouseInput.scrollUp;
            }
            if ((mouseButtonState & MouseInput.scrollDown) > 0) {
                mouseButtonState &= ~MouseInput.scrollDown;
            }
        }
    }

    /**
     * Returns -1 before serviceCheck succeeded or when custom gamepad input is off. Otherwise it
     * returns whatever GamepadInput.registerGamepad returns.
     */
    public int customRegisterGamepad() {
        if (!serviceChecked) {
            Log.i(LOG_TAG, "customRegisterGamepad() forget to call serviceCheck() or serviceCheck() failed");
            return -1;
        }
        if (!customGamepadEnabled) {
            return -1;
        }
        return GamepadInput.registerGamepad();
    }

    /**
     * Touch events from the host app. Pressure 1 emulates a mouse: down and move press the left
     * button, while up, cancel and hover release it. Any other pressure is sent as a touch with a
     * fixed 10x10 contact size.
     */
    public void customTouchEvent(int pointerId, int type, int x, int y, int pressure) {
        if (!serviceChecked) {
            Log.i(LOG_TAG, "customTouchEvent() forget to call serviceCheck() or serviceCheck() failed");
            return;
        }
        if (scaleAndDragOn) {
            Log.i(LOG_TAG, "customTouchEvent() called when scaleAndDragIsOn");
            return;
        }
        if (m_player != null && gameRunning) {
            if (!customTouchEnabled) {
                return;
            }

            // calculate x & y
            float videoMarginLeft = (screenWidth - scaledVideoWidth) / 2;
            // Uses the same mapping as customMouseEvent, so coordinates here are not clamped to
            // the design size either.
            float videoMarginTop = (screenHeight - scaledVideoHeight) / 2;
            float x1 = (x - videoMarginLeft) * (designWidth/scaledVideoWidth);
            float y1 = (y - videoMarginTop) * (designHeight/scaledVideoHeight);

            if (pressure == 1) {
                switch (type) {
                    case MotionEvent.ACTION_POINTER_DOWN:
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        m_player.mouseInput(playerIndex, "0x01", MouseInput.displayId, (int)x1, (int)y1, MouseInput.buttonLeft);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_HOVER_MOVE:
                        m_player.mouseInput(playerIndex, "0x00", MouseInput.displayId, (int)x1, (int)y1, MouseInput.buttonUp);
                        break;
                    default:
                        break;
                }
            } else {
                // Any other pressure sends a touch. TouchInputHandler turns the Android action
                // into the stream's flag, and pointerId goes through unchanged as the touch index.
                int action = TouchInputHandler.mapActionToFlag(type);
                int touchX = (int)x1;
                int touchY = (int)y1;

                m_player.touchInput(playerIndex, pointerId, "0xFF06", touchX, touchY, action, 10, 10);
            }
        }
    }

    /**
     * Sends bye for every foreground game the server reports, except the current game when
     * autoReconnect is on. Failures are only logged, and the loop stops at the first exception
     * thrown by the query or by a bye.
     */
    private void byeGameInstances() {
        try {
            for (String fgGame: getForegroundGameLabels()) {
                if (fgGame.equals(currentGameLabel) && autoReconnect) {
                    DebugLog.d(LOG_TAG, "byeGameInstance() foreground game instance exist and autoReconnect is enable, do not bye this game");
                } else {
                    DebugLog.i(LOG_TAG, "byeGameInstance() bye game: " + fgGame);
                    m_player.ubgcProtocolBye(fgGame);
                }
            }
        } catch (Exception e) {
            DebugLog.d(LOG_TAG, "byeGameInstance() exception: " + e);
        }
    }

    /**
     * Silently ignores calls before serviceCheck, calls with custom gamepad input off, and slots
     * outside 0..3.
     */
    public void customUnregisterGamepad(int player) {
        if (!serviceChecked) {
            Log.i(LOG_TAG, "customUnregisterGamepad() forget to call serviceCheck() or serviceCheck() failed");
            return;
        }
        if (!customGamepadEnabled) {
            return;
        }
        if (player > 3 || player < 0) {
            Log.i(LOG_TAG, "Custom controller player not match.");
            return;
        }
        GamepadInput.unregisterGamepad(player);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public boolean defaultGenericMotionEvent(MotionEvent event) {
        boolean handled = false;
        if (!serviceChecked) {
            Log.i(LOG_TAG, "defaultGenericMotionEvent() forget to call serviceCheck() or serviceCheck() failed");
            return handled;
        }
        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "defaultGenericMotionEvent() tv menu is maximum");
            return handled;
        }
        if (gameRunning) {
            if (event.getToolType(event.getActionIndex()) == MotionEvent.TOOL_TYPE_MOUSE) {
                if (!customMouseEnabled) {
                    MouseInput.onScroll(event);
                    handled = true;
                }
                return handled;
            }
            if (isGamepadDevice(event.getDevice())) {
                if (!customGamepadEnabled) {
                    GamepadInput.onMotionEvent(event);
                    handled = true;
                }
            }
        }
        return handled;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean defaultKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (!serviceChecked) {
            Log.i(LOG_TAG, "defaultKeyDown() forget to call serviceCheck() or serviceCheck() failed");
            return handled;
        }
        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "defaultKeyDown() tv menu is maximum");
            return handled;
        }
        if (gameRunning) {
            if (event.getSource() == InputDevice.SOURCE_KEYBOARD || event.getSource() == 769) {
                if (!customKeyboardEnabled) {
                    handled = KeyboardInput.sendKeyEventWithMapping(1, keyCode);
                }
            } else if (surfaceView != null && event.getSource() == InputDevice.SOURCE_MOUSE && !virtualControllerEnabled) {
                if (!customMouseEnabled) {
                    MouseInput.inputBlocked = true;
                    MouseInput.onRightButton(MotionEvent.ACTION_DOWN);
                    handled = true;
                }
            } else {
                if (isGamepadDevice(event.getDevice())) {
                    if (!customGamepadEnabled) {
                        GamepadInput.onKeyDown(keyCode, event);
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public boolean defaultKeyUp(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (!serviceChecked) {
            Log.i(LOG_TAG, "defaultKeyUp() forget to call serviceCheck() or serviceCheck() failed");
            return handled;
        }
        if (isTvMenuMaximum()) {
            DebugLog.i(LOG_TAG, "defaultKeyUp() tv menu is maximum");
            return handled;
        }
        if (gameRunning) {
            if (event.getSource() == InputDevice.SOURCE_KEYBOARD || event.getSource() == 769) {
                if (!customKeyboardEnabled) {
                    handled = KeyboardInput.sendKeyEventWithMapping(0, keyCode);
                }
                return handled;
            } else if (surfaceView != null && event.getSource() == InputDevice.SOURCE_MOUSE && !virtualControllerEnabled) {
                if (!customMouseEnabled) {
                    MouseInput.inputBlocked = false;
                    MouseInput.onRightButton(MotionEvent.ACTION_UP);
                }
                return handled;
            } else {
                if (isGamepadDevice(event.getDevice())) {
                    if (!customGamepadEnabled) {
                        GamepadInput.onKeyUp(keyCode, event);
                    }
                    return handled;
                }
            }

        }
        return handled;
    }

    @TargetApi(8)
    public void defaultTouchEvent(MotionEvent event, boolean checkpressure) {
        if (!serviceChecked) {
            Log.i(LOG_TAG, "defaultTouchEvent() forget to call serviceCheck() or serviceCheck() failed");
            return;
        }
        if (!customTouchEnabled) {
            TouchInputHandler.mouseMode = checkpressure;
        }
    }

    /**
     * Takes a snapshot of the flags for a new menu. Chat, expand, keyboard and the remaining
     * feature switch are always off here.
     */
    private MenuLayerConfig createMenuConfig() {
        MenuLayerConfig config = new MenuLayerConfig();
        config.generalJoin = generalJoin;
        config.chatEnabled = false;
        config.virtualControllerEnabled = virtualControllerEnabled;
        config.expandEnabled = false;
        config.keyboardEnabled = false;
        config.twitchEnabled = false;
        return config;
    }

    /**
     * Send BACKSPACE key events
     */
    private synchronized void sendBackspaceKey() {
        Log.i("Entry", "sendBackspaceKey");
        try {
            KeyboardInput.sendKeyEvent(0, 8);
            Thread.sleep(100);
            KeyboardInput.sendKeyEvent(1, 8);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the current menu is a MenuLayer whose menu is open. The default input
     * handlers and customGamepadEvent drop input while it is true.
     */
    private boolean isTvMenuMaximum() {
        if (menuLayer instanceof MenuLayer) {
            return ((MenuLayer) menuLayer).menuOpen;
        }
        return false;
    }

    /**
     * Synchronize clock with NTP
     */
    private void syncClock() {
        long now = System.currentTimeMillis();
        if ((now - NtpClient.currentTimeMillis()) > 10000L) {
            new Thread("Entry.clockSync()") {
                @Override
                public void run() {
                    NtpClient.syncTime(new NtpClient.NtpListener() {
                        @Override
                        public void onError(Exception e) {
                        }

                        @Override
                        public void onTimeSynced(String serverAddress) {
                            if (m_player != null) {
                                m_player.clockSync(NtpClient.ntpTime());
                            }
                        }
                    });
                }
            }.start();
        } else {
            DebugLog.i(LOG_TAG, "NTP time sync period = 10 seconds.");
        }
    }

    /**
     * On the UI thread, refreshes the menu and brings up the edit-text layer's soft keyboard, each
     * only if it exists.
     */
    private void refreshMenuLayer() {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (menuLayer != null) {
                    menuLayer.refresh();
                }
                if (editTextLayer != null) {
                    editTextLayer.showKeyboard();
                }
            }
        });
    }

    /**
     * Uses the stored pushStreamParam. A null or empty value, or any nonzero result from
     * serviceSendCommand, shows the invalid-stream-info toast.
     */
    private void startPushStream() {
        if (pushStreamParam == null || pushStreamParam.length() == 0) {
            showStreamInfoInvalid();
            return;
        }

        int ret = serviceSendCommand("pushStream", pushStreamParam);
        if (ret != 0) {
            showStreamInfoInvalid();
        }
    }

    private void stopPushStreamCommand() {
        serviceSendCommand("stopPushStream", "");
    }


    private void initMultiplayChatLayer() {
        DebugLog.i(LOG_TAG, "serviceMultiplayChatLayerInit() config enableMultiplay is false");
    }

    /**
     * Disabling the room and clearing the field happen together on the UI thread.
     */
    private void releaseMultiplayChat() {
        if (multiplayChatRoom != null) {
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    multiplayChatRoom.disable();
                    multiplayChatRoom = null;
                }
            });
        }
    }

    private void showMultiplayChat() {
        if (multiplayChatRoom != null) {
            multiplayChatRoom.maximize();
        } else {
            DebugLog.i(LOG_TAG, "menuMultiplayChatOnEvent() mMultiplayChatRoom is null");
        }

    }

    private void hideMultiplayChat() {
        if (multiplayChatRoom != null) {
            multiplayChatRoom.minimize();
        } else {
            DebugLog.i(LOG_TAG, "menuMultiplayChatOnEvent() mMultiplayChatRoom is null");
        }
    }

    public void setupMultiplay() {
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplaySetup() m_player is null");
            return;
        }
        DebugLog.i(LOG_TAG, "serviceMultiplaySetup() multiplay config is off");
    }

    public int setMultiplayPlayerInfo(String jsonMsg) {
        DebugLog.i(LOG_TAG, "serviceMultiplaySetPlayerInfo() config enableMultiplay not enable");
        return 1;
    }

    public int serviceMultiplaySendMessage(int style, String text, int targetPlayer) {
        DebugLog.i(LOG_TAG, "serviceMultiplaySendMessage() config enableMultiplay not enable");
        return 1;
    }

    private void informPlayerIndex(final int playerIndex) {

        if (m_player == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplayInformPlayerIndex() m_player is null");
            return;
        }

        DebugLog.i(LOG_TAG, "serviceMultiplayInformPlayerIndex() multiplay config is off");
    }

    /**
     * Polls the matchmaking ticket on a new Timer, first at once and then every apiInterval ms.
     * The interval is 10000 by default, or checkStateIntervalSec*1000 for a value in 1..30, so 5
     * gives 5000 and 45 keeps 10000. A queuing state broadcasts progress and keeps polling, and a
     * matched state broadcasts success and stops the timer.
     */
    private void startMatchmakingCheck(String jsonMsg) {
        int apiInterval = 10000;

        if (jsonMsg != null && jsonMsg.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonMsg);
                if (json.has("checkStateIntervalSec")) {
                    int sec = json.getInt("checkStateIntervalSec");
                    if (sec > 0 && sec <= MAX_CHECK_INTERVAL_SEC) {
                        apiInterval = sec * 1000;
                        DebugLog.d(LOG_TAG, "checkMatchmaking() jsonParam checkStateIntervalSec interval is: " + sec);
                    } else {
                        DebugLog.d(LOG_TAG, "checkMatchmaking() jsonParam checkStateIntervalSec is invalid, use default value: 10");
                    }
                }
            } catch (Exception e) {
                DebugLog.d(LOG_TAG, "checkMatchmaking() parse parameter exception: " + e.toString());
            }
        }

        matchmakingTimer = new Timer();
        DebugLog.i(LOG_TAG, "checkMatchmaking() mPullingTimerForMatchmaking is created.");
        matchmakingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // noError becomes true only when the reply names queuing or matched. In every
                // other case the final block broadcasts the failure code and cancels the timer.
                boolean noError = false;
                if (m_player == null) {
                    DebugLog.e(LOG_TAG, "checkMatchmaking() m_player is null");
                    UbGcEventBroadCaster.broadcast(7, String.valueOf(87049699), "");
                    matchmakingTimer.cancel();
                    matchmakingTimer = null;
                }
                // The ticket is read once per tick, so a cancel that clears the field does not
                // change the value this tick sends.
                String ticket = matchmakingTicket;
                if (ticket == null) {
                    DebugLog.e(LOG_TAG, "checkMatchmaking() ticket is null");
                    UbGcEventBroadCaster.broadcast(7, String.valueOf(87049699), "");
                }

                String result = m_player.ubgcProtocolCheckMatchmaking(ticket);
                DebugLog.i(LOG_TAG, "checkMatchmaking() ubgcProtocolCheckMatchmaking() result: " + result);

                if (result != null && result.length() > 0) {
                    try {
                        JSONObject json = new JSONObject(result);
                        if (!json.has("state")) {
                            DebugLog.e(LOG_TAG, "checkMatchmaking() json response has no state element");
                        } else {
                            String state = json.getString("state");
                            if (state.equals("queuing")) {
                                noError = true;
                                UbGcEventBroadCaster.broadcast(7, String.valueOf(87049698), "");
                            } else if (state.equals("matched")) {
                                noError = true;
                                UbGcEventBroadCaster.broadcast(7, String.valueOf(87049600), "");
                                matchmakingTimer.cancel();
                                matchmakingTimer = null;
                            } else {
                                DebugLog.e(LOG_TAG, "checkMatchmaking() json response has no state queuing or matched");
                            }
                        }
                    } catch (Exception e) {
                        DebugLog.e(LOG_TAG, "checkMatchmaking() parse parameter exception: " + e.toString());
                    }
                } else {
                    DebugLog.e(LOG_TAG, "checkMatchmaking() ubgcProtocolCheckMatchmaking() result is invalid");
                }
                if (!noError) {
                    UbGcEventBroadCaster.broadcast(7, String.valueOf(87049699), "");
                    matchmakingTimer.cancel();
                    matchmakingTimer = null;
                }
            }
        }, 0L, apiInterval);
    }

    /**
     * Starts the player and gives the native side the current holder with the stream's video size.
     * It then marks the game started, so bindSurface takes the rebind path next time.
     */
    private void startPlayer() {
        if (m_player != null) {
            m_player.start();
            m_player.native_initialize(surfaceHolder, m_player.jGetVideoWidth(), m_player.jGetVideoHeight());
        }
        gameStarted = true;
    }

    /**
     * Join variant of the start flow. It marks the first-player flag, applies the start
     * parameters, moves to START_IN_PROGRESS, builds the surface on the UI thread and runs the
     * attempt on a background thread. Returns 2 when the parameters fail to parse, otherwise 0
     * once the thread starts. The attempt's return value is posted as what, so 0 enters the same
     * success path in uiHandler as serviceStart.
     */
    private int startJoinProcess(String jsonParam, @NonNull final ServiceAttempt serviceAttempt) {
        Log.i(LOG_TAG, "serviceJoinGeneralProcess() jsonParam: " + jsonParam + ", callback: " + serviceAttempt);

        isFirstPlayer = true;

        if (!parseStartParams(jsonParam)) {
            return 2; // invalid value
        }

        setMultiplayPlayerInfo(multiplayInfo);

        setServiceState(STATE_START_IN_PROGRESS);

        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSurfaceView();
            }
        });
        // The stop timer stays not ready until enterPlayingState marks it ready.
        ServiceStopTimer.setReady(false);

        generalJoin = true;

        new Thread("Entry.serviceJoinGeneralProcess()") {
            @Override
            public void run() {
                initPlayerEnvironment();

                AbstractScreen gs = AbstractScreen.getNewGameScreen();
                int res = serviceAttempt.attempt(gs.getDisplayWidth(), gs.getDisplayHeight());
                Message msg = new Message();
                msg.what = res;
                uiHandler.sendMessage(msg);
            }
        }.start();
        return 0;
    }

    public static void setServiceState(int state) {
        synchronized (stateLock) {
            DebugLog.i(LOG_TAG, "mCurrentServiceState = " + state);
            serviceState = state;
        }
    }

    private void clearPendingLabel() {
        pendingLabel = null;
    }

    /**
     * Drops this object's references to the views that serviceInit built. Nothing is removed from
     * the host layout here, and every view method that checks these fields does nothing until
     * serviceInit runs again.
     */
    private void destroyLayouts() {
        DebugLog.d(LOG_TAG, "destroyLayouts()");

        this.editTextLayer = null;
        this.imageTop = null;
        this.imageBottom = null;
        this.overlayFrame = null;
        this.linearLayout = null;
        this.relativeLayout = null;
        this.bottomLayer = null;
        this.menuContainer = null;
        this.cursorImage = null;
        this.cursorLayer = null;
        this.foregroundLayer = null;
        this.videoLayer = null;
        this.surfaceLayer = null;
        this.pointerLayer = null;
        this.rttImage = null;
        this.rttText = null;
        this.statusLayout = null;

        rootLayout = null;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void destroySurface() {
        if (surfaceLayer != null && surfaceView != null) {
            DebugLog.d(LOG_TAG, "surface destroySurfaceObj step1");
            surfaceLayer.removeView(surfaceView);
            if (surfaceHolder != null) {
                DebugLog.d(LOG_TAG, "surface destroySurfaceObj step2");
                surfaceHolder.getSurface().release();
                surfaceHolder.removeCallback(this);
                surfaceHolder.addCallback(null);
                surfaceHolder = null;
            }
            surfaceView = null;
        }
    }

    private ArrayList<String> getBackgroundGameLabels() throws Exception {
        DebugLog.i(LOG_TAG, "getBackgroundGameLabel()");
        return getPlayInfoGameLabels(true);
    }

    private ArrayList<String> getForegroundGameLabels() throws Exception {
        DebugLog.i(LOG_TAG, "getForegroundGameLabel()");
        return getPlayInfoGameLabels(false);
    }

    /**
     * Returns null before serviceCheck or without a player. When the reply carries a positive
     * errorCode, it throws with the raw reply as the message, so callers can read the code back
     * with getResponseErrorCode(e.getMessage()).
     */
    private JSONObject queryPlayInfo() throws Exception {
        if (!serviceChecked) {
            DebugLog.e(LOG_TAG, "queryPlayInfo() forget to call serviceCheck() or serviceCheck() failed");
            return null;
        }

        if (m_player == null) {
            DebugLog.e(LOG_TAG, "queryPlayInfo() is not ready");
            return null;
        }
        DebugLog.i(LOG_TAG, "queryPlayInfo()");
        String response = m_player.ubgcProtocolQueryPlayInfos(null);
        DebugLog.i(LOG_TAG, "queryPlayInfo() response: " + response);
        int errorCode = getResponseErrorCode(response);
        if (errorCode > 0) {
            DebugLog.e(LOG_TAG, "queryPlayInfo() errorCode: " + errorCode);
            throw new Exception(response);
        }

        return new JSONObject(response);
    }

    /**
     * Hands the current holder to the player through setDisplay for a game that already started.
     * An IllegalStateException is logged and swallowed.
     */
    private void makeSurfaceView() {
        try {
            if (surfaceView != null) {
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj =" + surfaceView + ",id = "
                        + surfaceView.getId());
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj getHolder =" + surfaceHolder
                        + ", is equst current holder = " + surfaceHolder.equals(surfaceView.getHolder()));
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj getHolder surface =" + surfaceHolder.getSurface());
                DebugLog.d(LOG_TAG, "makeSurfaceView mPreview obj getHolder surface hashCode ="
                        + surfaceHolder.getSurface().hashCode());
            }

            m_player.setDisplay(surfaceHolder);
            DebugLog.i(LOG_TAG, "PauseThread resume");
        } catch (IllegalStateException e) {
            DebugLog
                    .d(LOG_TAG, "exception = " + e.getMessage());
        }
    }

    /**
     * Splits the play-info entries by their background flag. An entry without the flag counts as
     * foreground, and an entry without gameLabel is skipped. For data [{gameLabel:a,
     * background:true}, {gameLabel:b}], background mode gives [a] and the other mode gives [b].
     * Throws when the query returned null or the reply has no data array.
     */
    private ArrayList<String> getPlayInfoGameLabels(boolean isBackgroundMode) throws Exception {
        DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() isBackgroundMode: " + isBackgroundMode);
        ArrayList<String> gameLabelList = new ArrayList<String>();
        JSONObject jsonObject = queryPlayInfo();
        DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() jsonObject: " + jsonObject);
        if (jsonObject == null) {
            throw new Exception("invalid json object");
        } else {
            if (!jsonObject.has("data")) {
                DebugLog.e(LOG_TAG, "getPlayInfoGameLabelList() data field not exist");
                throw new Exception("data field not exist");
            }

            JSONArray jsonArray = jsonObject.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dataJSONObject = jsonArray.getJSONObject(i);
                boolean isBackground = false;
                if (dataJSONObject.has("background")) {
                    isBackground = dataJSONObject.getBoolean("background");
                }
                String gameLabel = null;
                if (dataJSONObject.has("gameLabel")) {
                    gameLabel = dataJSONObject.getString("gameLabel");
                }
                if (isBackground == isBackgroundMode && gameLabel != null) {
                    DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() gameLabel: " + gameLabel);
                    gameLabelList.add(gameLabel);
                }
            }
            DebugLog.i(LOG_TAG, "getPlayInfoGameLabelList() gameLabelList: " + gameLabelList);
            return gameLabelList;
        }
    }

    private void sendKeyboardMessage(String keyboardMsg) {
        if (m_player != null) {
            // The keyboard text goes out with the same rcText mode 7 that the sendText command
            // uses.
            m_player.rcText(0, keyboardMsg, 7);
        } else {
            DebugLog.e(LOG_TAG, "menuKeyboardSendEvent() m_player is null");
        }
    }

    private void sendChatMessage(String chatMsg) {
        serviceMultiplaySendMessage(1, chatMsg, 0);
    }

    /**
     * Applies the optional start keys to the static flags. Each key can only move its flag away
     * from the default: virtual controller and menu off, custom inputs on. Null or empty input
     * returns true. Any JSON or type error returns false, possibly after some flags were already
     * applied.
     */
    private boolean parseStartParams(String jsonParam) {
        if (jsonParam != null && jsonParam.length() != 0) {
            try {
                JSONObject params = new JSONObject(jsonParam);
                if (params.has("UIEventPeriod")) {
                    if (params.getInt("UIEventPeriod") >= MIN_UI_EVENT_PERIOD) {
                        uiEventPeriod = params.getInt("UIEventPeriod");
                    }
                }
                if (params.has("skipSpeedTest")) {
                    if (params.getBoolean("skipSpeedTest")) {
                        skipSpeedTest = 1;
                    }
                }
                if (params.has("enableVirtualController")) {
                    if (!params.getBoolean("enableVirtualController")) {
                        virtualControllerEnabled = false;
                    }
                }
                if (params.has("enableMenu")) {
                    if (!params.getBoolean("enableMenu")) {
                        menuEnabled = false;
                    }
                }

                if (params.has("enableCustomGamepadEvent")) {
                    boolean customGamepad = params.getBoolean("enableCustomGamepadEvent");
                    if (customGamepad) {
                        customGamepadEnabled = true;
                    }
                }

                if (params.has("enableCustomKeyboardEvent")) {
                    boolean customKeyboard = params.getBoolean("enableCustomKeyboardEvent");
                    if (customKeyboard) {
                        customKeyboardEnabled = true;
                    }
                }

                if (params.has("enableCustomMouseEvent")) {
                    boolean customMouse = params.getBoolean("enableCustomMouseEvent");
                    if (customMouse) {
                        customMouseEnabled = true;
                    }
                }

                if (params.has("enableCustomTouchEvent")) {
                    boolean customTouch = params.getBoolean("enableCustomTouchEvent");
                    if (customTouch) {
                        customTouchEnabled = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Setup on the join thread before the attempt runs. It starts the stop timer, posts loading
     * step 1, sets the user agent on the player and in Utils, applies forceH264 and resets the
     * cancel flag.
     */
    private void initPlayerEnvironment() {
        ServiceStopTimer.start(this);
        Message msg = Message.obtain();
        msg.what = 19;
        msg.arg1 = 1;
        uiHandler.sendMessage(msg);

        String userAgent = Utils.getOS();
        m_player.setUserAgent(userAgent);
        m_player.setOsUseragent(userAgent, 0, 0);
        Utils.sOsUseragent = userAgent;

        if (forceH264) {
            m_player.forceH264(1);
        }

        m_player.init_CancelFlag();
    }

    /**
     * Sets the game label and user agent on the player, with a background player timeout of
     * Integer.MAX_VALUE. Logs and returns when there is no player.
     */
    private void setClientConfig(String gameLabel) {
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "setClientCfg() m_player is invalid");
            return;
        }
        m_player.setGameLabel(gameLabel);

        String userAgent = Utils.getOS();
        m_player.setUserAgent(userAgent);
        m_player.setOsUseragent(userAgent, 0, 0);
        Utils.sOsUseragent = userAgent;
        m_player.setBackgroundPlayerTimeout(Integer.MAX_VALUE);
        m_player.replaceClientPrivateIp(false);
    }

    /**
     * Posted to the UI thread and applied only after the controller layout reported ready, with
     * duiState 0.
     */
    private void setVirtualControllerVisible(final boolean enable) {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (duiState == 0 && duiLayer != null) {
                    duiLayer.setComponentsVisible(enable);
                }
            }
        });
    }

    /**
     * Uses the same readiness gate as setVirtualControllerVisible. The color string goes to the
     * layout unchanged.
     */
    private void setVirtualControllerColor(final String color) {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (duiState == 0 && duiLayer != null) {
                    duiLayer.setColor2(color);
                }
            }
        });
    }

    /**
     * Parses a round-trip time in ms and colors the icon and text: below 50 green, 50 to 100
     * yellow, above 100 red, so "120" shows red. Empty or unparseable text is ignored, and nothing
     * is drawn while rttImage or rttText is null. The drawable is looked up by name at run time.
     */
    public static void showRttLatency(final String rttMsg) {
        if (rttMsg == null || rttMsg.length() == 0) {
            return;
        }

        final int rtt;
        try {
            rtt = Integer.parseInt(rttMsg);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String idStr;
                int color;
                if (rtt < 50) {
                    idStr = "rtt_green_24";
                    color = Color.GREEN;
                } else if(rtt >= 50 && rtt <= 100) {
                    idStr = "rtt_yellow_24";
                    color = Color.YELLOW;
                } else {
                    idStr = "rtt_red_24";
                    color = Color.RED;
                }

                if (instance.rttImage == null || instance.rttText == null) {
                    return;
                }
                Context c = AppContextHolder.getApplicationContext();
                instance.rttImage.setImageResource(
                        c.getResources().getIdentifier(
                                idStr,
                                "drawable",
                                c.getPackageName()));
                instance.rttText.setText("   " + rttMsg + "ms    ");
                instance.rttText.setTextColor(color);
                instance.rttText.setTextSize(12);

                instance.rttImage.invalidate();
                instance.rttText.invalidate();
            }
        });
    }

    public void onLayerTick(int passedSeconds) {
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showCursorLayer() {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cursorLayer != null && cursorImage != null) {
                    updateRotation();
                    cursorLayer.setVisibility(View.VISIBLE);
                    float videoMarginLeft = (screenWidth - scaledVideoWidth - marginX) / 2;
                    float videoMarginTop = (screenHeight - scaledVideoHeight - marginY) / 2;
                    cursorImage.setX(videoMarginLeft);
                    cursorImage.setY(videoMarginTop);
                    cursorImage.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    public void handleIrtspMessage(final String msg) {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DebugLog.i(LOG_TAG, "irtspRsrcMsgCustomHandler() msg: " + msg);
                if (msg != null && msg.length() != 0 && m_player != null) {
                    if (arLayer != null && msg.contains("_AR")) {
                        arLayer.onMessage(msg);
                    } else {
                        String start = "text=";
                        String end = "\r\nSubmit";
                        int i = msg.indexOf(start);
                        int j = msg.indexOf(end);
                        // i must be above 0, so text= at the very start of the message is not
                        // accepted. Adding 5 skips the marker: if text= starts at index 11, the
                        // payload starts at 16. When the end marker comes before that start,
                        // nothing is shown.
                        if (msg.contains("launch_ime") && i > 0 && j > 0) {
                            i += 5;
                            if (j >= i) {
                                byte[] decodedBytes = Base64.decode(msg.substring(i, j), 0);
                                String string = new String(decodedBytes);
                                DebugLog.i(LOG_TAG, "irtspRsrcMsgCustomHandler() [launch_ime] initStr: " + string);
                                if (editTextLayer != null) {
                                    editTextLayer.showKeyboard();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    public void showMultiplayMessage(String jsonMsg) {
        if (multiplayChatRoom == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplayShowMessage() mMultiplayChatRoom is null");
            return;
        }

        DebugLog.i(LOG_TAG, "serviceMultiplayShowMessage() multiplay config is off");
    }

    public void showMultiplayStatus(String jsonMsg) {
        if (multiplayChatRoom == null) {
            DebugLog.e(LOG_TAG, "serviceMultiplayShowStatus() mMultiplayChatRoom is null");
            return;
        }

        DebugLog.i(LOG_TAG, "serviceMultiplayShowStatus() multiplay config is off");
    }

    /**
     * Ignores a null or empty label. Otherwise it sets the client config for the label and reloads
     * the player's config. serviceStart's thread calls it, and setClientConfig then runs a second
     * time.
     */
    public void applyGameLabel(String gameLabel) {
        if (gameLabel == null || gameLabel.length() == 0) {
            Log.i(LOG_TAG, "gameLabel = NULL or empty string");
            return;
        }

        if (m_player != null) {
            setClientConfig(gameLabel);
            m_player.loadCfg(null);
        }
    }

    @RequiresApi(api = 12)
    private MultiplayChatRoom.MessageSource getChatPlatform(int senderId) {
        senderId++;
        MultiplayChatRoom.MessageSource source = MultiplayChatRoom.MessageSource.SYSTEM;
        try {
            source = MultiplayChatRoom.MessageSource.values()[senderId];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return source;
    }

    /**
     * Sets the controller layout offsets. 90 gives a status bar offset on X, 0 gives one on Y, and
     * 180 and 270 give none, unlike the margins in updateRotation.
     */
    private void updateLayoutOffset(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                layoutX = DisplayUtils.getStatusBarOffset();
                layoutY = 0;
                break;
            case Surface.ROTATION_180:
            case Surface.ROTATION_270:
                layoutX = 0;
                layoutY = 0;
                break;
            case Surface.ROTATION_0:
                layoutX = 0;
                layoutY = DisplayUtils.getStatusBarOffset();
                break;
            default:
                break;
        }
    }

    /**
     * Fixes the surface buffer to the given size and centers the view at that size inside
     * surfaceLayer.
     */
    private void setSurfaceSize(int width, int height) {
        DebugLog.d(LOG_TAG, "setSurfaceViewWidthAndHeight() width=" + width + ", height=" + height);
        if (surfaceView != null) {
            surfaceView.getHolder().setFixedSize(width, height);
            FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(width, height);
            fl.gravity = Gravity.CENTER;
            surfaceView.setLayoutParams(fl);
        }
    }

    /**
     * Picks the design size for input mapping: the reported video size when it exceeds the
     * player's configured size in both dimensions, otherwise the configured size. With no player
     * the configured size is taken as 1280x720. With configured 1280x720, 1920x1080 is used as it
     * is, but 1920x720 falls back to 1280x720 because its height is not larger. The result also
     * goes to TouchInputHandler and MouseInput.
     */
    public static void updateVideoResolution(int videoWidth, int videoHeight) {
        int width;
        int height;
        if (m_player != null) {
            width = m_player.jGetVideoWidth();
            height = m_player.jGetVideoHeight();
        } else {
            width = 1280;
            height = 720;
        }

        if (videoWidth > width && videoHeight > height) {
            designWidth = videoWidth;
            designHeight = videoHeight;

            TouchInputHandler.targetWidth = designWidth;
            TouchInputHandler.targetHeight = designHeight;
            MouseInput.screenWidth = designWidth;
            MouseInput.screenHeight = designHeight;

            DebugLog.d(LOG_TAG, "video resolution = " + videoWidth + " * " + videoHeight + ", profile resolution = "
                    + width + " * " + height + ", actually using video resolution.");
        } else {
            designWidth = width;
            designHeight = height;

            TouchInputHandler.targetWidth = designWidth;
            TouchInputHandler.targetHeight = designHeight;
            MouseInput.screenWidth = designWidth;
            MouseInput.screenHeight = designHeight;

            DebugLog.d(LOG_TAG, "video resolution = " + videoWidth + " * " + videoHeight + ", profile resolution = "
                    + width + " * " + height + ", actually using profile resolution.");
        }
    }

    /**
     * Runs on the calling thread, unlike the visibility, color and alpha setters that post to the
     * UI thread.
     */
    private void setTouchFeedbackEnabled(final boolean enable) {
        if (duiState == 0 && duiLayer != null) {
            duiLayer.setHapticFeedback(enable);
        }
    }

    /**
     * Also runs on the calling thread. onLayoutStatus uses it, so it runs on whatever thread the
     * layout reports from.
     */
    private void setDuiVisibility(boolean visible) {
        if (duiState == 0 && duiLayer != null) {
            duiLayer.setComponentsVisible(visible);
        }
    }

    @TargetApi(11)
    public int serviceInit(FrameLayout layout) {
        if (layout == null) {
            Log.e(LOG_TAG, "serviceInit() gameLayout: null");
            return 1;
        }
        PerformanceManager.getInstance().start();
        PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_INIT, "serviceInit");

        Log.i(LOG_TAG, "serviceInit() gameLayout: " + layout.toString());
        Context context = layout.getContext();
        rootLayout = layout;
        if(android.os.Build.VERSION.SDK_INT >= 26){
            //only use to capture mouse event
            this.pointerLayer = new FrameLayout(context);
            // This layer has a fixed 1920x1080 centered size, is focusable, and only receives
            // captured pointer events. Those events reach MouseInput.onRelativeEvent only while
            // MouseInput.enabled is false.
            FrameLayout.LayoutParams pl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT);
            pl.width = 1920;
            pl.height = 1080;
            pl.gravity = Gravity.CENTER;
            this.pointerLayer.setLayoutParams(pl);
            this.pointerLayer.setFocusable(true);
            this.pointerLayer.setOnCapturedPointerListener(new View.OnCapturedPointerListener() {
                @Override
                public boolean onCapturedPointer(View view, MotionEvent event) {
                    DebugLog.i(LOG_TAG, "mMousePointerCaptureLayout onCapturedPointer() x = " + event.getX() + ", y = " + event.getY()
                            + ", action = " + event.getAction());
                    if(!MouseInput.enabled) {
                        MouseInput.onRelativeEvent(event);
                    }
                    return true;
                }
            });
            // Losing focus always releases pointer capture. Gaining focus captures again unless
            // MouseInput.enabled is true.
            this.pointerLayer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if(android.os.Build.VERSION.SDK_INT >= 26) {
                        if(!hasFocus){
                            Entry.this.setPointerCapture(false);
                        } else {
                            if(MouseInput.enabled) return;
                            Entry.this.setPointerCapture(true);
                        }
                    }
                }
            });
            this.rootLayout.addView(this.pointerLayer);
        }

        this.surfaceLayer = new FrameLayout(context);
        FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT);
        this.surfaceLayer.setLayoutParams(fl);
        this.videoLayer = new ZoomableFrameLayout(context);
        FrameLayout.LayoutParams zfl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT);
        this.videoLayer.setLayoutParams(zfl);
        // The zoomable layer is linked to surfaceLayer. Its scale factor and drag offsets are what
        // recalculateTouchX and recalculateTouchY undo.
        this.videoLayer.setLayer(this.surfaceLayer);
        this.foregroundLayer = new FrameLayout(context);
        FrameLayout.LayoutParams ffl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT);
        this.foregroundLayer.setLayoutParams(ffl);
        this.foregroundLayer.setForegroundGravity(Gravity.FILL_VERTICAL);
        this.rootLayout.addView(surfaceLayer);
        this.rootLayout.addView(videoLayer);
        this.rootLayout.addView(foregroundLayer);
        this.cursorLayer	= new FrameLayout(context);
        FrameLayout.LayoutParams cpl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT ,FrameLayout.LayoutParams.MATCH_PARENT);
        this.cursorLayer.setLayoutParams( cpl );
        this.cursorImage    = new ImageView(context);
        RelativeLayout.LayoutParams crlp = new RelativeLayout.LayoutParams(100,100);
        this.cursorImage.setLayoutParams(crlp);
        this.cursorImage.setX(0);
        this.cursorImage.setY(0);
        this.cursorImage.setImageResource(GameActivityRes.cursorIcon);
        this.cursorLayer.addView(this.cursorImage);
        this.cursorImage.setVisibility(View.GONE);
        this.cursorLayer.setVisibility(View.GONE);
        this.rootLayout.addView(this.cursorLayer);
        this.menuContainer = new FrameLayout(context);
        FrameLayout.LayoutParams mfl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT , FrameLayout.LayoutParams.MATCH_PARENT);
        this.menuContainer.setLayoutParams(mfl);
        this.bottomLayer	= new FrameLayout(context);
        FrameLayout.LayoutParams bl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT ,FrameLayout.LayoutParams.MATCH_PARENT  );
        this.bottomLayer.setLayoutParams(bl);
        this.rootLayout.addView(this.menuContainer);
        this.rootLayout.addView(this.bottomLayer);

        // A backspace in the edit-text layer becomes a key press sent to the stream through
        // sendBackspaceKey.
        this.editTextLayer = new EditTextLayer(context);
        this.editTextLayer.setEdittextEventListener(new EditTextListener() {
            @Override
            public void onBackspace() {
                super.onBackspace();
                sendBackspaceKey();
            }
        });
        this.rootLayout.addView(this.editTextLayer);
        this.surfaceLayer.setVisibility(View.GONE);
        this.foregroundLayer.setVisibility(View.GONE);
        this.menuContainer.setVisibility(View.GONE);
        this.bottomLayer.setVisibility(View.GONE);

        // Registered here and unregistered in internalStop.
        registerDisplayListener();

        return 0;
    }

    /**
     * Valid only in START_SUCCESS and after serviceCheck. It runs under checkLock, so it cannot
     * overlap serviceCheck or resume. It pauses the service, stops the idle kickout timer and both
     * decoder threads, and moves to PAUSED. In SurfaceView mode it then destroys the surface on
     * the UI thread, so resume builds a fresh one. Returns 0 on success and 1 otherwise.
     */
    public int servicePauseStreaming() {
        synchronized (checkLock) {
            if (!serviceChecked) {
                Log.e(LOG_TAG, "servicePauseStreaming() forget to call serviceCheck() or serviceCheck() failed");
                return 1;
            }
            if (getServiceState() != STATE_START_SUCCESS) {
                Log.e(LOG_TAG, "servicePauseStreaming() is not available right now");
                return 1;
            }

            Log.i(LOG_TAG, "servicePauseStreaming()");
            if (recordingActive) {
                InputRecorder.pause();
            }
            CloudGamePlayer.sPlayStatus = false;
            if (m_player != null) {
                m_player.idleKickoutTimerDestroy();
            }

            if (m_player != null) {
                m_player.ubgc_service_pause();
                VideoDecoder.noOp();
                AudioDecoder.clearTickQueue();
                m_player.stopVideoThread();
                m_player.stopAudioThread();
            }
            setServiceState(STATE_PAUSED);
            boolean useSurfaceView = !CloudGamePlayer.sUsingBitmap;
            if (useSurfaceView && surfaceView != null) {
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        destroySurface();
                    }
                });
            }
            PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_PAUSE_STREAMING, "servicePauseStreaming");
            return 0;
        }
    }

    /**
     * Valid only from PAUSED. Audio restarts now, but video waits for a surface. The
     * RESUME_WAIT state makes the next surfaceCreated call ubgc_service_resume and set
     * START_SUCCESS.
     */
    public int serviceResumeStreaming() {
        synchronized (checkLock) {
            if (!serviceChecked) {
                Log.e(LOG_TAG, "serviceResumeStreaming() forget to call serviceCheck() or serviceCheck() failed");
                return 1;
            }
            if (getServiceState() != STATE_PAUSED) {
                Log.e(LOG_TAG, "serviceResumeStreaming() is not available right now");
                return 1;
            }

            Log.i(LOG_TAG, "serviceResumeStreaming()");

            if (recordingActive) {
                InputRecorder.resume();
            }
            CloudGamePlayer.sPlayStatus = true;
            if (m_player != null) {
                m_player.startAudioThread();
                m_player.startAudioRender();
            }
            if (m_player != null) {
                m_player.idleKickoutTimerCreate();
            }

            setServiceState(STATE_RESUME_WAIT);

            boolean useSurfaceView = !CloudGamePlayer.sUsingBitmap;
            // In SurfaceView mode the pause destroyed the view, so a new one is built here. Its
            // surfaceCreated callback then reaches bindSurface, which completes the resume.
            if (useSurfaceView && surfaceView == null) {
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initSurfaceView();
                    }
                });
            } else if (!useSurfaceView && surfaceHolder != null) {
                // Bitmap mode keeps the surface across a pause, so the resume finishes on it.
                final SurfaceHolder holder = surfaceHolder;
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getServiceState() == STATE_RESUME_WAIT && holder.getSurface().isValid()) {
                            surfaceCreated(holder);
                        }
                    }
                });
            }
            PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_RESUME_STREAMING, "serviceResumeStreaming");
            return 0;
        }
    }

    /**
     * Requires serviceCheck, state INITIALIZED and a player. It copies the start parameters into
     * the flags and into the JSON sent to the server, moves to START_IN_PROGRESS, builds the
     * surface on the UI thread and runs the start sequence on a background thread. Returns 1 on a
     * refused check or a parameter parse error, with the state unchanged, and 0 once the thread is
     * launched. The outcome arrives later through uiHandler.
     */
    @TargetApi(3)
    public int serviceStart(final String gameLabel, String jsonParam) {
        if (!serviceChecked) {
            Log.e(LOG_TAG, "serviceStart() forget to call serviceCheck() or serviceCheck() failed");
            return 1;
        }
        if (getServiceState() != STATE_INITIALIZED) {
            Log.e(LOG_TAG, "serviceStart() is not available right now");
            return 1;
        }
        if (m_player == null) {
            Log.e(LOG_TAG, "serviceStart() is not ready");
            return 1;
        }

        currentGameLabel = gameLabel;

        PerformanceManager.getInstance().setGameLabel(gameLabel);

        // gs and jsonObject are final because the start thread reads them.
        final AbstractScreen gs = AbstractScreen.getNewGameScreen();
        final JSONObject jsonObject = new JSONObject(); // jsonParam json object
        // Defaults to the current epoch time in seconds, as a string. A valid playSessionId
        // parameter replaces it.
        String playSessionId = String.valueOf(System.currentTimeMillis() / 1000);
        if (gameLabel == null || gameLabel.length() == 0) {
            Log.e(LOG_TAG, "serviceStart() param. error, game: " + gameLabel);
            return 1;
        }
        try {
            JSONObject params = new JSONObject(jsonParam);
            if (params.has("UIEventPeriod")) {
                if (params.getInt("UIEventPeriod") >= MIN_UI_EVENT_PERIOD) {
                    uiEventPeriod = params.getInt("UIEventPeriod");
                }
            }
            if (params.has("skipSpeedTest")) {
                if (params.getBoolean("skipSpeedTest")) {
                    skipSpeedTest = 1;
                }
            }
            // A region containing any character from the punctuation class below is replaced by
            // "default" rather than rejected.
            if (params.has("region")) {
                String str = params.getString("region");
                String regrex = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";
                Pattern p = Pattern.compile(regrex);
                Matcher m = p.matcher(str);
                if (m.find()) {
                    str = "default";
                }
                jsonObject.put("region", str);
            }
            // reconnect function
            if (params.has("serviceContinuing")) {
                // Only true is sent, as 1, and it also enables autoReconnect. A false value or a
                // missing key sends nothing.
                if (params.getBoolean("serviceContinuing")) {
                    jsonObject.put("serviceContinuing", 1);
                    autoReconnect = true;
                }
            }
            if (params.has("enableVirtualController")) {
                if (!params.getBoolean("enableVirtualController")) {
                    virtualControllerEnabled = false;
                }
            }
            if (params.has("enableMenu")) {
                if (!params.getBoolean("enableMenu")) {
                    menuEnabled = false;
                }
            }
            if (params.has("enableCustomGamepadEvent")) {
                boolean customGamepad = params.getBoolean("enableCustomGamepadEvent");
                if (customGamepad) {
                    customGamepadEnabled = true;
                }
            }

            if (params.has("enableCustomKeyboardEvent")) {
                boolean customKeyboard = params.getBoolean("enableCustomKeyboardEvent");
                if (customKeyboard) {
                    customKeyboardEnabled = true;
                }
            }

            if (params.has("enableCustomMouseEvent")) {
                boolean customMouse = params.getBoolean("enableCustomMouseEvent");
                if (customMouse) {
                    customMouseEnabled = true;
                }
            }

            if (params.has("enableCustomTouchEvent")) {
                boolean customTouch = params.getBoolean("enableCustomTouchEvent");
                if (customTouch) {
                    customTouchEnabled = true;
                }
            }
            //for play queue
            if (params.has("partyMaxPlayerCount")) {
                // Accepted only for 2 to 4 players. 1 or 5 is dropped silently, and
                // partyMaxPlayerCount stays 0.
                int maxPlayerCount = params.getInt("partyMaxPlayerCount");
                if (maxPlayerCount >= 2 && maxPlayerCount <= 4) {
                    jsonObject.put("partyMaxPlayerCount", maxPlayerCount);
                    partyMaxPlayerCount = maxPlayerCount;
                }
            }
            // Always sent, as 1 for true and 0 otherwise.
            int ipv6 = 0;
            if (params.has("IPv6")) {
                if (params.getBoolean("IPv6")) {
                    ipv6 = 1;
                }
            }
            jsonObject.put("IPv6", ipv6);
            // A value that cannot be read as a string is logged and left out, without failing the
            // start.
            if (params.has("jioGameId")) {
                String jioGameId = null;
                try {
                    jioGameId = params.getString("jioGameId");
                    jsonObject.put("jioGameId", jioGameId);
                } catch (Exception e) {
                    DebugLog.i(LOG_TAG, "serviceStart() jioGameId is invalid");
                    e.printStackTrace();
                }
            }

            // A custom id is used only when it consists of letters, digits, underscore, dot and
            // hyphen. "a.b-1" is taken, while "a b" is logged and the epoch-seconds id stays. An
            // empty string matches the pattern and is taken.
            if (params.has("playSessionId")) {
                String session = params.getString("playSessionId");
                String regex = "^[a-zA-Z0-9_.-]*$";
                Pattern p = Pattern.compile(regex);
                Matcher m = p.matcher(session);
                if (!m.matches()) {
                    Log.e(LOG_TAG, "serviceStart() value of playSeesionId with unaccepted character");
                } else {
                    playSessionId = session;
                }
            }
            // Passed to the player as a launch parameter object. A launchMacro that is not an
            // object throws and makes the whole start return 1.
            if (params.has("launchMacro")) {
                JSONObject launchMacro = params.getJSONObject("launchMacro");
                if (launchMacro != null) {
                    m_player.setLaunchParamForWebagentPlay("jio_fiveg", launchMacro);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }

        // The state changes only after every parameter was accepted.
        setServiceState(STATE_START_IN_PROGRESS);

        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initSurfaceView();
            }
        });

        Log.i(LOG_TAG, "serviceStart() game: " + gameLabel + ", jsonParam: " + jsonParam);
        // The stop timer stays not ready until enterPlayingState. The session id goes both to the
        // player and to performance reporting.
        ServiceStopTimer.setReady(false);
        m_player.setUserId(playSessionId);
        PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_START, "serviceStart");
        PerformanceManager.getInstance().setPlaySessionId(playSessionId);

        new Thread("Entry.serviceStart()") {
            @Override
            public void run() {
                // On this thread the stop timer starts first and the label's config is loaded.
                // Then loading step 1 is posted and the client settings, play queue, cancel flag
                // and native DUI download are set. Other foreground games are ended, and only then
                // does ubgc_service_start run. Its result becomes what for uiHandler.
                ServiceStopTimer.start(Entry.this);
                applyGameLabel(gameLabel);
                Message msg = new Message();
                Message progress = Message.obtain();
                progress.what = 19;
                progress.arg1 = 1;
                uiHandler.sendMessage(progress);
                setClientConfig(gameLabel);
                if (forceH264) {
                    m_player.forceH264(1);
                }
                m_player.enablePlayQueue();
                m_player.init_CancelFlag();
                m_player.setDUIDownloadByNativeHttp(1);
                // Runs before the start call, so leftover foreground instances are ended first.
                // With autoReconnect the current game is spared.
                byeGameInstances();
                msg.what = m_player.ubgc_service_start(gameLabel,
                        gameLabel.length(),
                        gs.getDisplayWidth(),
                        gs.getDisplayHeight(),
                        false,
                        skipSpeedTest
                        , jsonObject.toString()
                        , 1
                        , null);
                uiHandler.sendMessage(msg);
            }
        }.start();
        return 0;
    }

    public String serviceInvite(int time, String jsonParam) {
        DebugLog.i(LOG_TAG, "serviceInvite() config enableInviteAndJoin is not enable");
        return null;
    }

    public int serviceJoin(String roomUid, String jsonMsg) {
        DebugLog.i(LOG_TAG, "serviceJoin() config enableInviteAndJoin is not enable");
        return 1;
    }

    public int serviceMatchCreateRoom(String jsonMsg) {
        DebugLog.i(LOG_TAG, "serviceMatchCreateRoom() config enableMatchAndMatchmaking not enable");
        return 1;
    }

    public int serviceMatchUpdateRoom(final boolean publicRoom) {
        DebugLog.i(LOG_TAG, "serviceMatchUpdateRoom() config enableMatchAndMatchmaking not enable");
        return 1;
    }

    public String serviceMatchListRoom(String jsonMsg, boolean publicRoom) {
        DebugLog.i(LOG_TAG, "serviceMatchListRoom() config enableMatchAndMatchmaking not enable");
        return null;
    }

    public String serviceMatchGenerateInvitationCode() {
        DebugLog.i(LOG_TAG, "serviceMatchGenerateInvitationCode() config enableMatchAndMatchmaking not enable");
        return null;
    }

    public int serviceJoinMatchByInvitationCode(String invitationCode, String jsonMsg) {
        DebugLog.i(LOG_TAG, "serviceJoinMatchByInvitationCode() config enableMatchAndMatchmaking not enable");
        return 1;
    }

    public int serviceManualMatchJoin(String matchUid, String jsonMsg) {
        DebugLog.i(LOG_TAG, "serviceManualMatchJoin() config enableMatchAndMatchmaking not enable");
        return 1;
    }

    public int serviceAutoMatchStart(final String gameLabel, String jsonParam) {
        DebugLog.i(LOG_TAG, "serviceAutoMatchStart() config enableMatchAndMatchmaking not enable");
        return 1;
    }

    public int serviceAutoMatchCancel() {
        DebugLog.i(LOG_TAG, "serviceAutoMatchCancel() config enableMatchAndMatchmaking not enable");
        return 1;
    }

    public int serviceAutoMatchJoin(String ticket) {
        DebugLog.i(LOG_TAG, "serviceAutoMatchJoin() config enableMatchAndMatchmaking not enable");
        return 1;
    }

    public String submitRedeemCode(String jsonParam) {
        String msg;
        if (!serviceChecked) {
            msg = "submitRedeemCode() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "submitRedeemCode() is not ready";
        } else if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            msg = "submitRedeemCode() forget to call serviceLogin() or serviceLogin() failed";
        } else {
            if (jsonParam != null && jsonParam.length() != 0) {
                Log.i(LOG_TAG, "submitRedeemCode() [not yet implement] code: " + jsonParam);
                return null;
            }
            msg = "submitRedeemCode() param. error, code: " + jsonParam;
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    public String serviceAcquireAccountData(String s, String s1) {
        return null;
    }

    public int serviceGroupActivateMember(String s) {
        Log.e(LOG_TAG, "serviceGroupActivateMember() config enableGroupLogin is not enable");
        return 1;
    }

    public String serviceAcquireGroupAccountData(String account, String jsonParam) {
        Log.e(LOG_TAG, "serviceAcquireGroupAccountData() config enableGroupLogin is not enable");
        return null;
    }

    @RequiresApi(api = 3)
    public int serviceGroupAccountLogin(String s) {
        Log.e(LOG_TAG, "serviceGroupAccountLogin() config enableGroupLogin is not enable");
        return 1;
    }

    /**
     * Returns the player's privilege response for a non-empty game label, passing the boolean as
     * autoTrial. Returns null after logging when serviceCheck has not succeeded or no player
     * exists.
     */
    public String serviceAcquirePrivilege(String s, boolean b) {

        String msg;

        if (!serviceChecked) {
            msg = "serviceAcquirePrivilege() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "serviceAcquirePrivilege() is not ready";
        } else if (s == null || s.length() == 0) {
            msg = "serviceAcquirePrivilege() invalid gameLabel";
        } else {
            Log.i(LOG_TAG, "serviceAcquirePrivilege() gameLabel: " + s + ", autoTrial: " + b);
            return m_player.ubgcProtocolAcquirePrivilege(s, b);
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    public String serviceAcquireContentData(String s, String s1) {

        return null;
    }

    public String performGooglePlay(String transactionId, String productId, String purchaseToken, String purchaseData, String signature) {
        String msg;
        if (!serviceChecked) {
            msg = "performGooglePlay() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "performGooglePlay() is not ready";
        } else if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            msg = "performGooglePlay() forget to call serviceLogin() or serviceLogin() failed";
        } else if (transactionId == null || transactionId.length() == 0 || productId == null || productId.length() == 0 || purchaseToken == null || purchaseToken.length() == 0 || purchaseData == null || purchaseData.length() == 0 || signature == null || signature.length() == 0) {
            msg = "performGooglePlay() param. error, transaction_id: " + transactionId + ", product_id: " + productId + ", purchase_token: " + purchaseToken + ", purchase_data: " + purchaseData + ", signature: " + signature;
        } else {
            Log.i(LOG_TAG, "performGooglePlay() [not yet implement] transaction_id: " + transactionId + ", product_id: " + productId + ", purchase_token: " + purchaseToken + ", purchase_data: " + purchaseData + ", signature: " + signature);
            return null;
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    public String requestGooglePlayTransaction(String s) {
        String msg;
        if (!serviceChecked) {
            msg = "requestGooglePlayTransaction() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "requestGooglePlayTransaction() is not ready";
        } else if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            msg = "requestGooglePlayTransaction() forget to call serviceLogin() or serviceLogin() failed";
        } else if (s == null || s.length() == 0) {
            msg = "requestGooglePlayTransaction() param. error, product_code: " + s;
        } else {
            Log.i(LOG_TAG, "requestGooglePlayTransaction() [not yet implement] product_code: " + s);
            return null;
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    public String requestTelpayTransaction(String s) {
        String msg;
        if (!serviceChecked) {
            msg = "requestTelpayTransaction() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "requestTelpayTransaction() is not ready";
        } else if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            msg = "requestTelpayTransaction() forget to call serviceLogin() or serviceLogin() failed";
        } else if (s == null || s.length() == 0) {
            msg = "requestTelpayTransaction() param. error, product_code: " + s;
        } else {
            Log.i(LOG_TAG, "requestTelpayTransaction() [not yet implement] product_code: " + s);
            return null;
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    public String performTelpay(String s, String s1) {
        String msg;
        if (!serviceChecked) {
            msg = "performTelpay() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "performTelpay() is not ready";
        } else if (!m_player.ubgcProtocolIsValidAccessTicket()) {
            msg = "performTelpay() forget to call serviceLogin() or serviceLogin() failed";
        } else if (s == null || s.length() == 0 || s1 == null || s1.length() == 0) {
            msg = "performTelpay() param. error, transaction: " + s + ", auth_code: " + s1;
        } else {
            Log.i(LOG_TAG, "performTelpay() [not yet implement] transaction: " + s + ", auth_code: " + s1);
            return null;
        }
        Log.e(LOG_TAG, msg);
        return null;
    }

    /**
     * Moves the current game to background mode on the server, then requests a normal stop. It is
     * allowed in START_SUCCESS or PAUSED with a current label. The stop timer is marked not ready
     * only for the duration of the protocol call. A positive errorCode in the reply is returned as
     * it is, otherwise the result of serviceRequestStop, and refused checks return 1.
     */
    public int serviceExitToBackground() {
        String msg;
        if (!serviceChecked) {
            msg = "serviceExitToBackground() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "serviceExitToBackground() is not ready";
        } else if (getServiceState() != STATE_START_SUCCESS && getServiceState() != STATE_PAUSED) {
            msg = "serviceExitToBackground() is not available right now";
        } else if (currentGameLabel == null) {
            msg = "serviceExitToBackground() current game label is invalid";
        } else {
            Log.i(LOG_TAG, "serviceExitToBackground()");
            ServiceStopTimer.setReady(false);
            String response = m_player.ubgcProtocolEnterBackgroundMode(currentGameLabel);
            ServiceStopTimer.setReady(true);

            int errorCode = getResponseErrorCode(response);
            if (errorCode > 0) { // error occurred
                DebugLog.e(LOG_TAG, "serviceExitToBackground() errorCode: " + errorCode);
                return errorCode;
            } else {
                DebugLog.i(LOG_TAG, "serviceExitToBackground() ready to do serviceRequestStop()");
                return serviceRequestStop();
            }
        }
        Log.e(LOG_TAG, msg);
        return 1;
    }

    /**
     * Sends bye to background games one by one and stops at the first bye that does not return 0,
     * returning that value. Returns 0 when all succeeded or there were none. When the query fails,
     * a positive errorCode in the exception message is returned, else 1.
     */
    public int serviceKillAllBackground() {
        String msg;
        int result = 1;

        if (!serviceChecked) {
            msg = "serviceKillAllBackground() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "serviceKillAllBackground() is not ready";
        } else {
            Log.i(LOG_TAG, "serviceKillAllBackground()");
            try {
                int byeResult = 1;
                boolean allSucceeded = true;
                for (String bgGame: getBackgroundGameLabels()) {
                    DebugLog.i(LOG_TAG, "serviceKillAllBackground() gameLabel: " + bgGame);
                    byeResult = m_player.ubgcProtocolBye(bgGame);
                    if (byeResult != 0) {
                        DebugLog.e(LOG_TAG, "serviceKillAllBackground() bye failed, result: " + byeResult);
                        allSucceeded = false;
                        break;
                    }
                }
                if (allSucceeded) {
                    // all background game bye succeed
                    return 0;
                }
                return byeResult;
            } catch (Exception e) {
                DebugLog.e(LOG_TAG, "serviceKillAllBackground() exception: " + e);
                int errorCode = getResponseErrorCode(e.getMessage());
                if (errorCode > 0) { // error occurred
                    DebugLog.e(LOG_TAG, "serviceKillAllBackground() errorCode: " + errorCode);
                    result = errorCode;
                }
            }
            return result;
        }
        Log.e(LOG_TAG, msg);
        return 1;
    }

    /**
     * Returns {"background":[labels]}, so background games a and b give {"background":["a","b"]}.
     * On a failed query it returns the raw server reply when that reply carries a positive
     * errorCode, else null.
     */
    public String serviceQueryBackground() {
        String msg;

        if (!serviceChecked) {
            msg = "serviceQueryBackground() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "serviceQueryBackground() is not ready";
        } else {
            Log.i(LOG_TAG, "serviceQueryBackground()");
            try {
                ArrayList<String> bgGames = getBackgroundGameLabels();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("background", new JSONArray(bgGames));
                DebugLog.i(LOG_TAG, "serviceQueryBackground() retJsonObject: " + jsonObject);
                return jsonObject.toString();
            } catch (Exception e) {
                DebugLog.e(LOG_TAG, "serviceQueryBackground() exception: " + e);
                String errorMsg = e.getMessage();
                int errorCode = getResponseErrorCode(errorMsg);
                if (errorCode > 0) { // error occurred
                    DebugLog.e(LOG_TAG, "serviceQueryBackground() errorCode: " + errorCode);
                    return errorMsg;
                }
                return null;
            }
        }

        Log.e(LOG_TAG, msg);
        return null;
    }

    /**
     * Stores the language for later AMS queries without checking its format. Returns 0, or 1
     * before serviceCheck or for null or empty input.
     */
    public int serviceSetAcceptLanguage(String language) {
        String msg;
        if (!serviceChecked) {
            msg = "serviceSetAcceptLanguage() forget to call serviceCheck() or serviceCheck() failed";
        } else if (language == null || language.length() == 0) {
            msg = "serviceSetAcceptLanguage() param. error, language: " + language;
        } else {
            Log.i(LOG_TAG, "serviceSetAcceptLanguage() language: " + language);
            acceptLanguage = language;
            return 0;
        }
        Log.e(LOG_TAG, msg);
        return 1;
    }

    /**
     * Dispatches a named command with JSON parameters. Returns 0 when the command was carried out
     * and -1 otherwise, which includes calls before serviceCheck and unknown commands. pushStream
     * needs non-empty target and key, sendText needs a running game, and setVolume needs an
     * existing audio track.
     */
    public int serviceSendCommand(String command, String jsonStr) {
        if (!serviceChecked) {
            Log.e(LOG_TAG, "serviceSendCommand() forget to call serviceCheck() or serviceCheck() failed");
            return -1;
        }

        Log.i(LOG_TAG, "serviceSendCommand() command: " + command + ", jsonParam: " + jsonStr);

        if (command.equals("pushStream")) {
            // Both push-stream commands are refused while isFirstPlayer is set. startJoinProcess
            // sets that flag and resetState clears it.
            if (isFirstPlayer) {
                Log.e(LOG_TAG, "serviceSendCommand() Push stream only for 1P");
                return -1;
            }
            int result = -1;
            try {
                JSONObject json = new JSONObject(jsonStr);
                if (!json.has("target") || json.getString("target").length() == 0
                        || !json.has("key") || json.getString("key").length() == 0) {
                    Log.e(LOG_TAG, "serviceSendCommand() with incomplete rtmp parameters");
                    return result;
                }
                result = 0;
                StreamController.pushStream2(json.getString("target"),
                        json.getString("key"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else if (command.equals("stopPushStream")) {
            if (isFirstPlayer) {
                Log.e(LOG_TAG, "serviceSendCommand() Push stream only for 1P");
                return -1;
            }
            StreamController.stopStream();
            return 0;
        } else if (command.equals("sendText")) {
            if (!gameRunning) {
                Log.e(LOG_TAG, "serviceSendCommand() Not yet for sendText");
                return -1;
            }
            int result = -1;
            try {
                JSONObject json = new JSONObject(jsonStr);
                // Text of 1 to 349 characters is sent as it is. Without usable text, deleteAll and
                // then delete are tried, and input with none of these keys returns -1.
                if (json.has("text") && json.getString("text").length() > 0 && json.getString("text").length() < 350) {
                    if (m_player == null) {
                        return result;
                    }
                    result = 0;
                    m_player.rcText(0, json.getString("text"), 7);
                } else if (json.has("deleteAll")) {
                    if (m_player == null) {
                        return result;
                    }
                    result = 0;
                    // The clear runs on its own thread, so the caller does not block on the
                    // sleeps. It sends character 0x0001 with mode 6, waits 10 ms, then sends one
                    // backspace press.
                    new Thread("Entry.serviceSendCommand()-sendText") {
                        @Override
                        public void run() {
                            try {
                                char unicode = 0x0001;
                                m_player.rcText(0, String.valueOf(unicode), 6);
                                Thread.sleep(10);
                                sendBackspaceKey();
                            } catch (Exception e) {
                            }
                        }
                    }.start();
                } else if (json.has("delete")) {
                    result = 0;
                    // delete sends a single backspace on the calling thread, which blocks for the
                    // 100 ms inside sendBackspaceKey.
                    sendBackspaceKey();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else if (command.equals("setVolume")) {
            if (m_player == null || !m_player.isAudioTrackExist()) {
                Log.e(LOG_TAG, "serviceSendCommand() Not yet for audio output");
                return -1;
            }
            int result = -1;
            try {
                // range is read as a string and parsed as a float, so "0.5" works.
                JSONObject json = new JSONObject(jsonStr);
                if (!json.has("range") || json.getString("range").length() == 0 || !m_player.isAudioTrackExist()) {
                    return result;
                }
                result = 0;
                m_player.setAudioTrackVolume(Float.parseFloat(json.getString("range")));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } else {
            return -1;
        }
    }

    public String serviceUpdateAccountData(String accountType, String jsonParam){
        return null;
    }

    public int serviceLogin(String jsonParam) {
        String msg;
        if (!serviceChecked) {
            msg = "serviceLogin() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "serviceLogin() is not ready";
        } else {
            // the login parameters carry session tokens, so they are not logged
            Log.i(LOG_TAG, "serviceLogin()");
            // The session id is the current time in seconds. It is given to performance reporting
            // whatever the login returns, and the login result is returned unchanged.
            String sessionId = String.valueOf(System.currentTimeMillis() / 1000);
            int result = m_player.ubgcProtocolUserLogin("/user/jio/login", sessionId, jsonParam);

            PerformanceManager.getInstance().setClientSessionId(sessionId);
            return result;
        }
        Log.e(LOG_TAG, msg);
        return 1;
    }

    /**
     * Deletes all stored tickets on the player and returns 0. Returns 1 before serviceCheck or
     * without a player.
     */
    public int serviceLogout() {
        String msg;
        if (!serviceChecked) {
            msg = "serviceLogout() forget to call serviceCheck() or serviceCheck() failed";
        } else if (m_player == null) {
            msg = "serviceLogout() is not ready";
        } else {
            Log.i(LOG_TAG, "serviceLogout()");
            m_player.ubgcProtocolDeleteAllTickets();
            return 0;
        }
        Log.e(LOG_TAG, msg);
        return 1;
    }

    /**
     * Runs under checkLock. The version check runs only until one call gets 0 or 63100003; that
     * call marks the service checked and loads the default config, and any other code is returned.
     * The result is a bit set: bit 0 when the check returned 63100003, bit 1 when the access
     * ticket is invalid and renewal fails. A first call that gets 63100003 with a failed renewal
     * returns 3. Later calls skip the check, so bit 0 stays clear.
     */
    public int serviceCheck(String version) {
        synchronized (checkLock) {
            int initCheckStatus = 0;
            String msg;
            if (version == null || version.length() == 0) {
                msg = "serviceCheck() param. error, version: " + version;
                Log.e(LOG_TAG, msg);
                // A null or empty version and a missing player share this return code.
                return 87001001;
            } else if (m_player == null) {
                msg = "serviceCheck() is not ready";
                Log.e(LOG_TAG, msg);
                return 87001001;
            } else {
                Log.i(LOG_TAG, "serviceCheck() version: " + version);
                int errorCode = 0;
                if (!serviceChecked) {
                    errorCode = m_player.ubgcProtocolCheckVersion(version);
                    if (errorCode == 0 || errorCode == 63100003) {
                        m_player.setGameLabel(""); // set gameLabel
                        m_player.loadCfg(null); // others use the default configuration
                        serviceChecked = true;
                    } else {
                        return errorCode;
                    }
                }

                if (errorCode == 0) {
                    initCheckStatus = initCheckStatus | 0x00000000;
                } else {
                    initCheckStatus = initCheckStatus | 0x00000001;
                }
                if (!m_player.ubgcProtocolIsValidAccessTicket()) {
                    if (m_player.ubgcProtocolRenewRefreshTicket() != 0) { // failed
                        initCheckStatus = initCheckStatus | 0x00000002;
                    }
                }
                return initCheckStatus;
            }
        }
    }

    /**
     * Returns 1 before serviceCheck and 2 when the area code or number is missing. Otherwise it
     * logs the request and returns 0.
     */
    public int serviceLoginSendSMS(final String areaCode, final String phoneNumber) {
        if (!serviceChecked) {
            Log.e(LOG_TAG, "serviceLoginSendSMS() forget to call serviceCheck() or serviceCheck() failed");
            return 1;
        }
        if (areaCode == null || areaCode.length() == 0 || phoneNumber == null || phoneNumber.length() == 0) {
            Log.e(LOG_TAG, "serviceLoginSendSMS() param. error, areaCode: " + areaCode + ", phoneNumber: " + phoneNumber);
            return 2;
        }
        Log.i(LOG_TAG, "serviceLoginSendSMS() [not yet implement] areaCode: " + areaCode + ", phoneNumber: " + phoneNumber);
        return 0;
    }

    @TargetApi(17)
    public int serviceRequestStop() {
        String msg;
        if (!serviceChecked) {
            msg = "serviceRequestStop() forget to call serviceCheck() or serviceCheck() failed";
        } else if (!ServiceStopTimer.isTimerRunning()) {
            msg = "serviceRequestStop() is not available.";
        } else if (matchmakingTimer != null) {
            msg = "AutoMatch still ongoing, please call serviceAutoMatchCancel() first.";
        } else {
            Log.i(LOG_TAG, "serviceRequestStop()");
            if (!ServiceStopTimer.isInProgress()) {
                if (m_player != null) {
                    m_player.cancelPlay(true);
                }
                setServiceState(STATE_STOP_REQUESTED);
                ServiceStopTimer.setInProgress(true);
            }
            PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_REQUEST_STOP, "serviceRequestStop");
            return 0;
        }
        Log.e(LOG_TAG, msg);
        return 1;
    }

    public String serviceMatchListAvailableGames() {
        DebugLog.i(LOG_TAG, "serviceMatchListAvailableGames() config enableMatchAndMatchmaking not enable");
        return null;
    }

    @TargetApi(17)
    public void internalStop(int type, String errorCode, String errorMsg) {
        synchronized (internalStopLock) {
            if (getServiceState() == STATE_INTERNAL_STOPPED) {
                DebugLog.i(LOG_TAG, "gameCloud service is already internally stop.");
                return;
            }
            setServiceState(STATE_INTERNAL_STOPPED);
            int eCode;
            try {
                eCode = Integer.parseInt(errorCode);
            } catch (Exception e) {
                DebugLog.d(LOG_TAG, "excepion = " + e.getMessage());
                eCode = 200;
            }
            if (recordingActive) {
                InputRecorder.stop();
                recordingActive = false;
            }
            PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.SERVICE_INTERNAL_STOP, errorCode);
            PerformanceManager.getInstance().stop();
            resetState();
            if (m_player != null) {
                CloudGamePlayer.sStreamStarted = false;
            }
            setPointerCapture(false);
            if (m_player != null) {
                m_player.cleanLaunchParamForWebagentPlay();
            }

            if (m_player != null) {
                m_player.idleKickoutTimerDestroy();
            }

            if (displayListener != null) {
                Context c = AppContextHolder.getApplicationContext();
                DisplayManager dm = (DisplayManager) c.getSystemService(Context.DISPLAY_SERVICE);
                dm.unregisterDisplayListener(displayListener);
            }

            if (m_player != null) {
                m_player.unloadDUI();
            }

            // The closing steps and the view teardown below run through UiUtils.runOnUiThread. The
            // player calls after them run on the calling thread.
            closeDuiLayer();
            closeMenuLayer();
            clearPendingLabel();
            releaseMultiplayChat();

            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    destroySurface();
                    destroyLayouts();
                }
            });

            if (m_player != null) {
                // If any call in this block throws, the remaining calls, the stop-timer reset and
                // the broadcast are skipped. setDisplay(null), the gamepad and sensor cleanup and
                // the final state change still run.
                try {
                    m_player.setConnectedGamepad(false);
                    DebugLog.d(LOG_TAG, "***AlertTimer begin***");
                    m_player.setTeardownErr(eCode);
                    m_player.stop();
                    DebugLog.d(LOG_TAG, "m_player.stop()");
                    m_player.release();
                    m_player.stopAudioThread();
                    m_player.stopVideoThread();

                    ServiceStopTimer.setReady(false);
                    ServiceStopTimer.setInProgress(false);
                    ServiceStopTimer.cancel();
                    UbGcEventBroadCaster.broadcast(type, errorCode, errorMsg);
                } catch (Exception e) {
                    DebugLog.d(LOG_TAG, "excepion = " + e.getMessage());
                }
                m_player.setDisplay(null);
            }
            GamepadInput.unregisterAllGamepads();
            SensorFusion.stopSensors();

            // INITIALIZED is set last, so serviceStart stays refused until the teardown in this
            // method has finished.
            setServiceState(STATE_INITIALIZED);
        }
    }

    /**
     * Runs once an activity is ready. It links the player class back to this object, initializes
     * the player and app resources, and configures the player's login, user agent, platform
     * addresses, channel, protocol options, decoding and audio. Network type detection, the game
     * environment, sensors and device reporting follow. The state becomes INITIALIZED even when no
     * player was created.
     */
    private void initCloudGame(Activity activity) {
        CloudGamePlayer.sEntry = this;
        CloudGamePlayer.playerInit();
        UtilsRes.initAppResources();


        if (m_player != null) {
            // The model name has its underscores replaced by hyphens, so A_B_1 becomes A-B-1.
            m_player.jLoginInit(Utils.getPackageName(), "02:00:00:00:00:00", Build.MODEL.replace("_","-"),
                    Utils.checkNetwork(), Build.VERSION.SDK_INT);
            String userAgent = Utils.getOS(activity);
            m_player.setOsUseragent(userAgent, 0, 0);
            m_player.setConfigWebAddressPlatform("platform.gamecloud.example");
            m_player.setConfigWebAddressCMS("platform.gamecloud.example");
            m_player.setChannel("jio_fiveg");
            String teststr;
            // Protocol options are built as JSON. If building it fails, ubgcProtocolInit2 receives
            // null.
            try {
                JSONObject json = new JSONObject();
                json.put("useHttps", true);
                json.put("GCVersion", "3.0");
                json.put("CMSVersion", "disable");
                teststr = json.toString();
            } catch (Exception e) {
                DebugLog.d(LOG_TAG, "ubgcProtocolInit2() json exception: " + e.toString());
                teststr = null;
            }
            m_player.ubgcProtocolInit2(teststr);
            m_player.setJavaDecodeFlag(true);
            m_player.setDUIDownloadByNativeHttp(1);
            m_player.setAudioSampleRate();
        }

        // init network protocol of system
        Utils.initNetworkTypeTool();
        Utils.getCurNetworkType();
        // Initialize the game environment
        UtilsRes.initGameEnvironment();

        SensorFusion.initSensors();

        PerformanceManager.getInstance().reportDeviceInfo(new PerformanceLogger(activity.getApplicationContext()));
        PerformanceManager.getInstance().notifyEvent(PerformanceServiceCode.ENTRY_INIT, "entry init");

        setServiceState(STATE_INITIALIZED);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        DebugLog.d(LOG_TAG, "SurfaceHolder.Callback : " + "surfaceChanged called format=" + format + ", width=" + width
                + ", height=" + height + ", surface hashCode: " + holder.getSurface().hashCode());
        handleSurfaceChanged(holder);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        DebugLog.d(LOG_TAG, "SurfaceHolder.Callback : " + "surfaceCreated called, surface hashCode: "
                + holder.getSurface().hashCode());
        if (m_player != null) {
            int[] scaled = null;
            AbstractScreen gs = AbstractScreen.getNewGameScreen();
            int widthSource = Math.max(gs.getDisplayWidth(), gs.getDisplayHeight());
            int heightSource = Math.min(gs.getDisplayWidth(), gs.getDisplayHeight());

            Context c = AppContextHolder.getCurrentActivity();
            if (c != null) {
                if(c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                    widthSource = Math.min(gs.getDisplayWidth(), gs.getDisplayHeight());
                    heightSource = Math.max(gs.getDisplayWidth(), gs.getDisplayHeight());
                }
            }
            scaled = Utils.getScaleWH(widthSource, heightSource, m_player.jGetVideoWidth(), m_player.jGetVideoHeight());
            try {
                int state = getServiceState();
                if (state == STATE_START_IN_PROGRESS || state == STATE_START_SUCCESS || state == STATE_RESUME_WAIT) {
                    DebugLog.i(LOG_TAG, "surfaceCreated() state = SERVICE_START_IN_PROGRESS || SERVICE_START_SUCCESS || SERVICE_RESUME_WAIT_FOR_VIDEO_READY, ready to do serviceSurfaceCreated()");
                    bindSurface(surfaceView, surfaceHolder, scaled[0], scaled[1]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        DebugLog.d(LOG_TAG, "SurfaceHolder.Callback : " + "surfaceDestroyed** surface hashCode: "
                + holder.getSurface().hashCode());
        if (m_player != null) {
            VideoDecoder.noOp();
            AudioDecoder.clearTickQueue();
            m_player.stopVideoThread();
            m_player.stopAudioThread();
            gameStarted = false;
        }
    }

    /**
     * Resizes the surface view to the scaled video size and schedules message 13 for 600 ms later.
     * It is skipped without a holder or player, and outside START_IN_PROGRESS and START_SUCCESS,
     * so nothing is resized during RESUME_WAIT.
     */
    private void handleSurfaceChanged(SurfaceHolder holder) {
        DebugLog.i(LOG_TAG, "serviceSurfaceChanged()");
        if (holder == null) {
            DebugLog.e(LOG_TAG, "serviceSurfaceChanged() holder is invalid");
            return;
        }
        if (m_player == null) {
            DebugLog.e(LOG_TAG, "serviceSurfaceChanged() m_player is invalid");
            return;
        }
        if (getServiceState() != STATE_START_IN_PROGRESS && getServiceState() != STATE_START_SUCCESS) {
            DebugLog.e(LOG_TAG, "serviceSurfaceChanged() state != SERVICE_START_IN_PROGRESS, and state != SERVICE_START_SUCCESS");
            return;
        }

        int widthSource, heightSource;
        AbstractScreen gs = AbstractScreen.getNewGameScreen();
        widthSource = Math.max(gs.getDisplayWidth(), gs.getDisplayHeight());
        heightSource = Math.min(gs.getDisplayWidth(), gs.getDisplayHeight());

        Context c = AppContextHolder.getCurrentActivity();
        if (c != null) {
            if(c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
                widthSource = Math.min(gs.getDisplayWidth(), gs.getDisplayHeight());
                heightSource = Math.max(gs.getDisplayWidth(), gs.getDisplayHeight());
            }
        }
        final int[] scaled = Utils.getScaleWH(widthSource, heightSource, m_player.jGetVideoWidth(), m_player.jGetVideoHeight());
        setSurfaceSize(scaled[0], scaled[1]);
        // 13: invalidate the surface view
        uiHandler.sendEmptyMessageDelayed(13, 600);
    }

    /**
     * Attaches a surface to playback. A game that already started, outside bitmap mode, only
     * rebinds the display, while a game not yet started goes through startPlayer. The video thread
     * and renderer restart on the new surface either way. A surface arriving during RESUME_WAIT
     * also runs the native resume and sets START_SUCCESS, which completes serviceResumeStreaming.
     */
    private void bindSurface(SurfaceView view, SurfaceHolder holder, int width, int height) {
        surfaceView = view;
        surfaceHolder = holder;
        setSurfaceSize(width, height);

        if (gameStarted && !CloudGamePlayer.sUsingBitmap) {
            DebugLog.d(LOG_TAG, "isGameAlreadyStart = true");
            makeSurfaceView();
        }

        if (!gameStarted) {
            DebugLog.d(LOG_TAG, "isGameAlreadyStart = false");
            startPlayer();
        }

        if (m_player != null) {
            m_player.native_getSurfaceHolder(holder.getSurface());
            m_player.setScreenOnWhilePlaying(true);
            m_player.startVideoThread(holder.getSurface(), m_player.getVideoWidthFromServer()
                    , m_player.getVideoHeightFromServer(), m_player.get_vcodec());
            m_player.startVideoRender();
            if (getServiceState() == STATE_RESUME_WAIT) {
                DebugLog.d(LOG_TAG, "serviceSurfaceCreated() surface created after resume, call native ubgc_service_resume()");
                m_player.ubgc_service_resume();
                setServiceState(STATE_START_SUCCESS);
            }
        }
    }

    @Override
    public void onMenuEvent(MenuEventListener.MenuEvent event, Object obj) {
        DebugLog.i(LOG_TAG + ".onMenuEvent()", "event: " + event + ", Object: " + obj);

        if (m_player != null) {
            m_player.idleKickoutTimerSetState();
        }

        switch (event) {
            case LIVE_STREAM_ON:
                startPushStream();
                break;
            case LIVE_STREAM_OFF:
                stopPushStreamCommand();
                break;
            case EDITOR_MODE_ON:
                updateEditorMode(true);
                break;
            case EDITOR_MODE_OFF:
                updateEditorMode(false);
                if (duiLayer != null) {
                    duiLayer.showSaveDuiDialog2(currentGameLabel);
                }
                break;
            case VIRTUAL_CONTROLLER_ON :
                setVirtualControllerVisible(true);
                break;
            case VIRTUAL_CONTROLLER_OFF :
                setVirtualControllerVisible(false);
                break;
            case CLOCK_SYNC :
                syncClock();
                break;
            case KEYBOARD_ON:
                refreshMenuLayer();
                break;
            case KEYBOARD_SEND_MESSAGE:
                sendKeyboardMessage((String) obj);
                break;
            case KEYBOARD_SEND_BACKSPACE:
                sendBackspaceKey();
                break;
            // Quitting is only broadcast to the host. Nothing here stops the stream.
            case QUIT_GAME:
                UbGcEventBroadCaster.broadcast(7,
                        String.valueOf(87000003),"");
                break;
            case VIRTUAL_CONTROLLER_RESET_POSITION :
                if (duiLayer != null) {
                    if (duiLayer.isVisible()) {
                        duiLayer.showResetDuiDialog2(currentGameLabel);
                    }
                }
                break;
            case VIRTUAL_CONTROLLER_COLOR :
                setVirtualControllerColor((String)obj);
                break;
            case REMOTE_CONTROLLER_HOST :
                DebugLog.d(LOG_TAG, "onMenuEvent() deprecated function");
                break;
            case AUDIO_TEST :
                if(m_player != null) {
                    m_player.readyToShowAudioTest(relativeLayout);
                    m_player.audioTestStart();
                }
                break;
            case USER_GUIDE :
                break;
            case MULTIPLAY_CHAT_ON :
                showMultiplayChat();
                break;
            case MULTIPLAY_CHAT_OFF :
                hideMultiplayChat();
                break;
            case CHAT_SEND_MESSAGE :
                sendChatMessage((String)obj);
                break;
            case TOUCH_FEEDBACK_ON :
                setTouchFeedbackEnabled(true);
                break;
            case TOUCH_FEEDBACK_OFF :
                setTouchFeedbackEnabled(false);
                break;
            case VIRTUAL_CONTROLLER_ALPHA :
                setVirtualControllerAlpha(((Float) obj).floatValue());
                break;
            case SCALE_AND_DRAG_ON :
                if (videoLayer != null) {
                    videoLayer.setScaleEnabled(true);
                }
                // the virtual controller is hidden while scaling
                setVirtualControllerVisible(false);
                break;
            case SCALE_AND_DRAG_OFF :
                if (videoLayer != null) {
                    videoLayer.setScaleEnabled(false);
                }
                setVirtualControllerVisible(true);
                break;
            default:
                DebugLog.e(LOG_TAG, "onMenuEvent() unrecognized event: " + event);
                break;
        }
    }

    /**
     * Acts only once the controller layout is ready. The margins are refreshed first, so edit mode
     * starts with the current layout offsets.
     */
    private void updateEditorMode(boolean isEditorModeFlag) {
        if (duiState == 0 && duiLayer != null) {
            updateRotation();
            duiLayer.setEditMode(isEditorModeFlag, layoutX, layoutY);
        }
    }

    @Override
    public void onChatRoomEvent(ChatRoomListener.ChatRoomEvent event) {
        DebugLog.i(LOG_TAG, "onChatUiEvent()");
        if (m_player != null) {
            m_player.idleKickoutTimerSetState();
        }
    }

    @Override
    public void onDebugLog(String msg) {
        DebugLog.i(LOG_TAG + ".onChatDebugLog()", msg);
    }

    @Override
    public void onMenuDebugLog(String msg) {
        DebugLog.i(LOG_TAG + ".onMenuDebugLog()", msg);
    }

    @Override
    public void onSendMessage(String msg) {
        DebugLog.i(LOG_TAG, "onChatSendMessage()");
        if (m_player != null) {
            m_player.idleKickoutTimerSetState();
        }
        serviceMultiplaySendMessage(1, msg, 0);
    }

    //----------------------------------------for virtual controller------------------------------------
    public void showDuiLayer(String group, String duiLayer) {
        List<ControlSpec> duiLayers = LayoutParser.getLayoutList2(AppContextHolder.getApplicationContext(), group, duiLayer);
        if (duiLayers == null || duiLayers.size() == 0) {
            DebugLog.e(LOG_TAG, "DUI layout format error");
            return;
        }
        try {
            this.duiLayer = new DuiLayout(this, this.foregroundLayer, duiLayers.get(0));
            this.duiLayer.deleteDuiFile(currentGameLabel);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onLayoutStatus(int status) {
        if (status == 0) {
            duiState = 0;
            UbGcEventBroadCaster.broadcast(7, String.valueOf(80542200), "none");
            setDuiVisibility(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void moveCursor(final int x, final int y) {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (cursorLayer != null && cursorImage != null) {
                    float videoMarginLeft = (screenWidth - scaledVideoWidth - marginX) / 2;
                    float videoMarginTop = (screenHeight - scaledVideoHeight - marginY) / 2;
                    cursorImage.setX(videoMarginLeft + x * (scaledVideoWidth / designWidth) );
                    cursorImage.setY(videoMarginTop + y * (scaledVideoHeight / designHeight));
                }
            }
        });
    }

    /**
     * Sends a virtual-controller mouse action with flag 0x00 at the mapped, clamped position.
     * Event 1 or 3 means the left button is held, and any other value means button up.
     */
    private void sendMouseInput(final int event, final int x1, final int y1) {
        int mouseButton = MouseInput.buttonUp;
        if (event == 1 || event == 3) {
            mouseButton = MouseInput.buttonLeft;
        }
        int x = recalculateTouchX(x1);
        int y = recalculateTouchY(y1);
        m_player.mouseInput(playerIndex, "0x00", MouseInput.displayId, x, y, mouseButton);
    }

    @Override
    public void sendComponentEvent(final int type, final String key, final int value, final int x2, final int y2, final int trigger_value, final String direction) {
        DebugLog.i(LOG_TAG, "sendDuiInput_callback() type: " + type + ", mapto: " + key + ", event: " + value + ", x: " + x2 + ", y: " + y2 + ", trigger_value: " + trigger_value + ", (only for navigator)direction = " + direction);
        if (m_player != null) {
            int val = value == 0 ? 0 : 1;
            // type: 1 button, 4 trigger, 2 joystick, 3 navigator
            if (type == 1) {
                m_player.buttonInput(playerIndex, key, val, x2, y2);
            } else if (type == 4) {
                m_player.triggerInput(playerIndex, key, trigger_value);
            } else if (type == 2) {
                m_player.joystickInput(playerIndex, key, x2, y2);
            } else if (type == 3) {
                if (direction != null && direction.length() != 0) {
                    m_player.navigatorInput(playerIndex, key, direction, val);
                }
            }
        }
    }

    @Override
    public void sendTouchEvent(final String key, final int event, final int x2, final int y2, final int touchIndex) {
        DebugLog.i(LOG_TAG, "sendDuiTouchInput_callback() mapto: " + key + ", event: " + event + ", x: " + x2 + ", y: " + y2 + ", touchIndex: " + touchIndex);

        // svg layer change
        updateRotation();

        if (m_player != null) {
            if (key.equals("0xFF06")) {
                int x = recalculateTouchX(x2);
                int y = recalculateTouchY(y2);
                int action = TouchInputHandler.mapActionToFlag(event);
                m_player.touchInput(playerIndex, touchIndex, key, x, y, action, 10, 10);
            } else {
                if (touchIndex <= 0) { // send mouse action
                    // ACTION_UP becomes 0, and ACTION_DOWN or ACTION_MOVE becomes 1. Any other
                    // action keeps its value, so ACTION_CANCEL reaches sendMouseInput as 3.
                    int action = event;
                    if (event == MotionEvent.ACTION_UP) {
                        action = 0;
                    } else if (event == MotionEvent.ACTION_DOWN
                            || event == MotionEvent.ACTION_MOVE) {
                        action = 1;
                    }
                    sendMouseInput(action, x2, y2);
                } else {
                    int x = recalculateTouchX(x2);
                    int y = recalculateTouchY(y2);
                    int action = TouchInputHandler.mapActionToFlag(event);
                    m_player.touchInput(playerIndex, touchIndex, "0xFF06", x, y, action, 10, 10);
                }
            }
        }
    }

    @Override
    public DuiCallback.DuiInputConfig getInputConfig() {
        DuiCallback.DuiInputConfig config = new DuiCallback.DuiInputConfig();
        config.navigationBarHeight = DisplayUtils.getNavigationBarHeight();
        config.windowFullScreen = DisplayUtils.isWindowFullScreen();
        return config;
    }

    @Override
    public void onDuiDebugLog(String msg) {
        DebugLog.i(LOG_TAG + ".onDuiDebugLog()", msg);
    }

    /**
     * Looks up the string through the application context, so it works without a current activity.
     */
    public static void showToast(int resId) {
        UiUtils.showToast(AppContextHolder.getApplicationContext().getResources().getString(resId));
    }

    @RequiresApi(api = 9)
    public boolean tvMenuKeyDown(int keyCode, KeyEvent event) {
        DebugLog.i(LOG_TAG, "tvMenuKeyDown() keyCode: " + keyCode + ", event: " + event);
        if (menuLayer instanceof MenuLayer && ((MenuLayer) menuLayer).handleKeyEvent(keyCode, event)) {
            DebugLog.i(LOG_TAG, "tvMenuKeyDown() isTvMenuUseKeyEvent is true");
            return true;
        }
        DebugLog.i(LOG_TAG, "tvMenuKeyDown() isTvMenuUseKeyEvent: " + false);
        return false;
    }

    @RequiresApi(api = 9)
    public boolean tvMenuKeyUp(int keyCode, KeyEvent event) {
        DebugLog.i(LOG_TAG, "tvMenuKeyUp() keyCode: " + keyCode + ", event: " + event);
        if (menuLayer instanceof MenuLayer && ((MenuLayer) menuLayer).handleGamepadKey(keyCode)) {
            DebugLog.i(LOG_TAG, "tvMenuKeyUp() isTvMenuUseKeyEvent is true");
            return true;
        }
        DebugLog.i(LOG_TAG, "tvMenuKeyUp() isTvMenuUseKeyEvent: " + false);
        return false;
    }

    @TargetApi(26)
    public void setPointerCapture(final boolean enable){
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(enable){
                    if(Entry.this.pointerLayer != null) {
                        Entry.this.pointerLayer.requestFocus();
                        Entry.this.pointerLayer.requestPointerCapture();
                    }
                }else{
                    if(Entry.this.pointerLayer != null) {
                        Entry.this.pointerLayer.releasePointerCapture();
                    }
                }
            }
        });
    }

    /**
     * Keeps only sessionid and session_token from the parameter JSON. A parse error leaves the
     * input unchanged, and null or empty input is returned as it is.
     */
    private String filterLoginParameter(String jsonParam) {
        if (jsonParam == null || jsonParam.length() == 0) {
            return jsonParam;
        }
        try {
            String jsonKeywhiteStr = "{\"dev.gamecloud.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]},\"staging.gamecloud.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]},\"platform.gamecloud.example\": {\"allow_keys\": [\"sessionid\",\"session_token\"]}}";
            JSONArray json = (new JSONObject(jsonKeywhiteStr)).getJSONObject("platform.gamecloud.example").getJSONArray("allow_keys");
            JSONObject jsonData = new JSONObject(jsonParam);
            JSONObject jsonDataFiltered = new JSONObject();
            for (int i = 0; i < json.length(); i++) {
                String allowKey = json.getString(i);
                if (jsonData.has(allowKey)) {
                    jsonDataFiltered.put(allowKey, jsonData.get(allowKey));
                }
            }
            jsonParam = jsonDataFiltered.toString();
        } catch (Exception e) {
            DebugLog.d(LOG_TAG, e.toString());
        }
        return jsonParam;
    }


    /**
     * Returns errorCode from a JSON reply. It returns 0 when the reply is null, empty, not JSON or
     * has no such key, so callers treat 0 as no error. A non-integer errorCode also throws
     * JSONException and yields 0.
     */
    private int getResponseErrorCode(String responseMsg) {
        if (responseMsg != null && responseMsg.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(responseMsg);
                if (jsonObject.has(ERROR_CODE_KEY)) {
                    return jsonObject.getInt(ERROR_CODE_KEY);
                }
            } catch (JSONException e) {
                DebugLog.d(LOG_TAG, "getResponseErrorCode() response: " + responseMsg + "parse exception: " + e.toString());
            }
        }
        return 0;
    }

    /**
     * Picks the first non-empty value in the nested playerInfo JSON, which arrives as a string. If
     * there is none, it falls back to senderId+1 followed by P: senderId 1 gives "2P", and a
     * missing senderId gives "0P". Returns an empty string for null or empty input.
     */
    private String getMultiplayPlayerInfo(String jsonMsg) {

        DebugLog.i(LOG_TAG, "getMultiplayPlayerInfoFromJsonMsg() msg: " + jsonMsg);

        String playerInfo = "";

        if (jsonMsg != null && jsonMsg.length() > 0) {
            try {
                JSONObject json = new JSONObject(jsonMsg);
                int defaultPlayerNameIndex = getPlayerIndexFromMsg(jsonMsg);
                JSONObject playerInfoObj = null;
                if (json.has("playerInfo")) {
                    try {
                        playerInfoObj = new JSONObject(json.getString("playerInfo"));
                    } catch (Exception e) {
                        DebugLog.d(LOG_TAG, "getMultiplayPlayerInfoFromJsonMsg() playerInfo parse to JSONObject failed");
                    }
                }
                if (playerInfoObj != null) {
                    Iterator<String> iterator = playerInfoObj.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        try {
                            String value = playerInfoObj.getString(key);
                            if (value != null && value.length() != 0) {
                                playerInfo = value;
                                break;
                            }
                        } catch (Exception e) {
                            DebugLog.d(LOG_TAG, "getMultiplayPlayerInfoFromJsonMsg() playerInfo parse failed");
                        }
                    }
                }
                if (playerInfo.length() == 0) {
                    playerInfo = (defaultPlayerNameIndex + 1) + "P"; // no playerInfo: fall back to "<index>P"
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return playerInfo;
    }

    /**
     * Applied only while a player exists. The index is pushed to every input class, so their
     * events carry the same slot.
     */
    public void setPlayerIndex(int index) {
        if (m_player != null) {
            playerIndex = index;
            GamepadInput.setPlayerIndex(index);
            TouchInputHandler.setPlayerIndex(index);
            KeyboardInput.setDeviceId(index);
            MouseInput.setDeviceId(index);
        }
    }

    @RequiresApi(api = 9)
    private boolean isGamepadDevice(InputDevice device) {
        try {
            if ((device.getSources() & InputDevice.SOURCE_JOYSTICK) == InputDevice.SOURCE_JOYSTICK) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Uses the same readiness gate and UI-thread posting as the visibility and color setters.
     */
    private void setVirtualControllerAlpha(final float alpha) {
        UiUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (duiState == 0 && duiLayer != null) {
                    duiLayer.setDuiAlpha(alpha);
                }
            }
        });
    }
}
