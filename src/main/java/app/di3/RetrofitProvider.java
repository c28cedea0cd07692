package app.di3;

import checks.KeyEncoder;
import http.HttpClient;
import inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider {
  public static Retrofit provide(HttpClient httpClient) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideDefaultRetrofit(httpClient));
  }
}
