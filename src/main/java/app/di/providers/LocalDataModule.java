package app.di.providers;

import android.content.Context;
import app.watchlater.api.WatchLaterApi;
import checks.Preconditions;
import inject.Provider;
import app.watchlater.WatchLaterRemote;

public final class LocalDataModule implements Provider {
    /**
     * The return type is WatchLaterRemote, whatever the method name says about local data.
     */
    public static WatchLaterRemote provideLocalDataSource(Context context, WatchLaterApi watchLaterApi) {
        return Preconditions.checkNotNull(ApiProviders.INSTANCE.localDataSource(context, watchLaterApi));
    }
}
