package app.di.providers;

import android.content.Context;
import checks.Preconditions;
import watchlater.WatchLaterDataSource;
import inject.Provider;
import app.watchlater.WatchLaterRemote;

public final class RepositoryModule implements Provider {
    /**
     * Builds the repository from the given context and remote source; this method keeps no copy of
     * the result.
     */
    public static WatchLaterDataSource provideRepository(Context context, WatchLaterRemote watchLaterRemote) {
        return Preconditions.checkNotNull(ApiProviders.INSTANCE.repository(context, watchLaterRemote));
    }
}
