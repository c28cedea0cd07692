/*
 * Contract an activity component implements to fill a ComposeMainActivity's injected fields.
 */
package com.galsavik.jiogamestv.compose;

public interface ComposeMainActivity_GeneratedInjector {
  void injectComposeMainActivity(ComposeMainActivity composeMainActivity);
}
