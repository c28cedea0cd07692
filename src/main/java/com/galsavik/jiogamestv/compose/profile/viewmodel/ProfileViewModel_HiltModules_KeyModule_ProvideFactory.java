package com.galsavik.jiogamestv.compose.profile.viewmodel;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of ProfileViewModel: its class name.
 */
public final class ProfileViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProfileViewModel_HiltModules.KeyModule.provide());
  }
}
