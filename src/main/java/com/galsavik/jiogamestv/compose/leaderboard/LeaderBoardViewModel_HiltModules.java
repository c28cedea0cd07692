/*
 * Supplies the fully qualified LeaderBoardViewModel class name as a key and declares an abstract
 * binding of that view model to ViewModel, so Hilt can map the key to it.
 */
package com.galsavik.jiogamestv.compose.leaderboard;

import androidx.lifecycle.ViewModel;

public final class LeaderBoardViewModel_HiltModules {
  private LeaderBoardViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.leaderboard.LeaderBoardViewModel";
    }
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(LeaderBoardViewModel vm);
  }
}
