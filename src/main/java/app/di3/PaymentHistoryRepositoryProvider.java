package app.di3;

import checks.KeyEncoder;
import app.cloud.config.StreamerApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class PaymentHistoryRepositoryProvider implements Provider {
  public static StreamerApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.providePingApiService(retrofit));
  }
}
