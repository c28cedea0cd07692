package app.di3;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import java.net.CookieManager;
import javax.net.ssl.TrustManagerFactory;
import logging.HttpLoggingInterceptor;

public final class HttpClientProvider implements Provider {
  public static HttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      TrustManagerFactory trustManagerFactory, CookieManager cookieManager) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideHttpClientWithCookies(loggingInterceptor, trustManagerFactory, cookieManager));
  }
}
