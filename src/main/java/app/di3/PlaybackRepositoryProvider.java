package app.di3;

import checks.KeyEncoder;
import app.cloud.config.SessionApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class PlaybackRepositoryProvider implements Provider {
  public static SessionApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideCloudApiService(retrofit));
  }
}
