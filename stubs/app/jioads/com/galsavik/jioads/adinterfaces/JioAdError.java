/*
 * STAND-IN for the ad SDK's public error (the ad SDK is not part of this project): why no ad came for
 * an ad spot, as JioAdView reports it to JioAdListener.onAdFailedToLoad.
 */
package com.galsavik.jioads.adinterfaces;

public class JioAdError {

    public static final String NO_FILL = "NO_FILL";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String SDK_NOT_INITIALIZED = "SDK_NOT_INITIALIZED";

    private final String errorCode;
    private final String errorDescription;

    public JioAdError(String errorCode, String errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    @Override
    public String toString() {
        return "JioAdError{" + errorCode + ": " + errorDescription + "}";
    }
}
