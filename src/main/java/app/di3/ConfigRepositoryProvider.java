/*
 * Returns the MainFragmentDBSource from NetworkModule, which takes no inputs, and throws if it is
 * null.
 */
package app.di3;

import dagger.internal.Preconditions;
import database2.MainFragmentDBSource;

public final class ConfigRepositoryProvider {
  public static MainFragmentDBSource provide() {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideDbSource());
  }
}
