/*
 * Produces MobileVerificationViewModel objects. On every get() call it takes a
 * MobileVerificationRepository from the stored provider and passes it through newInstance to the
 * view model constructor.
 */
package com.galsavik.jiogamestv.compose.login.mobileverification;

import javax.inject.Provider;

public final class MobileVerificationViewModel_Factory implements Provider<MobileVerificationViewModel> {
  private final Provider<MobileVerificationRepository> mMobileVerificationRepositoryProvider;

  public MobileVerificationViewModel_Factory(
      Provider<MobileVerificationRepository> mMobileVerificationRepositoryProvider) {
    this.mMobileVerificationRepositoryProvider = mMobileVerificationRepositoryProvider;
  }

  @Override
  public MobileVerificationViewModel get() {
    return newInstance(mMobileVerificationRepositoryProvider.get());
  }

  /**
   * The static create() and the public constructor do the same thing: both only keep the provider,
   * so no repository is requested until get() runs.
   */
  public static MobileVerificationViewModel_Factory create(
      Provider<MobileVerificationRepository> mMobileVerificationRepositoryProvider) {
    return new MobileVerificationViewModel_Factory(mMobileVerificationRepositoryProvider);
  }

  public static MobileVerificationViewModel newInstance(
      MobileVerificationRepository repository) {
    return new MobileVerificationViewModel(repository);
  }
}
