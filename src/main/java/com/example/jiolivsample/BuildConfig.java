/**
 * Build constants of the Watch module (the build writes no BuildConfig of its own).
 */
package com.example.jiolivsample;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
