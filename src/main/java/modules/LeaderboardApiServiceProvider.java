/*
 * Creates the LeaderboardApiService from the given Retrofit through
 * NetworkModule.provideLeaderboardApiService, and throws if that call's result is null.
 */
package modules;

import app.di3.NetworkModule;

import com.galsavik.jiogamestv.compose.leaderboard.LeaderboardApiService;
import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class LeaderboardApiServiceProvider {
  public static LeaderboardApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLeaderboardApiService(retrofit));
  }
}
