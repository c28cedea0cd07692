/*
 * Builds a HistoryRemote from the context and HistoryApi through
 * NetworkModule.provideRemoteSource, and throws if that call returns null.
 */
package historymodule;

import android.content.Context;
import app.history.api.HistoryApi;
import app.history.remote.HistoryRemote;
import network.NetworkModule;
import dagger.internal.Preconditions;

public final class HistoryRemoteProvider {
  public static HistoryRemote provide(Context context, HistoryApi api) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRemoteSource(context, api));
  }
}
