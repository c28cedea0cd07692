/*
 * ArenaDialogFragment casts its component to this and passes itself as ArenaDialogComponent.
 */
package com.galsavik.jiogamestv.arena.view;

public interface ArenaDialogFragmentInjector {
  void injectDialogFragment(ArenaDialogComponent arg0);
}
