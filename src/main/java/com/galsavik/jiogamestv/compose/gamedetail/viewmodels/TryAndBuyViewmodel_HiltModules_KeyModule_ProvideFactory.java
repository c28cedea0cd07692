package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of TryAndBuyViewmodel: its class name.
 */
public final class TryAndBuyViewmodel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TryAndBuyViewmodel_HiltModules.KeyModule.provide());
  }
}
