package app.di3;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;
import subscription.SubscriptionApi;

public final class SubscriptionRepositoryProvider implements Provider {
  public static SubscriptionApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideSubscriptionApiService(retrofit));
  }
}
