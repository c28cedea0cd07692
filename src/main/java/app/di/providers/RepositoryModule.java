/*
 * Provides the WatchLaterDataSource that ApiProviders builds from the context and the
 * WatchLaterRemote, failing with an exception if that result is null.
 */
package app.di.providers;

import android.content.Context;
import dagger.internal.Preconditions;
import watchlater.WatchLaterDataSource;
import app.watchlater.WatchLaterRemote;

public final class RepositoryModule {
    public static WatchLaterDataSource provideRepository(Context context, WatchLaterRemote watchLaterRemote) {
        return Preconditions.checkNotNullFromProvides(ApiProviders.INSTANCE.repository(context, watchLaterRemote));
    }
}
