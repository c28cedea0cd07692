/*
 * Builds RedeemViewmodel instances for Dagger from two providers, a RedeemRepository and an
 * AppEconomyRepository. get() reads both providers on each call and passes the values to
 * newInstance in constructor order; create and the constructor only store the providers.
 */
package com.galsavik.jiogamestv.compose.arena.redeem;

import app.redeem.RedeemRepository;

import arena.repo.AppEconomyRepository;

import javax.inject.Provider;

public final class RedeemViewmodel_Factory implements Provider<RedeemViewmodel> {
  private final Provider<RedeemRepository> redeemRepositoryProvider;

  private final Provider<AppEconomyRepository> appEconomyRepositoryProvider;

  public RedeemViewmodel_Factory(Provider<RedeemRepository> redeemRepositoryProvider,
      Provider<AppEconomyRepository> appEconomyRepositoryProvider) {
    this.redeemRepositoryProvider = redeemRepositoryProvider;
    this.appEconomyRepositoryProvider = appEconomyRepositoryProvider;
  }

  @Override
  public RedeemViewmodel get() {
    // Argument order matters: the redeem repository comes first and the economy repository second,
    // matching the RedeemViewmodel constructor.
    return newInstance(redeemRepositoryProvider.get(), appEconomyRepositoryProvider.get());
  }

  public static RedeemViewmodel_Factory create(Provider<RedeemRepository> redeemRepositoryProvider,
      Provider<AppEconomyRepository> appEconomyRepositoryProvider) {
    return new RedeemViewmodel_Factory(redeemRepositoryProvider, appEconomyRepositoryProvider);
  }

  public static RedeemViewmodel newInstance(RedeemRepository redeemRepository,
      AppEconomyRepository appEconomyRepository) {
    return new RedeemViewmodel(redeemRepository, appEconomyRepository);
  }
}
