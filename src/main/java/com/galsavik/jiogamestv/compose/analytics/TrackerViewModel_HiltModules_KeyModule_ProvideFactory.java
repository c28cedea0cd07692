package com.galsavik.jiogamestv.compose.analytics;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of TrackerViewModel: its class name.
 */
public final class TrackerViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TrackerViewModel_HiltModules.KeyModule.provide());
  }
}
