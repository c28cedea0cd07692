/*
 * Gets the ChannelLiveDao from the given DatabaseModule and database, and throws rather than
 * return a null DAO.
 */
package di;

import app.channel.ChannelLiveDao;
import com.example.jiolivsample.data.local.AppDatabase;
import dagger.internal.Preconditions;

public final class ChannelLiveDaoProvider {
  public static ChannelLiveDao provide(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideSecondaryDao(appDatabase));
  }
}
