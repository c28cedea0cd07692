/*
 * Produces EmailVerificationViewModel objects. On each get() call it pulls an
 * EmailVerificationRepository from the stored provider and passes it through newInstance to the
 * view model constructor.
 */
package com.galsavik.jiogamestv.compose.login.emailverification;

import javax.inject.Provider;

public final class EmailVerificationViewModel_Factory implements Provider<EmailVerificationViewModel> {
  private final Provider<EmailVerificationRepository> mEmailVerificationRepositoryProvider;

  public EmailVerificationViewModel_Factory(
      Provider<EmailVerificationRepository> mEmailVerificationRepositoryProvider) {
    this.mEmailVerificationRepositoryProvider = mEmailVerificationRepositoryProvider;
  }

  @Override
  public EmailVerificationViewModel get() {
    return newInstance(mEmailVerificationRepositoryProvider.get());
  }

  public static EmailVerificationViewModel_Factory create(
      Provider<EmailVerificationRepository> mEmailVerificationRepositoryProvider) {
    return new EmailVerificationViewModel_Factory(mEmailVerificationRepositoryProvider);
  }

  public static EmailVerificationViewModel newInstance(
      EmailVerificationRepository repository) {
    // newInstance does no checks of its own, so whatever argument it receives, null included, goes
    // straight to the constructor.
    return new EmailVerificationViewModel(repository);
  }
}
