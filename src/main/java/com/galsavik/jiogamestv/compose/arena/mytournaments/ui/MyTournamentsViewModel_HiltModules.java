/*
 * Gives Hilt a string key, the fully qualified name of MyTournamentsViewModel, through KeyModule,
 * and a binding from that type to ViewModel through BindsModule.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui;

import androidx.lifecycle.ViewModel;

public final class MyTournamentsViewModel_HiltModules {
  private MyTournamentsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.galsavik.jiogamestv.compose.arena.mytournaments.ui.MyTournamentsViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(MyTournamentsViewModel vm);
  }
}
