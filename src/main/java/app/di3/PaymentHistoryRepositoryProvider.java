/*
 * Builds the StreamerApi service from the given Retrofit via NetworkModule and throws on a null
 * result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.cloud.config.StreamerApi;
import retrofit2.Retrofit;

public final class PaymentHistoryRepositoryProvider {
  public static StreamerApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.providePingApiService(retrofit));
  }
}
