/*
 * Holds the Hilt modules for GamesDetailPageViewModel. BindsModule exposes the view model as a
 * ViewModel, and KeyModule returns the string key tied to it.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * The Hilt module for {@link GamesDetailPageViewModel}
 */
public final class GamesDetailPageViewModel_HiltModules {
  private GamesDetailPageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GamesDetailPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static java.lang.String provide() {
      // The key is the package name plus the class name, so it has to follow any rename or move of
      // the class.
      return "com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GamesDetailPageViewModel";
    }
  }
}
