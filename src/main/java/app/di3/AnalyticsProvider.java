package app.di3;

import dagger.internal.Preconditions;
import home.HomeApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AnalyticsProvider implements Provider {
  public static HomeApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideAppHomeApiService(retrofit));
  }
}
