package app.di3;

import checks.KeyEncoder;
import http.HttpClient;
import inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitBaseProvider implements Provider {
  public static Retrofit provide(HttpClient loggingHttpClient) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideMainRetrofit(loggingHttpClient));
  }
}
