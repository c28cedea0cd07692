/*
 * Appends the ad identifier and a suffix to the caller's builder, then returns everything the
 * builder now holds.
 */
package com.galsavik.jioads.audioplayer

import com.galsavik.jioads.common.AdViewData

object AudioPlayerMessageUtils {
    @JvmStatic
    fun buildPrefixedMessage(adViewData: AdViewData, builder: StringBuilder, suffix: String, name: String): String {
        builder.append(adViewData.adIdentifier)
        builder.append(suffix)
        return builder.toString()
    }
}
