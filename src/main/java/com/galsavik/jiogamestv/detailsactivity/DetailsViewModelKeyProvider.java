/*
 * Exposes DetailsViewModelKey's name as a Provider<String>: get() and the static provide() both
 * return it after Dagger's non-null check.
 */
package com.galsavik.jiogamestv.detailsactivity;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DetailsViewModelKeyProvider implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNull(DetailsViewModelKey.provideKeyName());
  }
}
