/*
 * Returns an OkHttpClient that NetworkModule builds without any inputs and throws on null.
 */
package app.di3;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class DefaultHttpClientProvider {
  public static OkHttpClient provide() {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTrustAllHttpClient());
  }
}
