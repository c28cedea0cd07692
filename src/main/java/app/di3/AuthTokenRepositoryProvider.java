package app.di3;

import checks.KeyEncoder;
import app.common.data.AccountApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class AuthTokenRepositoryProvider implements Provider {
  public static AccountApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideAppEconomyApiService(retrofit));
  }
}
