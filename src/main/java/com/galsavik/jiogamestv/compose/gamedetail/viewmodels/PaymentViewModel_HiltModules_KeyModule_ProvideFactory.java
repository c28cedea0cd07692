package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of PaymentViewModel: its class name.
 */
public final class PaymentViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentViewModel_HiltModules.KeyModule.provide());
  }
}
