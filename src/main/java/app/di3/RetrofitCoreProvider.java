package app.di3;

import checks.KeyEncoder;
import http.HttpClient;
import inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitCoreProvider implements Provider {
  public static Retrofit provide(HttpClient cdsHttpClient) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideCdsRetrofit(cdsHttpClient));
  }
}
