package app.config.di;

import app.config3.ConfigApi;
import app.di.Provider;
import app.security.KeyEncoder;
import retrofit2.Retrofit;

public final class RetrofitClientProvider implements Provider {

    public static ConfigApi provide(Retrofit retrofit) {
        // Callers receive the API only after it has passed through KeyEncoder.wrap.
        return KeyEncoder.wrap(NetworkModule.Companion.createAppConfigApi(retrofit));
    }

}
