/*
 * Pairs DownloadProgressViewModel with its key. BindsModule exposes the view model as a ViewModel,
 * and KeyModule returns its fully qualified class name as a string.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * The Hilt module for {@link DownloadProgressViewModel}
 */
public final class DownloadProgressViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private DownloadProgressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(DownloadProgressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static java.lang.String provide() {
      return "com.galsavik.jiogamestv.compose.gamedetail.viewmodels.DownloadProgressViewModel";
    }
  }
}
