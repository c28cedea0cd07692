package app.di3;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository;
import database2.MainFragmentDBSource;
import inject.Provider;

public final class GamesDetailButtonStateRepositoryProvider implements Provider {
  public static GamesDetailButtonStateRepository provide(MainFragmentDBSource gameDatabaseSource) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideGamesDetailButtonStateRepository(gameDatabaseSource));
  }
}
