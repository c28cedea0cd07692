/*
 * Holds two nested modules for FavouriteViewModel. BindsModule exposes the view model as a
 * ViewModel, and KeyModule supplies its string key.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * The Hilt module for {@link FavouriteViewModel}
 */
public final class FavouriteViewModel_HiltModules {
  private FavouriteViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FavouriteViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static java.lang.String provide() {
      // Equals the class's fully qualified name, so it must change if the class is moved or
      // renamed.
      return "com.galsavik.jiogamestv.compose.gamedetail.viewmodels.FavouriteViewModel";
    }
  }
}
