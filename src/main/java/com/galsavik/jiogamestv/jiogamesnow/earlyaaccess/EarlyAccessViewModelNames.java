/*
 * Supplies the fully qualified class name of the early access view model as a fixed string.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess;

public final class EarlyAccessViewModelNames {
  public static String getViewModelClassName() {
    return "com.galsavik.jiogamestv.jiogamesnow.earlyaaccess.JioGamesNowEarlyAccessViewModel";
  }
}
