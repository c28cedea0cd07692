/*
 * Produces MobileVerificationRepository objects. get() fetches a MobileVerificationApiService from
 * the stored provider and hands it to newInstance, which calls the repository constructor.
 */
package com.galsavik.jiogamestv.compose.login.mobileverification;

import javax.inject.Provider;

public final class MobileVerificationRepository_Factory implements Provider<MobileVerificationRepository> {
  private final Provider<MobileVerificationApiService> mMobileVerificationApiServiceProvider;

  public MobileVerificationRepository_Factory(
      Provider<MobileVerificationApiService> mMobileVerificationApiServiceProvider) {
    this.mMobileVerificationApiServiceProvider = mMobileVerificationApiServiceProvider;
  }

  /**
   * Nothing is cached here, so each call yields a new repository object.
   */
  @Override
  public MobileVerificationRepository get() {
    return newInstance(mMobileVerificationApiServiceProvider.get());
  }

  /**
   * create() only stores the provider, so the service is not requested until get() runs.
   */
  public static MobileVerificationRepository_Factory create(
      Provider<MobileVerificationApiService> mMobileVerificationApiServiceProvider) {
    return new MobileVerificationRepository_Factory(mMobileVerificationApiServiceProvider);
  }

  public static MobileVerificationRepository newInstance(
      MobileVerificationApiService service) {
    return new MobileVerificationRepository(service);
  }
}
