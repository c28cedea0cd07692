package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess;

import dagger.internal.Preconditions;

/**
 * Provides the key of the early access ViewModel.
 */
public final class EarlyAccessViewModelKeyProvider {
  /**
   * Returns the encoded key of the early access ViewModel's class name.
   */
  public static String provide() {
    // The key is derived from the literal string, not the class object, so renaming the class
    // leaves the key unchanged.
    return Preconditions.checkNotNull(EarlyAccessViewModelNames.getViewModelClassName());
  }
}
