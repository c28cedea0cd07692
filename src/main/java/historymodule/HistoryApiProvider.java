/*
 * Turns the given Retrofit into a HistoryApi through NetworkModule.provideApi, and throws if the
 * result is null.
 */
package historymodule;

import app.history.api.HistoryApi;
import network.NetworkModule;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class HistoryApiProvider {
  public static HistoryApi provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApi(retrofit));
  }
}
