package app.di3;

import checks.KeyEncoder;
import http.HttpClient;
import inject.Provider;

public final class DefaultHttpClientProvider implements Provider {
  public static HttpClient provide() {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideTrustAllHttpClient());
  }
}
