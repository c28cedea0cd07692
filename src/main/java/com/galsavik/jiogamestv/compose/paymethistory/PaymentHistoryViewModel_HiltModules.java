/*
 * Pairs PaymentHistoryViewModel with two holders: BindsModule's abstract binds exposes it as an
 * androidx ViewModel, and KeyModule.provide returns its fully qualified class name as a string
 * key.
 */
package com.galsavik.jiogamestv.compose.paymethistory;

import androidx.lifecycle.ViewModel;

public final class PaymentHistoryViewModel_HiltModules {
  private PaymentHistoryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PaymentHistoryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.paymethistory.PaymentHistoryViewModel";
    }
  }
}
