/*
 * Holds one VAST entry tied to a date range, with its playback times and timestamp strings,
 * compared by value.
 */
package com.galsavik.jioads.jioreel

class VodVastModel(
    val playTime: Int?,
    val time: Int?,
    val daterangeId: String?,
    val vast: String?,
    val pts: String?,
    val ts: String?
) {
    /**
     * Equal only when all six fields match; two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VodVastModel) return false
        return daterangeId == other.daterangeId &&
            playTime == other.playTime &&
            vast == other.vast &&
            time == other.time &&
            pts == other.pts &&
            ts == other.ts
    }

    override fun hashCode(): Int {
        // Folds the fields with factor 31, each null counting as 0, so a model with every field
        // null hashes to 0.
        var result = daterangeId?.hashCode() ?: 0
        result = result * 31 + (playTime?.hashCode() ?: 0)
        result = result * 31 + (vast?.hashCode() ?: 0)
        result = result * 31 + (time?.hashCode() ?: 0)
        result = result * 31 + (pts?.hashCode() ?: 0)
        result = result * 31 + (ts?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields are printed as the text null.
     */
    override fun toString(): String =
        "VodVastModel(daterangeId=" + daterangeId + ", playTime=" + playTime + ", vast=" + vast +
            ", time=" + time + ", pts=" + pts + ", ts=" + ts + ")"
}
