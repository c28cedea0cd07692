/*
 * Holds two Dagger modules for ComposeHomeViewModel: BindsModule exposes it under the ViewModel
 * type, and KeyModule returns its fully qualified class name as a string.
 */
package com.galsavik.jiogamestv.compose.viewmodels;

import androidx.lifecycle.ViewModel;

public final class ComposeHomeViewModel_HiltModules {
  private ComposeHomeViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ComposeHomeViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.viewmodels.ComposeHomeViewModel";
    }
  }
}
