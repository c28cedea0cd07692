package app.di3;

import checks.KeyEncoder;
import inject.Provider;
import retrofit2.Retrofit;
import settings.SettingsApiService;

public final class ResultRepositoryProvider implements Provider {
  public static SettingsApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideSettingsApiService(retrofit));
  }
}
