/*
 * Takes the ShowcaseTemplateDao from the given DatabaseModule and database, and throws if the
 * module returns null.
 */
package di;

import showcase.ShowcaseTemplateDao;
import com.example.jiolivsample.data.local.AppDatabase;
import dagger.internal.Preconditions;

public final class ShowcaseDaoProvider {
  public static ShowcaseTemplateDao provide(DatabaseModule module, AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(module.provideTertiaryDao(appDatabase));
  }
}
