package app.di3;

import dagger.internal.Preconditions;
import common.HomeApi;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DeviceRepositoryProvider implements Provider {
  public static HomeApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideArenaHomeApiService(retrofit));
  }
}
