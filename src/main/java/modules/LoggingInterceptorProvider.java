/*
 * Returns the HttpLoggingInterceptor made by NetworkModule.provideLoggingInterceptor, and throws
 * if it is null.
 */
package modules;

import app.di3.NetworkModule;

import okhttp3.logging.HttpLoggingInterceptor;

import dagger.internal.Preconditions;

public final class LoggingInterceptorProvider {
  public static HttpLoggingInterceptor provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLoggingInterceptor());
  }
}
