/*
 * Builds LeaderBoardGridRepository objects from two providers, one for the leaderboard API service
 * and one for a Context. get() asks each provider for a value, and newInstance passes the service
 * first and the context second to the repository constructor.
 */
package com.galsavik.jiogamestv.compose.leaderboard;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderBoardGridRepository_Factory implements Factory<LeaderBoardGridRepository> {
  private final Provider<LeaderboardApiService> leaderboardApiServiceProvider;

  private final Provider<Context> contextProvider;

  public LeaderBoardGridRepository_Factory(
      Provider<LeaderboardApiService> leaderboardApiServiceProvider,
      Provider<Context> contextProvider) {
    this.leaderboardApiServiceProvider = leaderboardApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public LeaderBoardGridRepository get() {
    return newInstance(leaderboardApiServiceProvider.get(), contextProvider.get());
  }

  public static LeaderBoardGridRepository_Factory create(
      Provider<LeaderboardApiService> leaderboardApiServiceProvider,
      Provider<Context> contextProvider) {
    return new LeaderBoardGridRepository_Factory(leaderboardApiServiceProvider, contextProvider);
  }

  /**
   * Static entry point that builds a repository from values the caller already holds. get() uses
   * it, and it needs no factory instance.
   */
  public static LeaderBoardGridRepository newInstance(LeaderboardApiService service,
      Context context) {
    return new LeaderBoardGridRepository(service, context);
  }
}
