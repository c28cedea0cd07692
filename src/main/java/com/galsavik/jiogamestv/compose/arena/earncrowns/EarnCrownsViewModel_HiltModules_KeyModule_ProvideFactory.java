package com.galsavik.jiogamestv.compose.arena.earncrowns;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of EarnCrownsViewModel: its class name.
 */
public final class EarnCrownsViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EarnCrownsViewModel_HiltModules.KeyModule.provide());
  }
}
