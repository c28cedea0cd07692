/*
 * Builds the SubscriptionApi service from the given Retrofit via NetworkModule and throws on a
 * null result.
 */
package app.di3;

import dagger.internal.Preconditions;
import retrofit2.Retrofit;
import subscription.SubscriptionApi;

public final class SubscriptionRepositoryProvider {
  public static SubscriptionApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideSubscriptionApiService(retrofit));
  }
}
