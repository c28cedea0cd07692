/*
 * Declares the single injection entry point that GameDetailsHiltActivity casts its component to.
 */
package com.galsavik.jiogamestv.detailsactivity;

public interface GameDetailsActivityInjector {
  void injectGameDetailsActivity(GameDetailsActivity gameDetailsActivity);
}
