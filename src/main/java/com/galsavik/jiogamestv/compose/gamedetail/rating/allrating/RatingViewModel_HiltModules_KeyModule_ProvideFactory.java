package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of RatingViewModel: its class name.
 */
public final class RatingViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RatingViewModel_HiltModules.KeyModule.provide());
  }
}
