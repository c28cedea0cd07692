/*
 * Builds a Retrofit on the passed-in logging OkHttpClient via
 * NetworkModule.provideLoggingBaseRetrofit and throws on null.
 */
package app.di3;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitBaseProvider {
  public static Retrofit provide(OkHttpClient loggingHttpClient) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLoggingBaseRetrofit(loggingHttpClient));
  }
}
