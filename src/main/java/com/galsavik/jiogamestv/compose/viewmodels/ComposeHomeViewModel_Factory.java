/*
 * Supplies ComposeHomeViewModel instances for dependency injection: get() pulls a
 * GamesHomeRepository from the held provider on each call and passes it to newInstance. Whether
 * that repository is shared or new each time is decided by the provider handed to create or the
 * constructor.
 */
package com.galsavik.jiogamestv.compose.viewmodels;

import app.home2.GamesHomeRepository;

import javax.inject.Provider;

public final class ComposeHomeViewModel_Factory implements Provider<ComposeHomeViewModel> {
  private final Provider<GamesHomeRepository> gamesHomeRepositoryProvider;

  public ComposeHomeViewModel_Factory(
      Provider<GamesHomeRepository> gamesHomeRepositoryProvider) {
    this.gamesHomeRepositoryProvider = gamesHomeRepositoryProvider;
  }

  @Override
  public ComposeHomeViewModel get() {
    // A new view model is built on every call, and none is cached here.
    return newInstance(gamesHomeRepositoryProvider.get());
  }

  public static ComposeHomeViewModel_Factory create(
      Provider<GamesHomeRepository> gamesHomeRepositoryProvider) {
    return new ComposeHomeViewModel_Factory(gamesHomeRepositoryProvider);
  }

  public static ComposeHomeViewModel newInstance(GamesHomeRepository gamesHomeRepository) {
    return new ComposeHomeViewModel(gamesHomeRepository);
  }
}
