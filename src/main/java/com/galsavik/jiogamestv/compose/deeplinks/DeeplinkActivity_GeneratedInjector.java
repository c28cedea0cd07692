/*
 * Declares the method that injects dependencies into a DeeplinkActivity instance.
 */
package com.galsavik.jiogamestv.compose.deeplinks;

public interface DeeplinkActivity_GeneratedInjector {
  void injectDeeplinkActivity(DeeplinkActivity deeplinkActivity);
}
