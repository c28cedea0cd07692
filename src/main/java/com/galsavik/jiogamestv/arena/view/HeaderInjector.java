/*
 * Declares the injection method that LobbyFragmentBase calls for a TournamentDetailsFragment.
 */
package com.galsavik.jiogamestv.arena.view;

public interface HeaderInjector {
    void injectHeader(TournamentDetailsFragment fragment);
}
