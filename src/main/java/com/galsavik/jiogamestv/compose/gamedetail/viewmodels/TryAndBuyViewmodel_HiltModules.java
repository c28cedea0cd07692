/*
 * Pairs a key that is the fully qualified class name of TryAndBuyViewmodel with an abstract
 * binding of that view model to the ViewModel type, so Hilt can look it up by that name.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import androidx.lifecycle.ViewModel;

public final class TryAndBuyViewmodel_HiltModules {
  private TryAndBuyViewmodel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.gamedetail.viewmodels.TryAndBuyViewmodel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TryAndBuyViewmodel vm);
  }
}
