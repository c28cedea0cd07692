package app.di3;

import dagger.internal.Preconditions;
import app.common.data.TokenApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ContentRepositoryProvider implements Provider {
  public static TokenApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideArenaAuthApiService(retrofit));
  }
}
