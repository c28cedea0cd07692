/*
 * Registers CategoryViewModel with Hilt: KeyModule returns its fully qualified class name as the
 * key, and BindsModule binds the type to ViewModel.
 */
package com.galsavik.jiogamestv.compose.category;

import androidx.lifecycle.ViewModel;

public final class CategoryViewModel_HiltModules {
  private CategoryViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.category.CategoryViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CategoryViewModel vm);
  }
}
