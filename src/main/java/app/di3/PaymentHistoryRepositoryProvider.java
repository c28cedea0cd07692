package app.di3;

import dagger.internal.Preconditions;
import app.cloud.config.StreamerApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class PaymentHistoryRepositoryProvider implements Provider {
  public static StreamerApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.providePingApiService(retrofit));
  }
}
