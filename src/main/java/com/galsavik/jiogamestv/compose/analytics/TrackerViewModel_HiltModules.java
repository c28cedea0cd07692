/*
 * Holds the two pieces Hilt uses to register TrackerViewModel: KeyModule gives its fully qualified
 * class name as a string key, and BindsModule binds it as a ViewModel.
 */
package com.galsavik.jiogamestv.compose.analytics;

import androidx.lifecycle.ViewModel;

public final class TrackerViewModel_HiltModules {
  private TrackerViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.analytics.TrackerViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(TrackerViewModel vm);
  }
}
