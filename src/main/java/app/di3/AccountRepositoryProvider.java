package app.di3;

import dagger.internal.Preconditions;
import app.common.data.AuthOtpApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AccountRepositoryProvider implements Provider {
  public static AuthOtpApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideLoginApiService(retrofit));
  }
}
