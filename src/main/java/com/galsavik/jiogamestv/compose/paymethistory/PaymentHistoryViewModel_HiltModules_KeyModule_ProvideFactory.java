package com.galsavik.jiogamestv.compose.paymethistory;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of PaymentHistoryViewModel: its class name.
 */
public final class PaymentHistoryViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PaymentHistoryViewModel_HiltModules.KeyModule.provide());
  }
}
