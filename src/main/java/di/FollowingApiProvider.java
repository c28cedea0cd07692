/*
 * Creates the SubscriptionApi from Retrofit through NetworkModule; a null result is rejected with
 * an exception.
 */
package di;

import subscription.api.SubscriptionApi;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class FollowingApiProvider {
  public static SubscriptionApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSubscriptionService(retrofit));
  }
}
