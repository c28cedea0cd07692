package com.galsavik.jiogamestv.compose.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of ComposeHomeViewModel: its class name.
 */
public final class ComposeHomeViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ComposeHomeViewModel_HiltModules.KeyModule.provide());
  }
}
