package app.config.di;

import android.content.Context;

import app.config2.ConfigRepository;
import app.config3.ConfigApi;
import app.di.Provider;
import app.security.KeyEncoder;

public final class ContextRepositoryProvider implements Provider {

    /**
     * Needs the ConfigApi from RetrofitClientProvider, so that provider must run first.
     */
    public static ConfigRepository provide(Context context, ConfigApi configApi) {
        return KeyEncoder.wrap(NetworkModule.Companion.provideConfigRemote(context, configApi));
    }

}
