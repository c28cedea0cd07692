/*
 * Empty final class that declares no members.
 */
package com.galsavik.jioads.interstitial;

public final class InterstitialPlaceholder {
}
