package com.galsavik.jiogamestv;

/**
 * The constants an Android build generates for the app module; only the ones the code reads.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "com.galsavik.jiogamestv";

    private BuildConfig() {
    }
}
