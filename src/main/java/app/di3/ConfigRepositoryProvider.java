package app.di3;

import checks.KeyEncoder;
import database2.MainFragmentDBSource;
import inject.Provider;

public final class ConfigRepositoryProvider implements Provider {
  public static MainFragmentDBSource provide() {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideGamesDatabaseSource());
  }
}
