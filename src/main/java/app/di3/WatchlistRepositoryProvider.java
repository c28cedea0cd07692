package app.di3;

import checks.KeyEncoder;
import app.common.data.TournamentApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class WatchlistRepositoryProvider implements Provider {
  public static TournamentApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideTournamentApiService(retrofit));
  }
}
