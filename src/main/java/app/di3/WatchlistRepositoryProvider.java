package app.di3;

import dagger.internal.Preconditions;
import app.common.data.TournamentApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class WatchlistRepositoryProvider implements Provider {
  public static TournamentApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideTournamentApiService(retrofit));
  }
}
