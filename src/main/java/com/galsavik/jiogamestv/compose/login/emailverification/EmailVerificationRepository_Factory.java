/*
 * Produces EmailVerificationRepository objects on demand. Each get() call takes an
 * EmailVerificationApiService from the stored provider and passes it to newInstance, which calls
 * the repository constructor.
 */
package com.galsavik.jiogamestv.compose.login.emailverification;

import javax.inject.Provider;

/**
 * Implements javax.inject.Provider directly, so it can be passed anywhere a plain Provider of the
 * repository is expected.
 */
public final class EmailVerificationRepository_Factory implements Provider<EmailVerificationRepository> {
  private final Provider<EmailVerificationApiService> mEmailVerificationApiServiceProvider;

  public EmailVerificationRepository_Factory(
      Provider<EmailVerificationApiService> mEmailVerificationApiServiceProvider) {
    this.mEmailVerificationApiServiceProvider = mEmailVerificationApiServiceProvider;
  }

  @Override
  public EmailVerificationRepository get() {
    return newInstance(mEmailVerificationApiServiceProvider.get());
  }

  public static EmailVerificationRepository_Factory create(
      Provider<EmailVerificationApiService> mEmailVerificationApiServiceProvider) {
    return new EmailVerificationRepository_Factory(mEmailVerificationApiServiceProvider);
  }

  public static EmailVerificationRepository newInstance(
      EmailVerificationApiService service) {
    return new EmailVerificationRepository(service);
  }
}
