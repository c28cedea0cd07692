/*
 * Creates the app.home2 HomeApi from a Retrofit via NetworkModule and rejects a null result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.home2.HomeApi;
import retrofit2.Retrofit;

public final class AnalyticsProvider {
  public static HomeApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideAppHomeApiService(retrofit));
  }
}
