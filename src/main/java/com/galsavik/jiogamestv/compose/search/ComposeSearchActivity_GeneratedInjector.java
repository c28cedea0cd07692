/*
 * Declares the one method through which the activity component injects the members of a
 * ComposeSearchActivity.
 */
package com.galsavik.jiogamestv.compose.search;

public interface ComposeSearchActivity_GeneratedInjector {
  void injectComposeSearchActivity(ComposeSearchActivity composeSearchActivity);
}
