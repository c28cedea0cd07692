/*
 * Builds the OkHttpClient in NetworkModule from the given AuthInterceptor, and throws if the
 * result is null.
 */
package di;

import app.common.AuthInterceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class LiveHttpClientProvider {
  public static OkHttpClient provide(AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor));
  }
}
