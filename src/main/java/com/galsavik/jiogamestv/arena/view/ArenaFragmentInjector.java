/*
 * Declares injectFragment, which takes a LeaderboardExitFragment instance.
 */
package com.galsavik.jiogamestv.arena.view;

public interface ArenaFragmentInjector {
  void injectFragment(LeaderboardExitFragment arg0);
}
