/*
 * Passes a logging interceptor, a TrustManagerFactory and a CookieManager to NetworkModule to
 * build an OkHttpClient, and throws NullPointerException if the module returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import java.net.CookieManager;
import javax.net.ssl.TrustManagerFactory;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientProvider {
  public static OkHttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      TrustManagerFactory trustManagerFactory, CookieManager cookieManager) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCookieJarHttpClient(loggingInterceptor, trustManagerFactory, cookieManager));
  }
}
