package app.di3;

import dagger.internal.Preconditions;
import database2.MainFragmentDBSource;
import javax.inject.Provider;

public final class ConfigRepositoryProvider implements Provider {
  public static MainFragmentDBSource provide() {
    return Preconditions.checkNotNull(NetworkModule.shared.provideGamesDatabaseSource());
  }
}
