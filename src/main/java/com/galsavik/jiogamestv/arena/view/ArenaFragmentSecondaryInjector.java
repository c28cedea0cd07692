/*
 * Declares injectFragment, which takes an ArenaFragmentSecondaryTarget instance.
 */
package com.galsavik.jiogamestv.arena.view;

public interface ArenaFragmentSecondaryInjector {
  void injectFragment(ArenaFragmentSecondaryTarget arg0);
}
