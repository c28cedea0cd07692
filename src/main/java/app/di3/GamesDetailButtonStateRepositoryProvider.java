package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository;
import database2.MainFragmentDBSource;
import javax.inject.Provider;

public final class GamesDetailButtonStateRepositoryProvider implements Provider {
  public static GamesDetailButtonStateRepository provide(MainFragmentDBSource gameDatabaseSource) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideGamesDetailButtonStateRepository(gameDatabaseSource));
  }
}
