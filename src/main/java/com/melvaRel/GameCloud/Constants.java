package com.melvaRel.GameCloud;

/**
 * Names shared between the SDK and the app.
 */
public class Constants {

    /** Local broadcast that carries a player event (extras event, service_code, message). */
    public static final String ACTION_UBGC_EVENT = "com.melvaRel.GameCloud.ACTION_UBGC_EVENT";
}
