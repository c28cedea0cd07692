/*
 * Process-wide singleton that gathers stream and network metrics and turns them into coded client
 * events. Construction registers five one-minute average statistics with the player and also
 * registers a connectivity callback; the player then feeds updateCollectorData, and updateRtt
 * collects RTT samples. Each time all five averages have arrived, the RTT samples are averaged and
 * drained, the full snapshot goes to the registered notifier, a subset is written to the event log
 * at most about every two minutes, and the snapshot is cleared. Every event code ends up in
 * ClientEventLog through sendEvent, and start and stop drive its timer and upload.
 */
package com.melvaRel.GameCloud.performance;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkRequest;
import android.util.Log;

import androidx.annotation.NonNull;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.ClientEventLog;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

import java.util.LinkedList;
import java.util.Queue;

public class PerformanceManager {
    private static final String TAG = PerformanceManager.class.getSimpleName();
    private static final int SAMPLE_WINDOW = 120;
    private static final int REPORT_INTERVAL_MS = 2 * 60 * 1000; // 2 minutes
    private static PerformanceManager instance;
    /**
     * RTT samples added since the last complete snapshot, guarded by synchronizing on the queue
     * itself.
     */
    private final Queue<Integer> rttSamples = new LinkedList<>();
    private IPerformanceNotify notifier = null;
    /**
     * Starts at construction time, so the first periodic report comes only after more than two
     * minutes of running.
     */
    private long lastReportTime = System.currentTimeMillis();
    /**
     * The most recent RTT, written outside the sample lock and reported as is rather than
     * averaged.
     */
    private int lastRtt = 0;

    /**
     * A single snapshot reused across rounds; it is handed to the notifier before being reset.
     */
    private final PerformanceInfo info = new PerformanceInfo();

    private PerformanceManager() {
        registerGcCallbacks();
        registerNetworkCallback();
    }

    /**
     * Sums and removes every queued sample, so each call covers only the samples added since the
     * previous call. With samples 20, 30 and 40 it returns 30 and leaves the queue empty; an empty
     * queue gives 0.
     */
    private float averageRtt() {
        synchronized (rttSamples) {
            int size = rttSamples.size();
            float sum = 0;
            if (size > 0) {
                Integer value;
                while ((value = rttSamples.poll()) != null) {
                    sum += value;
                }
                return sum / size;
            } else {
                return sum;
            }
        }
    }

    public static PerformanceManager getInstance() {
        if (instance == null) {
            instance = new PerformanceManager();
        }
        return instance;
    }

    private void registerGcCallbacks() {
        // The array length is the sentinel's ordinal, 5, and each slot is indexed by its item's
        // ordinal, so slot order matches DataItem order.
        GcCollectorCallbackInfo[] coreCallbackInfoArray = new GcCollectorCallbackInfo[GcCollectorCallbackInfo.DataItem.DATA_ITEM_COUNT.ordinal()];

        coreCallbackInfoArray[GcCollectorCallbackInfo.DataItem.DATA_ITEM_NETWORK_FPS.ordinal()] = new GcCollectorCallbackInfo(
                GcCollectorCallbackInfo.DataItem.DATA_ITEM_NETWORK_FPS,
                GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE);

        coreCallbackInfoArray[GcCollectorCallbackInfo.DataItem.DATA_ITEM_DECODE_FPS.ordinal()] = new GcCollectorCallbackInfo(
                GcCollectorCallbackInfo.DataItem.DATA_ITEM_DECODE_FPS,
                GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE);

        coreCallbackInfoArray[GcCollectorCallbackInfo.DataItem.DATA_ITEM_DECODE_TIME.ordinal()] = new GcCollectorCallbackInfo(
                GcCollectorCallbackInfo.DataItem.DATA_ITEM_DECODE_TIME,
                GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE);

        coreCallbackInfoArray[GcCollectorCallbackInfo.DataItem.DATA_ITEM_NETWORK_FRAME_INTERVAL.ordinal()] = new GcCollectorCallbackInfo(
                GcCollectorCallbackInfo.DataItem.DATA_ITEM_NETWORK_FRAME_INTERVAL,
                GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE);

        coreCallbackInfoArray[GcCollectorCallbackInfo.DataItem.DATA_ITEM_BANDWIDTH.ordinal()] = new GcCollectorCallbackInfo(
                GcCollectorCallbackInfo.DataItem.DATA_ITEM_BANDWIDTH,
                GcCollectorCallbackInfo.DataPeriod.DATA_PERIOD_1_MINUTE,
                GcCollectorCallbackInfo.DataType.DATA_TYPE_AVERAGE);

        CloudGamePlayer player = Entry.m_player;
        // Registration runs only from the constructor, so if no player exists at that moment, this
        // instance never registers the statistics.
        if (player != null) {
            player.ubgcCollectorRegisterCallback(coreCallbackInfoArray);
        } else {
            Log.e(TAG, "PerformanceManager failed to init");
            DebugLog.e(TAG, "initCallbackInfoForGcCollector() failed to init info for gc collector");
        }
    }

