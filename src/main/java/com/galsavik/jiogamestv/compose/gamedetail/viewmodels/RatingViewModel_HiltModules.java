/*
 * Groups the Hilt modules for RatingViewModel. BindsModule types the view model as a ViewModel,
 * and KeyModule returns its class-name key.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * The Hilt module for {@link RatingViewModel}
 */
public final class RatingViewModel_HiltModules {
  private RatingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body: it only declares that a RatingViewModel serves as a ViewModel.
     */
    public abstract ViewModel binds(RatingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static java.lang.String provide() {
      return "com.galsavik.jiogamestv.compose.gamedetail.viewmodels.RatingViewModel";
    }
  }
}
