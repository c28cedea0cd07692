/*
 * Declares injectMainActivity, which takes a MainActivity instance.
 */
package com.galsavik.jiogamestv.activity;

public interface MainActivityInjector {
  void injectMainActivity(MainActivity arg0);
}
