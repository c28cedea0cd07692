/*
 * Asks the DatabaseModule for the AppDatabase built from a Context, and throws if the module
 * returns null.
 */
package di;

import android.content.Context;
import com.example.jiolivsample.data.local.AppDatabase;
import dagger.internal.Preconditions;

public final class DatabaseProvider {
  public static AppDatabase provide(DatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDatabase(context));
  }
}
