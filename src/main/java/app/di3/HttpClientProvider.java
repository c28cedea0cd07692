package app.di3;

import checks.KeyEncoder;
import http.HttpClient;
import inject.Provider;
import java.net.CookieManager;
import javax.net.ssl.TrustManagerFactory;
import logging.HttpLoggingInterceptor;

public final class HttpClientProvider implements Provider {
  public static HttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      TrustManagerFactory trustManagerFactory, CookieManager cookieManager) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideHttpClientWithCookies(loggingInterceptor, trustManagerFactory, cookieManager));
  }
}
