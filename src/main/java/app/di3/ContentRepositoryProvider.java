package app.di3;

import checks.KeyEncoder;
import app.common.data.TokenApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class ContentRepositoryProvider implements Provider {
  public static TokenApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideArenaAuthApiService(retrofit));
  }
}
