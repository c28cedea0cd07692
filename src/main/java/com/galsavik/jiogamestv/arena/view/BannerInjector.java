/*
 * Declares the injection method that MatchFragmentBase calls for an ArenaTournamentsFragment2.
 */
package com.galsavik.jiogamestv.arena.view;

public interface BannerInjector {
    void injectBanner(ArenaTournamentsFragment2 fragment);
}
