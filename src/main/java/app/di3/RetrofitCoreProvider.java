/*
 * Builds a Retrofit on the supplied OkHttpClient via NetworkModule.provideCdsRetrofit and throws
 * on null.
 */
package app.di3;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitCoreProvider {
  public static Retrofit provide(OkHttpClient cdsHttpClient) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCdsRetrofit(cdsHttpClient));
  }
}
