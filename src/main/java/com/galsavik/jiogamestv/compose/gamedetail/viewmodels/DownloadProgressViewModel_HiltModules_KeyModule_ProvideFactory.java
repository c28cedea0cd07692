package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of DownloadProgressViewModel: its class name.
 */
public final class DownloadProgressViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DownloadProgressViewModel_HiltModules.KeyModule.provide());
  }
}
