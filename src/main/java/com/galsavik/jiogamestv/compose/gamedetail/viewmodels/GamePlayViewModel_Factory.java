/*
 * Supplies GamePlayViewModel instances to Dagger from a GamePlayRepository provider. create stores
 * the provider, and get reads it and passes the repository through newInstance to the constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.GamePlayRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamePlayViewModel_Factory implements Factory<GamePlayViewModel> {
  private final Provider<GamePlayRepository> gamePlayRepositoryProvider;

  public GamePlayViewModel_Factory(Provider<GamePlayRepository> gamePlayRepositoryProvider) {
    this.gamePlayRepositoryProvider = gamePlayRepositoryProvider;
  }

  @Override
  public GamePlayViewModel get() {
    // The provider is read on every call, and each call returns a new view model.
    return newInstance(gamePlayRepositoryProvider.get());
  }

  public static GamePlayViewModel_Factory create(
      Provider<GamePlayRepository> gamePlayRepositoryProvider) {
    return new GamePlayViewModel_Factory(gamePlayRepositoryProvider);
  }

  public static GamePlayViewModel newInstance(GamePlayRepository gamePlayRepository) {
    return new GamePlayViewModel(gamePlayRepository);
  }
}
