package app.di3;

import dagger.internal.Preconditions;
import app.cloud.config.SessionApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PlaybackRepositoryProvider implements Provider {
  public static SessionApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideCloudApiService(retrofit));
  }
}
