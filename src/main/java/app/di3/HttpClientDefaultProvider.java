package app.di3;

import dagger.internal.Preconditions;
import http.HttpClient;
import javax.inject.Provider;

public final class HttpClientDefaultProvider implements Provider {
  public static HttpClient provide() {
    return Preconditions.checkNotNull(NetworkModule.shared.provideTimeoutHttpClient());
  }
}
