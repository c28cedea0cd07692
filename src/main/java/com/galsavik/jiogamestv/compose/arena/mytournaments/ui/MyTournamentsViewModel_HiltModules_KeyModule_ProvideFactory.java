package com.galsavik.jiogamestv.compose.arena.mytournaments.ui;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of MyTournamentsViewModel: its class name.
 */
public final class MyTournamentsViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MyTournamentsViewModel_HiltModules.KeyModule.provide());
  }
}
