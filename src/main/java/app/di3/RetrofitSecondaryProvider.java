/*
 * Builds a Retrofit on the supplied OkHttpClient via NetworkModule.provideCompositeRetrofit and
 * throws NullPointerException on null.
 */
package app.di3;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitSecondaryProvider {
  public static Retrofit provide(OkHttpClient esportsHttpClient) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCompositeRetrofit(esportsHttpClient));
  }
}
