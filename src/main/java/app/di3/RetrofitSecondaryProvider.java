package app.di3;

import checks.KeyEncoder;
import http.HttpClient;
import inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitSecondaryProvider implements Provider {
  public static Retrofit provide(HttpClient esportsHttpClient) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideEsportsRetrofit(esportsHttpClient));
  }
}
