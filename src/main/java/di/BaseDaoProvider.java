/*
 * Obtains the BaseDao from DatabaseModule for the given database, and throws if the module returns
 * null.
 */
package di;

import app.video.data.BaseDao;
import com.example.jiolivsample.data.local.AppDatabase;
import dagger.internal.Preconditions;

public final class BaseDaoProvider {
  public static BaseDao provide(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.providePrimaryDao(appDatabase));
  }
}
