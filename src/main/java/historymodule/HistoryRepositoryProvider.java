/*
 * Wraps the context and HistoryRemote into a HistoryRemoteSource through
 * NetworkModule.provideHistoryRepository, and throws if that call yields null.
 */
package historymodule;

import android.content.Context;
import app.history.remote.HistoryRemote;
import history.data.HistoryRemoteSource;
import network.NetworkModule;
import dagger.internal.Preconditions;

public final class HistoryRepositoryProvider {
  public static HistoryRemoteSource provide(Context context, HistoryRemote remote) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideHistoryRepository(context, remote));
  }
}
