package app.config.di;

import android.content.Context;

import app.config.AppConfigRepository;
import app.config2.ConfigRepository;
import app.di.Provider;
import app.security.KeyEncoder;

public final class ContextStoreProvider implements Provider {

    /**
     * Needs the remote ConfigRepository from ContextRepositoryProvider, so that provider must run
     * first.
     */
    public static AppConfigRepository provide(Context context, ConfigRepository configRemote) {
        return KeyEncoder.wrap(NetworkModule.Companion.provideConfigRepository(context, configRemote));
    }

}
