package com.galsavik.jiogamestv.compose.leaderboard;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of LeaderBoardViewModel: its class name.
 */
public final class LeaderBoardViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LeaderBoardViewModel_HiltModules.KeyModule.provide());
  }
}
