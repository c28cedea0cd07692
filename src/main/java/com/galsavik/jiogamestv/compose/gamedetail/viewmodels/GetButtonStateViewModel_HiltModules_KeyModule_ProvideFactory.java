package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of GetButtonStateViewModel: its class name.
 */
public final class GetButtonStateViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GetButtonStateViewModel_HiltModules.KeyModule.provide());
  }
}
