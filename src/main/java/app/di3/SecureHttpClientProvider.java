/*
 * Passes a logging interceptor, a TrustManagerFactory, a CookieManager and a Context to
 * NetworkModule to build an OkHttpClient; unlike HttpClientProvider it also needs a Context, and a
 * null result throws.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import java.net.CookieManager;
import javax.net.ssl.TrustManagerFactory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class SecureHttpClientProvider {
  public static OkHttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      TrustManagerFactory trustManagerFactory, CookieManager cookieManager, Context context) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideLoggingHttpClient(loggingInterceptor, trustManagerFactory, cookieManager, context));
  }
}
