package com.galsavik.jiogamestv.compose.login.viewmodel;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of OtpLoginVerifyViewModel: its class name.
 */
public final class OtpLoginVerifyViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtpLoginVerifyViewModel_HiltModules.KeyModule.provide());
  }
}
