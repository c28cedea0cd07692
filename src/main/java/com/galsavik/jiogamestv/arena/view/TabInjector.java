/*
 * Declares a single injection method taking an ArenaNavigatorFragment.
 */
package com.galsavik.jiogamestv.arena.view;

public interface TabInjector {
    void injectTab(ArenaNavigatorFragment fragment);
}
