/*
 * Declares the one method through which the activity component injects the members of a
 * VideoPlayComposeActivity.
 */
package com.galsavik.jiogamestv.compose.settings.subpages;

public interface VideoPlayComposeActivity_GeneratedInjector {
  void injectVideoPlayComposeActivity(VideoPlayComposeActivity videoPlayComposeActivity);
}
