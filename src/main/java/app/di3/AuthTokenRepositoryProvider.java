package app.di3;

import dagger.internal.Preconditions;
import app.common.data.AccountApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AuthTokenRepositoryProvider implements Provider {
  public static AccountApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideAppEconomyApiService(retrofit));
  }
}
