package app.di3;

import checks.KeyEncoder;
import inject.Provider;
import retrofit2.Retrofit;
import account.session.LoginApiService;

public final class RemoteDataSourceProvider implements Provider {
  public static LoginApiService provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideLoginWithMobileNumApiService(retrofit));
  }
}
