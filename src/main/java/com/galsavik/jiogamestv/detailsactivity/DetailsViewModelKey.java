/*
 * Returns the fully qualified name of DetailsGameViewModel as a constant string.
 */
package com.galsavik.jiogamestv.detailsactivity;

public final class DetailsViewModelKey {
  public static String provideKeyName() {
    return "com.galsavik.jiogamestv.detailsactivity.DetailsGameViewModel";
  }
}
