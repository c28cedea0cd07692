package com.galsavik.jiogamestv.compose.login.viewmodel;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of OtpLoginViewModel: its class name.
 */
public final class OtpLoginViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(OtpLoginViewModel_HiltModules.KeyModule.provide());
  }
}
