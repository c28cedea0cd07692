/*
 * Groups two modules for GetButtonStateViewModel. BindsModule maps the view model to the ViewModel
 * type, and KeyModule supplies its fully qualified name as the key.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * The Hilt module for {@link GetButtonStateViewModel}
 */
public final class GetButtonStateViewModel_HiltModules {
  private GetButtonStateViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body; it only states that a GetButtonStateViewModel is offered as a ViewModel.
     */
    public abstract ViewModel binds(GetButtonStateViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static java.lang.String provide() {
      return "com.galsavik.jiogamestv.compose.gamedetail.viewmodels.GetButtonStateViewModel";
    }
  }
}
