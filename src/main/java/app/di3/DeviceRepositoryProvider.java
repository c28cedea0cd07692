/*
 * Creates the app.common.data HomeApi from a Retrofit via NetworkModule and rejects a null result.
 */
package app.di3;

import dagger.internal.Preconditions;
import app.common.data.HomeApi;
import retrofit2.Retrofit;

public final class DeviceRepositoryProvider {
  public static HomeApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideArenaHomeApiService(retrofit));
  }
}
