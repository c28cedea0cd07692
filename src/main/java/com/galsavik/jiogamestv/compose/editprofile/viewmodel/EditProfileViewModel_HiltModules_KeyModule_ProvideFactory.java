package com.galsavik.jiogamestv.compose.editprofile.viewmodel;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of EditProfileViewModel: its class name.
 */
public final class EditProfileViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditProfileViewModel_HiltModules.KeyModule.provide());
  }
}
