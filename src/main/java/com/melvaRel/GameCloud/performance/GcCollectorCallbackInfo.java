/*
 * Describes one statistic for the player's collector to report: which measured item, over which
 * averaging period, and as which aggregate. The three values are kept as enum ordinals in public
 * int fields. Each enum ends with a COUNT member that serves only as a size; for DataItem its
 * ordinal, 5, sizes the registration array built in PerformanceManager.
 */
package com.melvaRel.GameCloud.performance;

import com.melvaRel.GameCloud.DebugLog;

public class GcCollectorCallbackInfo {
    private static final String TAG = GcCollectorCallbackInfo.class.getSimpleName();

    public enum DataPeriod {
        DATA_PERIOD_100_MILLISECONDS,
        DATA_PERIOD_1_SECOND,
        DATA_PERIOD_1_MINUTE,
        DATA_PERIOD_5_MINUTES,
        DATA_PERIOD_COUNT
    }

    public enum DataType {
        DATA_TYPE_AVERAGE,
        DATA_TYPE_MAX,
        DATA_TYPE_MIN,
        DATA_TYPE_COUNT
    }

    public enum DataItem {
        DATA_ITEM_NETWORK_FPS,
        DATA_ITEM_DECODE_FPS,
        DATA_ITEM_DECODE_TIME,
        DATA_ITEM_NETWORK_FRAME_INTERVAL,
        DATA_ITEM_BANDWIDTH,
        DATA_ITEM_COUNT
    }

    public final int item;
    public final int period;
    public final int type;

    public GcCollectorCallbackInfo(
            DataItem item,
            DataPeriod period,
            DataType type) {

        DebugLog.i(TAG, "GcCollectorCallbackInfo item=" + item + ", period=" + period + ", type=" + type);
        this.item   = item.ordinal();
        this.period = period.ordinal();
        this.type   = type.ordinal();
    }

    /**
     * Maps an int back to its DataItem: values below 0 or above 5 give null, and 5 itself yields
     * the DATA_ITEM_COUNT sentinel.
     */
    public static DataItem getDataItem(int item) {
        if (item < 0 || item > DataItem.DATA_ITEM_COUNT.ordinal()) {
            return null;
        }

        return DataItem.values()[item];
    }
}
