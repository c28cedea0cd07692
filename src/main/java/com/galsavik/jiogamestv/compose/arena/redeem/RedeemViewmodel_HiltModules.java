/*
 * Registers RedeemViewmodel with Hilt: KeyModule supplies its fully qualified class name as a
 * string key, and BindsModule binds it as a ViewModel.
 */
package com.galsavik.jiogamestv.compose.arena.redeem;

import androidx.lifecycle.ViewModel;

public final class RedeemViewmodel_HiltModules {
  private RedeemViewmodel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.arena.redeem.RedeemViewmodel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(RedeemViewmodel vm);
  }
}
