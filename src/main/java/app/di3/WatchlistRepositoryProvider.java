/*
 * Builds the TournamentApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.common.data.TournamentApi;
import retrofit2.Retrofit;

public final class WatchlistRepositoryProvider {
  public static TournamentApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTournamentApiService(retrofit));
  }
}
