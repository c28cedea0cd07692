/*
 * Returns the OkHttpClient from NetworkModule's timeout-client builder, which takes no inputs, and
 * throws on null.
 */
package app.di3;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class HttpClientDefaultProvider {
  public static OkHttpClient provide() {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTimeoutHttpClient());
  }
}
