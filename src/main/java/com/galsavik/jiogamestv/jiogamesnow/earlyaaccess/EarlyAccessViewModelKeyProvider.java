package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the key of the early access ViewModel.
 */
public final class EarlyAccessViewModelKeyProvider implements Provider {
  /**
   * Returns the encoded key of the early access ViewModel's class name.
   */
  public static String getViewModelKey() {
    // The key is derived from the literal string, not the class object, so renaming the class
    // leaves the key unchanged.
    return Preconditions.checkNotNull(EarlyAccessViewModelNames.getViewModelClassName());
  }
}
