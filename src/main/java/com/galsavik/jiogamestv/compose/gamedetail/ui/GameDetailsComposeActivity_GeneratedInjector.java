/*
 * Contract that Hilt_GameDetailsComposeActivity casts its component to and then calls to inject
 * the activity.
 */
package com.galsavik.jiogamestv.compose.gamedetail.ui;

public interface GameDetailsComposeActivity_GeneratedInjector {
  void injectGameDetailsComposeActivity(GameDetailsComposeActivity gameDetailsComposeActivity);
}
