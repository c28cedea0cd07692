package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of GamesDetailPageViewModel: its class name.
 */
public final class GamesDetailPageViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GamesDetailPageViewModel_HiltModules.KeyModule.provide());
  }
}
