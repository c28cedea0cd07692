/*
 * Contract that Hilt_ScreenShotsComposeActivity casts its component to and then calls to inject
 * the activity.
 */
package com.galsavik.jiogamestv.compose.gamedetail.screenshot;

public interface ScreenShotsComposeActivity_GeneratedInjector {
  void injectScreenShotsComposeActivity(ScreenShotsComposeActivity screenShotsComposeActivity);
}
