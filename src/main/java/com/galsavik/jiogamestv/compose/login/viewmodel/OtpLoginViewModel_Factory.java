/*
 * Builds OtpLoginViewModel instances from three providers: a mobile-login repository, the
 * preference manager and a java.net.CookieManager. The factory stores the providers without
 * calling them. Each get() resolves all three and passes them to newInstance, which invokes the
 * view model constructor in the same argument order. create is a static shortcut for the public
 * constructor.
 */
package com.galsavik.jiogamestv.compose.login.viewmodel;

import com.galsavik.jiogamestv.compose.login.repo.ComposeLoginWithMobileRepository;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import java.net.CookieManager;

import javax.inject.Provider;

public final class OtpLoginViewModel_Factory implements Provider<OtpLoginViewModel> {
  private final Provider<ComposeLoginWithMobileRepository> mComposeLoginWithMobileRepositoryProvider;

  private final Provider<MyPreferenceManager> mMyPreferenceManagerProvider;

  /**
   * Holds the cookie store type from java.net, as the import shows, not a platform web cookie
   * class.
   */
  private final Provider<CookieManager> cookieManagerProvider;

  public OtpLoginViewModel_Factory(
      Provider<ComposeLoginWithMobileRepository> mComposeLoginWithMobileRepositoryProvider,
      Provider<MyPreferenceManager> mMyPreferenceManagerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    this.mComposeLoginWithMobileRepositoryProvider = mComposeLoginWithMobileRepositoryProvider;
    this.mMyPreferenceManagerProvider = mMyPreferenceManagerProvider;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  @Override
  public OtpLoginViewModel get() {
    // Each call resolves all three providers afresh and builds a new view model, so two get()
    // calls yield two distinct OtpLoginViewModel objects; if a provider throws, nothing is
    // constructed.
    return newInstance(mComposeLoginWithMobileRepositoryProvider.get(), mMyPreferenceManagerProvider.get(), cookieManagerProvider.get());
  }

  public static OtpLoginViewModel_Factory create(
      Provider<ComposeLoginWithMobileRepository> mComposeLoginWithMobileRepositoryProvider,
      Provider<MyPreferenceManager> mMyPreferenceManagerProvider,
      Provider<CookieManager> cookieManagerProvider) {
    return new OtpLoginViewModel_Factory(mComposeLoginWithMobileRepositoryProvider, mMyPreferenceManagerProvider, cookieManagerProvider);
  }

  public static OtpLoginViewModel newInstance(
      ComposeLoginWithMobileRepository mComposeLoginWithMobileRepository,
      MyPreferenceManager mMyPreferenceManager,
      CookieManager cookieManager) {
    return new OtpLoginViewModel(mComposeLoginWithMobileRepository, mMyPreferenceManager, cookieManager);
  }
}
