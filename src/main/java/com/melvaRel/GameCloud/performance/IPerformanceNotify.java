package com.melvaRel.GameCloud.performance;

/**
 * Told each time a full set of stream performance averages has been collected.
 */
public interface IPerformanceNotify {
    void onPerformanceNotify(PerformanceInfo performanceInfo);
}
