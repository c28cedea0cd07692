/*
 * Creates the RelayerService from Retrofit through NetworkModule, and throws if that call yields
 * null.
 */
package di;

import api.RelayerService;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ShowcaseRowsApiProvider {
  public static RelayerService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideMediaService(retrofit));
  }
}
