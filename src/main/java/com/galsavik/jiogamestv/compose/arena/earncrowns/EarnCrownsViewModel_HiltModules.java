/*
 * Lets Hilt register EarnCrownsViewModel: KeyModule returns its fully qualified class name as the
 * map key, and BindsModule's abstract method binds it to ViewModel.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns;

import androidx.lifecycle.ViewModel;

public final class EarnCrownsViewModel_HiltModules {
  private EarnCrownsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.arena.earncrowns.EarnCrownsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EarnCrownsViewModel vm);
  }
}
