/*
 * Builds OtpLoginVerifyViewModel instances from a repository Provider: create or the constructor
 * only stores the provider, and each get() pulls a repository from it and hands it to newInstance,
 * which calls the view model constructor.
 */
package com.galsavik.jiogamestv.compose.login.viewmodel;

import arena.repo.OtpLoginAndVerifyRepository;

import javax.inject.Provider;

public final class OtpLoginVerifyViewModel_Factory implements Provider<OtpLoginVerifyViewModel> {
  private final Provider<OtpLoginAndVerifyRepository> repositoryProvider;

  public OtpLoginVerifyViewModel_Factory(
      Provider<OtpLoginAndVerifyRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OtpLoginVerifyViewModel get() {
    // The repository is fetched at call time rather than when the factory is built, so the factory
    // itself never holds a repository and each call yields a new view model.
    return newInstance(repositoryProvider.get());
  }

  public static OtpLoginVerifyViewModel_Factory create(
      Provider<OtpLoginAndVerifyRepository> repositoryProvider) {
    return new OtpLoginVerifyViewModel_Factory(repositoryProvider);
  }

  public static OtpLoginVerifyViewModel newInstance(OtpLoginAndVerifyRepository repository) {
    return new OtpLoginVerifyViewModel(repository);
  }
}
