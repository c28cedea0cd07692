/*
 * Creates LeaderBoardViewModel objects. The factory keeps a provider of LeaderBoardGridRepository,
 * and get() takes a repository from it and hands it to newInstance, which calls the view model
 * constructor.
 */
package com.galsavik.jiogamestv.compose.leaderboard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderBoardViewModel_Factory implements Factory<LeaderBoardViewModel> {
  private final Provider<LeaderBoardGridRepository> mLeaderBoardGridRepositoryProvider;

  public LeaderBoardViewModel_Factory(
      Provider<LeaderBoardGridRepository> mLeaderBoardGridRepositoryProvider) {
    this.mLeaderBoardGridRepositoryProvider = mLeaderBoardGridRepositoryProvider;
  }

  @Override
  public LeaderBoardViewModel get() {
    return newInstance(mLeaderBoardGridRepositoryProvider.get());
  }

  /**
   * create() only wraps the provider, so no repository or view model is built until get() is
   * called.
   */
  public static LeaderBoardViewModel_Factory create(
      Provider<LeaderBoardGridRepository> mLeaderBoardGridRepositoryProvider) {
    return new LeaderBoardViewModel_Factory(mLeaderBoardGridRepositoryProvider);
  }

  public static LeaderBoardViewModel newInstance(
      LeaderBoardGridRepository repository) {
    return new LeaderBoardViewModel(repository);
  }
}
