package app.di3;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitBaseProvider implements Provider {
  public static Retrofit provide(HttpClient loggingHttpClient) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideMainRetrofit(loggingHttpClient));
  }
}
