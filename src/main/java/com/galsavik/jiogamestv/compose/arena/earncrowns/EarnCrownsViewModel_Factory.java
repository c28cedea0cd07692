/*
 * Builds EarnCrownsViewModel instances for Dagger from an AppEconomyRepository provider. Each
 * get() call asks the provider again and passes the result to newInstance, so whether view models
 * share a repository depends on that provider's scope.
 */
package com.galsavik.jiogamestv.compose.arena.earncrowns;

import arena.repo.AppEconomyRepository;

import javax.inject.Provider;

public final class EarnCrownsViewModel_Factory implements Provider<EarnCrownsViewModel> {
  private final Provider<AppEconomyRepository> appEconomyRepositoryProvider;

  public EarnCrownsViewModel_Factory(Provider<AppEconomyRepository> appEconomyRepositoryProvider) {
    this.appEconomyRepositoryProvider = appEconomyRepositoryProvider;
  }

  @Override
  public EarnCrownsViewModel get() {
    return newInstance(appEconomyRepositoryProvider.get());
  }

  public static EarnCrownsViewModel_Factory create(
      Provider<AppEconomyRepository> appEconomyRepositoryProvider) {
    return new EarnCrownsViewModel_Factory(appEconomyRepositoryProvider);
  }

  /**
   * Constructs directly from a repository, with no provider involved.
   */
  public static EarnCrownsViewModel newInstance(AppEconomyRepository appEconomyRepository) {
    return new EarnCrownsViewModel(appEconomyRepository);
  }
}
