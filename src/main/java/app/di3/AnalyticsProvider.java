package app.di3;

import checks.KeyEncoder;
import home.HomeApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class AnalyticsProvider implements Provider {
  public static HomeApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideAppHomeApiService(retrofit));
  }
}
