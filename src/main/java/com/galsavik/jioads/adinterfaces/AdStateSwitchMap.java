/*
 * Builds a table from AdState ordinals to switch case numbers; states not listed stay 0.
 */
package com.galsavik.jioads.adinterfaces;

/**
 * Switch mapping from JioAdView.AdState ordinals to case numbers.
 */
abstract public class AdStateSwitchMap {
    public static final int[] CASE_BY_ORDINAL;

    static {
        int[] mapping = new int[JioAdView.AdState.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught, leaving that
        // slot 0 instead of failing class setup.
        try {
            mapping[JioAdView.AdState.PREPARED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[JioAdView.AdState.REQUESTED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        CASE_BY_ORDINAL = mapping;
    }
}
