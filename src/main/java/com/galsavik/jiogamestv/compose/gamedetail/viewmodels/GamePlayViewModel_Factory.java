package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.GamePlayRepository;

import t7.a_2;

/**
 * Builds a GamePlayViewModel around a GamePlayRepository.
 */
public final class GamePlayViewModel_Factory implements a_2 {
  private final a_2<GamePlayRepository> gamePlayRepositoryProvider;

  public GamePlayViewModel_Factory(a_2<GamePlayRepository> gamePlayRepositoryProvider) {
    this.gamePlayRepositoryProvider = gamePlayRepositoryProvider;
  }

  @Override
  public GamePlayViewModel get() {
    // Every call constructs a new view model from whatever repository the provider returns.
    return newInstance(gamePlayRepositoryProvider.get());
  }

  public static GamePlayViewModel_Factory create(
      a_2<GamePlayRepository> gamePlayRepositoryProvider) {
    return new GamePlayViewModel_Factory(gamePlayRepositoryProvider);
  }

  public static GamePlayViewModel newInstance(GamePlayRepository gamePlayRepository) {
    return new GamePlayViewModel(gamePlayRepository);
  }
}
