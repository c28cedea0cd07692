/*
 * Value object with four sync switches, one for each severity plus one for all errors, and
 * equality by value. equals and hashCode both use all four booleans, so two instances with the
 * same switches are equal and hash alike, and toString prints each switch by name.
 */
package com.galsavik.jioads.cdnlogging;

/**
 * Per-severity flags controlling which CDN-logging errors should be
 * synced.
 */
public final class ErrorFlags {
    /**
     * The fields are public and mutable, so an instance used as a map key must not change while it
     * is stored.
     */
    public boolean shouldSyncHighSeverityErrors;
    public boolean shouldSyncMidSeverityErrors;
    public boolean shouldSyncLowSeverityErrors;
    public boolean shouldSyncAllErrors;

    public ErrorFlags() {
        // The no-argument form starts with every switch off.
        this(false, false, false, false);
    }

    public ErrorFlags(boolean shouldSyncHighSeverityErrors, boolean shouldSyncMidSeverityErrors, boolean shouldSyncLowSeverityErrors, boolean shouldSyncAllErrors) {
        this.shouldSyncHighSeverityErrors = shouldSyncHighSeverityErrors;
        this.shouldSyncMidSeverityErrors = shouldSyncMidSeverityErrors;
        this.shouldSyncLowSeverityErrors = shouldSyncLowSeverityErrors;
        this.shouldSyncAllErrors = shouldSyncAllErrors;
    }

    @Override
    public String toString() {
        return "ErrorFlags(isShouldSync_HighSeverityErrors=" + this.shouldSyncHighSeverityErrors + ", isShouldSync_MidSeverityErrors=" + this.shouldSyncMidSeverityErrors + ", isShouldSync_LowSeverityErrors=" + this.shouldSyncLowSeverityErrors + ", isShouldSync_AllErrors=" + this.shouldSyncAllErrors + ")";
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier hash of the flags as 0 or 1. For example, with only high and all
        // set: 1*31=31, 31*31=961, 961*31=29791, and 29791+1=29792.
        int withHigh = (this.shouldSyncHighSeverityErrors ? 1 : 0) * 31;
        int withMid = (withHigh + (this.shouldSyncMidSeverityErrors ? 1 : 0)) * 31;
        int withLow = (withMid + (this.shouldSyncLowSeverityErrors ? 1 : 0)) * 31;
        return withLow + (this.shouldSyncAllErrors ? 1 : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also returns false for null.
        if (!(obj instanceof ErrorFlags)) {
            return false;
        }
        ErrorFlags other = (ErrorFlags) obj;
        if (this.shouldSyncHighSeverityErrors != other.shouldSyncHighSeverityErrors) {
            return false;
        }
        if (this.shouldSyncMidSeverityErrors != other.shouldSyncMidSeverityErrors) {
            return false;
        }
        if (this.shouldSyncLowSeverityErrors != other.shouldSyncLowSeverityErrors) {
            return false;
        }
        if (this.shouldSyncAllErrors == other.shouldSyncAllErrors) {
            return true;
        }
        return false;
    }
}
