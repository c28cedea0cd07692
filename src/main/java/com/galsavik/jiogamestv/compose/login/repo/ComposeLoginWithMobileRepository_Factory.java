/*
 * Produces ComposeLoginWithMobileRepository objects. The factory stores a provider of
 * ComposeLoginWithMobileNumApiService, and each get() call takes a service from it and passes it
 * through newInstance to the repository constructor.
 */
package com.galsavik.jiogamestv.compose.login.repo;

import javax.inject.Provider;

public final class ComposeLoginWithMobileRepository_Factory implements Provider<ComposeLoginWithMobileRepository> {
  private final Provider<ComposeLoginWithMobileNumApiService> mComposeLoginWithMobileNumApiServiceProvider;

  public ComposeLoginWithMobileRepository_Factory(
      Provider<ComposeLoginWithMobileNumApiService> mComposeLoginWithMobileNumApiServiceProvider) {
    this.mComposeLoginWithMobileNumApiServiceProvider = mComposeLoginWithMobileNumApiServiceProvider;
  }

  @Override
  public ComposeLoginWithMobileRepository get() {
    return newInstance(mComposeLoginWithMobileNumApiServiceProvider.get());
  }

  public static ComposeLoginWithMobileRepository_Factory create(
      Provider<ComposeLoginWithMobileNumApiService> mComposeLoginWithMobileNumApiServiceProvider) {
    return new ComposeLoginWithMobileRepository_Factory(mComposeLoginWithMobileNumApiServiceProvider);
  }

  /**
   * Static builder for callers that already hold a service. get() delegates here, so a change to
   * how the repository is constructed only needs to be made in this method.
   */
  public static ComposeLoginWithMobileRepository newInstance(
      ComposeLoginWithMobileNumApiService service) {
    return new ComposeLoginWithMobileRepository(service);
  }
}
