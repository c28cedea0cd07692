/*
 * Holds the Hilt module pair for StreamViewModel. KeyModule returns the class's fully qualified
 * name as its map key, and BindsModule binds the concrete view model as a ViewModel.
 */
package com.galsavik.jiogamestv.compose.settings.subpages.Streampoint;

import androidx.lifecycle.ViewModel;

public final class StreamViewModel_HiltModules {
  private StreamViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.settings.subpages.Streampoint.StreamViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(StreamViewModel vm);
  }
}
