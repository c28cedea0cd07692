package app.di3;

import checks.KeyEncoder;
import app.common.data.AuthOtpApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class AccountRepositoryProvider implements Provider {
  public static AuthOtpApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideLoginApiService(retrofit));
  }
}
