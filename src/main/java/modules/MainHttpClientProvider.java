/*
 * Passes the logging interceptor, trust manager factory and cookie manager to
 * NetworkModule.provideInterceptedHttpClient and returns the OkHttpClient it builds, throwing if
 * that client is null.
 */
package modules;

import app.di3.NetworkModule;

import java.net.CookieManager;

import javax.net.ssl.TrustManagerFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

public final class MainHttpClientProvider {
  public static OkHttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      TrustManagerFactory trustManagerFactory, CookieManager cookieManager) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideInterceptedHttpClient(loggingInterceptor, trustManagerFactory, cookieManager));
  }
}
