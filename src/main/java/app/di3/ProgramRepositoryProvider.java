package app.di3;

import checks.KeyEncoder;
import app.common.data.ArenaApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class ProgramRepositoryProvider implements Provider {
  public static ArenaApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideArenaDetailsApiService(retrofit));
  }
}
