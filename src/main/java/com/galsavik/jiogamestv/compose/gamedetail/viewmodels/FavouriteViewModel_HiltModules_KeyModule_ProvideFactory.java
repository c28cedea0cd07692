package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of FavouriteViewModel: its class name.
 */
public final class FavouriteViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(FavouriteViewModel_HiltModules.KeyModule.provide());
  }
}
