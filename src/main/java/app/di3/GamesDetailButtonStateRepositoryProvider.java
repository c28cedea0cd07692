/*
 * Builds a GamesDetailButtonStateRepository on top of the given MainFragmentDBSource through
 * NetworkModule and throws NullPointerException if the module returns null.
 */
package app.di3;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository;
import database2.MainFragmentDBSource;

public final class GamesDetailButtonStateRepositoryProvider {
  public static GamesDetailButtonStateRepository provide(MainFragmentDBSource gameDatabaseSource) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideGamesDetailButtonStateRepository(gameDatabaseSource));
  }
}
