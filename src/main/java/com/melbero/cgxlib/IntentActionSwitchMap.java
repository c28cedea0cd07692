/*
 * Lookup table that turns each CGXSession.IntentAction constant into a fixed case number, from 1
 * for NETWORK_CUT to 17 for VERY_BAD_NETWORK, so code can switch on an int found by the enum's
 * ordinal. The static initializer fills it once, when the class is first used.
 */
package com.melbero.cgxlib;

public abstract class IntentActionSwitchMap {
    /**
     * Indexed by ordinal and sized to the enum's constant count; any constant not assigned below
     * keeps the default 0. Example: CASE_BY_ORDINAL[UPDATE_CONFIG.ordinal()] is 11.
     */
    public static final int[] CASE_BY_ORDINAL = new int[CGXSession.IntentAction.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError for one constant at run time
        // leaves only that entry at 0 while the others still get their numbers.
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.NETWORK_CUT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.CONFIG_UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.CONNECTION_FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.CONFIG_AVAILABLE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.VIDEO_DECODER_READY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.VIDEO_CHANGE_RESOLUTION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.VIDEO_DECODER_GOTFRAME.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.DISPLAY_KEYBOARD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.DISPLAY_CONFIG_DBG.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.EXIT_TORLALIA_EDITOR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.UPDATE_CONFIG.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.VIDEO_STATISTICS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.AUDIO_STATISTICS.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.STATISTICS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.GRAPH_UPDATE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.BAD_NETWORK.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            CASE_BY_ORDINAL[CGXSession.IntentAction.VERY_BAD_NETWORK.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
    }
}
