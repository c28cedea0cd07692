package app.di3;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;

public final class DefaultHttpClientProvider implements Provider {
  public static HttpClient provide() {
    return Preconditions.checkNotNull(NetworkModule.shared.provideTrustAllHttpClient());
  }
}
