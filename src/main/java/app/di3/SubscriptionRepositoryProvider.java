package app.di3;

import checks.KeyEncoder;
import inject.Provider;
import retrofit2.Retrofit;
import subscription.SubscriptionApi;

public final class SubscriptionRepositoryProvider implements Provider {
  public static SubscriptionApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideSubscriptionApiService(retrofit));
  }
}
