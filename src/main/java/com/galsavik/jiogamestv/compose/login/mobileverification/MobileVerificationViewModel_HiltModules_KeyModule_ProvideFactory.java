package com.galsavik.jiogamestv.compose.login.mobileverification;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of MobileVerificationViewModel: its class name.
 */
public final class MobileVerificationViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MobileVerificationViewModel_HiltModules.KeyModule.provide());
  }
}
