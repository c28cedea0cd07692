package app.di3;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitCoreProvider implements Provider {
  public static Retrofit provide(HttpClient cdsHttpClient) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideCdsRetrofit(cdsHttpClient));
  }
}
