package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of GamePlayViewModel: its class name.
 */
public final class GamePlayViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GamePlayViewModel_HiltModules.KeyModule.provide());
  }
}
