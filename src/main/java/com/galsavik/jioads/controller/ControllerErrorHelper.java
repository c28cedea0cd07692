/*
 * Forwards an ad error and its log details to the player controller by calling reportError with a
 * final null argument.
 */
package com.galsavik.jioads.controller;

import com.galsavik.jioads.adinterfaces.AdViewListener;
import com.galsavik.jioads.adinterfaces.JioAdError;
import com.galsavik.jioads.cdnlogging.LogPriority;

/**
 * Helper for forwarding ad errors to the player controller's listener.
 */
public abstract class ControllerErrorHelper {

    /**
     * playerController must also implement AdViewListener, or the cast throws ClassCastException.
     */
    public static void forwardError(AdErrorHandler playerController, JioAdError jioAdError, boolean isCritical, LogPriority logPriority, String message, String className, String methodName) {

        ((AdViewListener) playerController).reportError(jioAdError,
                isCritical, logPriority, message, className, methodName, null);
    }
}
