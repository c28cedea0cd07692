/*
 * Obtains the AppDatabase for a Context from NetworkModule and throws if the module returns null.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.models.db.AppDatabase;

public final class AppDatabaseProvider {
  public static AppDatabase provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideAppDatabase(context));
  }
}
