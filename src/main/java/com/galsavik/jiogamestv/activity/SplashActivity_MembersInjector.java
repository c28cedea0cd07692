package com.galsavik.jiogamestv.activity;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import java.net.CookieManager;

import dagger.MembersInjector;

public final class SplashActivity_MembersInjector implements a_2<SplashActivity> {
  /**
   * The fields are assigned directly, so mPref and cookieManager must not be private in
   * SplashActivity.
   */
  public static void injectMPref(SplashActivity instance, MyPreferenceManager mPref) {
    instance.mPref = mPref;
  }

  public static void injectCookieManager(SplashActivity instance, CookieManager cookieManager) {
    instance.cookieManager = cookieManager;
  }
}
