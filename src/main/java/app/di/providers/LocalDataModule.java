/*
 * Provides the WatchLaterRemote that ApiProviders builds from the context and the API service,
 * with Dagger's check throwing instead of returning null.
 */
package app.di.providers;

import android.content.Context;
import app.watchlater.api.WatchLaterApi;
import dagger.internal.Preconditions;
import app.watchlater.WatchLaterRemote;

public final class LocalDataModule {
    public static WatchLaterRemote provideLocalDataSource(Context context, WatchLaterApi watchLaterApi) {
        return Preconditions.checkNotNullFromProvides(ApiProviders.INSTANCE.localDataSource(context, watchLaterApi));
    }
}
