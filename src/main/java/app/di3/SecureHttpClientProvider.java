package app.di3;

import android.content.Context;

import checks.KeyEncoder;
import http.HttpClient;
import inject.Provider;
import java.net.CookieManager;
import javax.net.ssl.TrustManagerFactory;
import logging.HttpLoggingInterceptor;

public final class SecureHttpClientProvider implements Provider {
  public static HttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      TrustManagerFactory trustManagerFactory, CookieManager cookieManager, Context context) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideLoggingHttpClient(loggingInterceptor, trustManagerFactory, cookieManager, context));
  }
}
