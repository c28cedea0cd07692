/*
 * Declares injectComponent, taking an ArenaTournamentsFragment instance.
 */
package com.galsavik.jiogamestv.arena.view;

public interface ArenaComponentInjector {
  void injectComponent(ArenaTournamentsFragment arg0);
}
