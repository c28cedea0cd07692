/*
 * BaseSplashActivity.inject() casts its component to this to inject SplashActivity.
 */
package com.galsavik.jiogamestv.activity;

public interface SplashActivityInjector {
  void injectSplashActivity(SplashActivity arg0);
}
