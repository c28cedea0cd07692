package com.galsavik.jiogamestv.compose.category;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of CategoryViewModel: its class name.
 */
public final class CategoryViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CategoryViewModel_HiltModules.KeyModule.provide());
  }
}
