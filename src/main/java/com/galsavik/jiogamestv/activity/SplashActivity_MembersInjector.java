/*
 * Dagger members injector for SplashActivity. It holds providers for the preference manager and
 * the cookie manager, and injectMembers takes one value from each and writes it into the
 * activity's fields. The static inject methods let callers set each field on its own without an
 * injector instance.
 */
package com.galsavik.jiogamestv.activity;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import java.net.CookieManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<MyPreferenceManager> mPrefProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  public SplashActivity_MembersInjector(Provider<MyPreferenceManager> mPrefProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.mPrefProvider = mPrefProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  public static MembersInjector<SplashActivity> create(Provider<MyPreferenceManager> mPrefProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new SplashActivity_MembersInjector(mPrefProvider, cookieManagerProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Values come from the providers on each call, so whether an instance is shared depends on the
    // providers' scope.
    injectMPref(instance, mPrefProvider.get());
    injectCookieManager(instance, cookieManagerProvider.get());
  }

  public static void injectMPref(SplashActivity instance, MyPreferenceManager mPref) {
    // Writes the field directly, so mPref must stay visible to this package.
    instance.mPref = mPref;
  }

  public static void injectCookieManager(SplashActivity instance, CookieManager cookieManager) {
    // Same direct write, so cookieManager must also be non-private.
    instance.cookieManager = cookieManager;
  }
}
