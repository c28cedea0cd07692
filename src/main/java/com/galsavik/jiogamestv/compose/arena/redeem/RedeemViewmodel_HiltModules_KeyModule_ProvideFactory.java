package com.galsavik.jiogamestv.compose.arena.redeem;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of RedeemViewmodel: its class name.
 */
public final class RedeemViewmodel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RedeemViewmodel_HiltModules.KeyModule.provide());
  }
}
