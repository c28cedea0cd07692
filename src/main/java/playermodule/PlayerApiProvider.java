/*
 * Creates the VideoApi from the given Retrofit through ApiModule.provideApi, and throws on a null
 * result.
 */
package playermodule;

import api2.VideoApi;
import app.di.ApiModule;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class PlayerApiProvider {
  public static VideoApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiModule.INSTANCE.provideApi(retrofit));
  }
}
