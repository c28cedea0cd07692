package com.galsavik.jioads.controller;

import com.galsavik.jioads.common.AdViewData;

/**
 * String building helper that appends the ad identifier and a message.
 */
abstract public class MessageBuilderHelper {

    /**
     * Appends in place and returns the same builder, so calls can be chained.
     */
    public static StringBuilder appendAdInfo(AdViewData adData, StringBuilder sb_suffix,String message) {

        sb_suffix.append(adData.getAdIdentifier());
        sb_suffix.append(message);
        return sb_suffix;
    }
}
