package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import settings.SettingsApiService;

public final class ResultRepositoryProvider implements Provider {
  public static SettingsApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideSettingsApiService(retrofit));
  }
}
