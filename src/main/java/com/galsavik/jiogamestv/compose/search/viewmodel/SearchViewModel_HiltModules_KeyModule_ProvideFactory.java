package com.galsavik.jiogamestv.compose.search.viewmodel;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of SearchViewModel: its class name.
 */
public final class SearchViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SearchViewModel_HiltModules.KeyModule.provide());
  }
}
