/*
 * Declares a single injection method taking an ArenaUnlockFragment.
 */
package com.galsavik.jiogamestv.arena.view;

public interface CardInjector {
    void injectCard(ArenaUnlockFragment fragment);
}
