/*
 * Declares a single injection method taking an ArenaGameListFragment.
 */
package com.galsavik.jiogamestv.arena.view;

public interface MenuInjector {
    void injectMenu(ArenaGameListFragment fragment);
}
