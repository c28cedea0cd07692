/*
 * Declares a single injection method taking an ArenaFragment2.
 */
package com.galsavik.jiogamestv.arena.view;

public interface TimerInjector {
    void injectTimer(ArenaFragment2 fragment);
}
