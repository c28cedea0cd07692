package app.di3;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class RetrofitSecondaryProvider implements Provider {
  public static Retrofit provide(HttpClient esportsHttpClient) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideEsportsRetrofit(esportsHttpClient));
  }
}
