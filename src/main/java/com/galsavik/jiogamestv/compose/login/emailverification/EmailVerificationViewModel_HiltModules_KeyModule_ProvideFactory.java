package com.galsavik.jiogamestv.compose.login.emailverification;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of EmailVerificationViewModel: its class name.
 */
public final class EmailVerificationViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmailVerificationViewModel_HiltModules.KeyModule.provide());
  }
}
