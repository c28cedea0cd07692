package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;
import java.net.CookieManager;
import javax.net.ssl.TrustManagerFactory;
import logging.HttpLoggingInterceptor;

public final class SecureHttpClientProvider implements Provider {
  public static HttpClient provide(HttpLoggingInterceptor loggingInterceptor,
      TrustManagerFactory trustManagerFactory, CookieManager cookieManager, Context context) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideLoggingHttpClient(loggingInterceptor, trustManagerFactory, cookieManager, context));
  }
}
