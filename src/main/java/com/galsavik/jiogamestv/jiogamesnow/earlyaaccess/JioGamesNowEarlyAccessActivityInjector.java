package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess;

/**
 * The base activity casts its generated component to this type before injecting.
 */
public interface JioGamesNowEarlyAccessActivityInjector {
  /**
   * Injects the fields of the given activity from the activity's generated component.
   */
  void inject(JioGamesNowEarlyAccessActivity activity);
}
