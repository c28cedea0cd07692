/*
 * Holds the two Hilt module halves for SearchViewModel. KeyModule returns the view model's fully
 * qualified class name, which serves as its map key. BindsModule binds the concrete
 * SearchViewModel as a ViewModel.
 */
package com.galsavik.jiogamestv.compose.search.viewmodel;

import androidx.lifecycle.ViewModel;

public final class SearchViewModel_HiltModules {
  private SearchViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.search.viewmodel.SearchViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SearchViewModel vm);
  }
}
