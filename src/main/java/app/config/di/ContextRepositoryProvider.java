/*
 * Supplies the ConfigRepository by handing the context and ConfigApi to NetworkModule's
 * provideConfigRemote, and throws if that returns null.
 */
package app.config.di;

import android.content.Context;

import app.config2.ConfigRepository;
import app.config3.ConfigApi;

import dagger.internal.Preconditions;

public final class ContextRepositoryProvider {

    public static ConfigRepository provide(Context context, ConfigApi configApi) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideConfigRemote(context, configApi));
    }

}