    private void registerNetworkCallback() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextHolder.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            DebugLog.e(TAG, "initNetworkChangedListener() cannot get connectivityManager");
            return;
        }
        NetworkRequest networkRequest = new NetworkRequest.Builder().build();
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull android.net.Network network) {
                super.onAvailable(network);
                DebugLog.i(TAG, "initNetworkChangedListener() network onAvailable()");
                // Each time a network becomes available, the event is logged and the log upload is
                // retried on a background thread.
                notifyServiceCode(PerformanceServiceCode.NETWORK_CONNECTED, "network connected");
                uploadEventsAsync();
            }

            @Override
            public void onLinkPropertiesChanged(@NonNull android.net.Network network, @NonNull LinkProperties linkProperties) {
                super.onLinkPropertiesChanged(network, linkProperties);
                DebugLog.i(TAG, "initNetworkChangedListener() network onLinkPropertiesChanged()");
            }

            @Override
            public void onLost(@NonNull android.net.Network network) {
                super.onLost(network);
                DebugLog.i(TAG, "initNetworkChangedListener() network onLost()");
                notifyServiceCode(PerformanceServiceCode.NETWORK_DISCONNECTED, "network disconnected");
            }
        };
        connectivityManager.requestNetwork(networkRequest, networkCallback);
    }

    private void uploadEventsAsync() {
        // A fresh thread is started per call, so callers such as the network callback and stop()
        // return without waiting for the upload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ClientEventLog.uploadLogFile();
            }
        }, TAG + ".uploadEventToCollector").start();
    }

    /**
     * Static and synchronized, so this setter also creates the singleton if needed; passing null
     * stops dispatch.
     */
    public static synchronized void setPerformanceNotify(IPerformanceNotify notifier) {
        getInstance().notifier = notifier;
    }

    public void start() {
        ClientEventLog.startTimer2();
    }

    public void stop() {
        // The upload runs first, then the queued RTT samples are discarded, so the next session's
        // average does not include them.
        uploadEventsAsync();
        synchronized (rttSamples) {
            rttSamples.clear();
        }
        ClientEventLog.stopTimer2();
    }

    private void reportPeriodically(PerformanceInfo info) {
        long currentTime = System.currentTimeMillis();
        // The comparison is strictly greater than 120000 ms. For example, a snapshot completing
        // 130 s after the last report writes the last RTT, decode FPS and decode time, then
        // restarts the interval.
        if (currentTime - lastReportTime > REPORT_INTERVAL_MS) {
            notifyServiceCode(PerformanceServiceCode.PERFORMANCE_LAST_RTT, String.valueOf(lastRtt));
            notifyServiceCode(PerformanceServiceCode.PERFORMANCE_AVERAGE_DECODE_FPS, String.valueOf(info.avgDecodeFPS));
            notifyServiceCode(PerformanceServiceCode.PERFORMANCE_AVERAGE_DECODE_TIME, String.valueOf(info.avgDecodeTime));
            lastReportTime = currentTime;
        }
    }

    public void updateRtt(int rtt) {
        DebugLog.i(TAG, "updateRTT: " + rtt);
        synchronized (rttSamples) {
            rttSamples.add(rtt);
        }
        lastRtt = rtt;
    }

    public void setClientSessionId(String id) {
        DebugLog.i(TAG, "setClientSessionId() id='" + id + "'");
        ClientEventLog.setLogDir(id);
    }

    public void setGameLabel(String gameLabel) {
        DebugLog.i(TAG, "setGameLabel() gameLabel='" + gameLabel + "'");
        ClientEventLog.setUploadUrl(gameLabel);
    }

    public void setPlaySessionId(String id) {
        DebugLog.i(TAG, "setPlaySessionId() id='" + id + "'");
        ClientEventLog.setToken(id);
    }

    private void notifyServiceCode(@NonNull PerformanceServiceCode code, String message) {
        sendEvent(String.valueOf(code.value), message);
    }

    public void updateCollectorData(GcCollectorCallbackInfo.DataItem item, float data) {
        DebugLog.i(TAG, "updateCollectorData() item=" + item + ", data=" + data);
        // A null item, which getDataItem returns for out-of-range ints, is dropped before the
        // snapshot is touched.
        if (item == null) {
            return;
        }

        info.setItemAverage(item, data);
        // Fires once per round, on whichever of the five items arrives last; until then only that
        // one average is stored.
        if (info.isComplete()) {
            float avgRTT = averageRtt();
            info.setRtt(lastRtt, avgRTT);

            // Dispatch and report must run before reset, which nulls the averages; otherwise the
            // report would write "null" strings.
            dispatchPerformance(info);
            reportPeriodically(info);
            info.reset();
        }
    }

    private void dispatchPerformance(PerformanceInfo info) {
        // The field is read into a local once, so a concurrent setPerformanceNotify(null) cannot
        // clear it between the check and the call.
        IPerformanceNotify notifier = this.notifier;
        if (notifier != null) {
            notifier.onPerformanceNotify(info);
        }
    }

    public void httpRequestStart(@NonNull String url) {
        try {
            // The constructor throws for a URL with no recorded substring; the catch turns that
            // into a debug log, so such requests produce no event.
            HttpRequestCodes codes = new HttpRequestCodes(url);
            String urlKey = codes.urlKey;
            notifyServiceCode(codes.startCode, urlKey + " start");
        } catch (Exception e) {
            DebugLog.d(TAG, "httpRequestStart() " + e.getMessage());
        }
    }

    /**
     * Public path for callers' own codes; unlike notifyServiceCode, it also logs the code and
     * message.
     */
    public void notifyEvent(@NonNull PerformanceServiceCode serviceCode, String message) {
        String code = String.valueOf(serviceCode.value);
        DebugLog.i(TAG, "notifyEvent() serviceCode: " + code + ", message: " + message);
        sendEvent(code, message);
    }

    public void reportDeviceInfo(PerformanceLogger deviceInfo) {
        // The logger's toString output becomes the event message, so its format is what the log
        // stores.
        notifyServiceCode(PerformanceServiceCode.DEVICE_INFO, deviceInfo.toString());
    }

    public void httpRequestEnd(@NonNull String url) {
        try {
            HttpRequestCodes codes = new HttpRequestCodes(url);
            String urlKey = codes.urlKey;
            notifyServiceCode(codes.endCode, urlKey + " end");
        } catch (Exception e) {
            DebugLog.d(TAG, "httpRequestEnd() " + e.getMessage());
        }
    }

    /**
     * Single sink for every event: the numeric code as text, plus the message, goes to
     * ClientEventLog.
     */
    private void sendEvent(@NonNull String code, String message) {
        ClientEventLog.writeLog(code, message);
    }
}
