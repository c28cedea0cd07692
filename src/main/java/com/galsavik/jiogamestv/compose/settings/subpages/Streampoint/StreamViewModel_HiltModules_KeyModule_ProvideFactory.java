package com.galsavik.jiogamestv.compose.settings.subpages.Streampoint;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of StreamViewModel: its class name.
 */
public final class StreamViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(StreamViewModel_HiltModules.KeyModule.provide());
  }
}
