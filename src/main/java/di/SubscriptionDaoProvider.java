/*
 * Returns the SubscriptionDao that DatabaseModule.provideQuaternaryDao builds from the database,
 * and throws if that call returns null.
 */
package di;

import app.subscription.SubscriptionDao;
import com.example.jiolivsample.data.local.AppDatabase;
import dagger.internal.Preconditions;

public final class SubscriptionDaoProvider {
  public static SubscriptionDao provide(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideQuaternaryDao(appDatabase));
  }
}
