/*
 * Builds a Retrofit on the given OkHttpClient via NetworkModule.provideVoidRetrofit and throws on
 * null.
 */
package app.di3;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitProvider {
  public static Retrofit provide(OkHttpClient httpClient) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideVoidRetrofit(httpClient));
  }
}
