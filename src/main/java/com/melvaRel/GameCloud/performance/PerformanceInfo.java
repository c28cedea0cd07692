/*
 * Accumulates one round of stream statistics. The five collector averages arrive separately and
 * are held as nullable Floats, with null meaning not yet received, while both RTT values are set
 * in one call. Writers take a private lock. PerformanceManager fills in the item averages, checks
 * isComplete, adds the RTT values, hands the object out and then calls reset to start the next
 * round.
 */
package com.melvaRel.GameCloud.performance;

import androidx.annotation.NonNull;

public class PerformanceInfo {
    public int lastRTT = 0;
    public float avgRTT = 0;
    public Float avgNetworkFPS = null;
    public Float avgDecodeFPS = null;
    public Float avgDecodeTime = null;
    public Float avgNetworkFrameInterval = null;
    public Float avgBandwidth = null;
    private final Object lock = new Object();

    /**
     * Restores the state of a new instance, so isComplete turns false again.
     */
    public void reset() {
        synchronized (lock) {
            lastRTT = 0;
            avgRTT = 0;
            avgNetworkFPS = null;
            avgDecodeFPS = null;
            avgDecodeTime = null;
            avgNetworkFrameInterval = null;
            avgBandwidth = null;
        }
    }

    /**
     * True only once all five averages have been set since the last reset; the RTT fields are not
     * checked because they are primitives and always hold a number.
     */
    public boolean isComplete() {
        return avgNetworkFPS != null &&
                avgDecodeFPS != null &&
                avgDecodeTime != null &&
                avgNetworkFrameInterval != null &&
                avgBandwidth != null;
    }

    @NonNull
    @Override
    public String toString() {
        return "PerformanceInfo{" +
                "lastRTT=" + lastRTT +
                ", avgRTT=" + avgRTT +
                ", avgNetworkFPS=" + avgNetworkFPS +
                ", avgDecodeFPS=" + avgDecodeFPS +
                ", avgDecodeTime=" + avgDecodeTime +
                ", avgNetworkFrameInterval=" + avgNetworkFrameInterval +
                ", avgBandwidth=" + avgBandwidth +
                '}';
    }

    public void setRtt(int lastRTT, float avgRTT) {
        synchronized (lock) {
            this.lastRTT = lastRTT;
            this.avgRTT = avgRTT;
        }
    }

    /**
     * A repeated item overwrites the earlier value; DATA_ITEM_COUNT matches no case and changes
     * nothing.
     */
    public void setItemAverage(@NonNull GcCollectorCallbackInfo.DataItem item, float data){
        synchronized (lock) {
            switch (item) {
                case DATA_ITEM_NETWORK_FPS:
                    avgNetworkFPS = data;
                    break;
                case DATA_ITEM_DECODE_FPS:
                    avgDecodeFPS = data;
                    break;
                case DATA_ITEM_DECODE_TIME:
                    avgDecodeTime = data;
                    break;
                case DATA_ITEM_NETWORK_FRAME_INTERVAL:
                    avgNetworkFrameInterval = data;
                    break;
                case DATA_ITEM_BANDWIDTH:
                    avgBandwidth = data;
                    break;
            }
        }
    }
}
