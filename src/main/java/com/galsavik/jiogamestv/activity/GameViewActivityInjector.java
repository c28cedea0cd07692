package com.galsavik.jiogamestv.activity;

public interface GameViewActivityInjector {
  /**
   * BaseGameActivity casts its generated component to this type, so that component must implement
   * it.
   */
  void inject(GameViewActivity activity);
}
