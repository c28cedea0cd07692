/*
 * Supplies the AppConfigRepository by passing the context and the remote ConfigRepository to
 * NetworkModule's provideConfigRepository, and throws if that returns null.
 */
package app.config.di;

import android.content.Context;

import app.config.AppConfigRepository;
import app.config2.ConfigRepository;

import dagger.internal.Preconditions;

public final class ContextStoreProvider {

    public static AppConfigRepository provide(Context context, ConfigRepository configRemote) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConfigRepository(context, configRemote));
    }

}
