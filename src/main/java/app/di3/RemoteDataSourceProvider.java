package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import account.session.LoginApiService;

public final class RemoteDataSourceProvider implements Provider {
  public static LoginApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideLoginWithMobileNumApiService(retrofit));
  }
}
