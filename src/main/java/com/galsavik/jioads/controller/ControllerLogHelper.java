package com.galsavik.jioads.controller;

import com.galsavik.jioads.common.AdViewData;
import com.galsavik.jioads.util.AdLogger;

/**
 * Logging helper that prefixes a message with the ad identifier.
 */
public abstract class ControllerLogHelper {
    /**
     * Appends to the caller's builder, so pass a fresh one or earlier text is logged too.
     */
    public static void appendAndLog(AdViewData adData, StringBuilder builder, String message) {
        builder.append(adData.getAdIdentifier());
        builder.append(message);
        AdLogger.log(builder.toString());
    }
}
