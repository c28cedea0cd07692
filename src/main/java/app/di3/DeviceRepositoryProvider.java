package app.di3;

import checks.KeyEncoder;
import common.HomeApi;
import inject.Provider;
import retrofit2.Retrofit;

public final class DeviceRepositoryProvider implements Provider {
  public static HomeApi provide(Retrofit retrofit) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideArenaHomeApiService(retrofit));
  }
}
