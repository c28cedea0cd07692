package app.di3;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider {
  public static Retrofit provide(HttpClient httpClient) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideDefaultRetrofit(httpClient));
  }
}
