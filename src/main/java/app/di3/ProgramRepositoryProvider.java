package app.di3;

import dagger.internal.Preconditions;
import app.common.data.ArenaApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProgramRepositoryProvider implements Provider {
  public static ArenaApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideArenaDetailsApiService(retrofit));
  }
}
