package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.models.db.AppDatabase;
import javax.inject.Provider;

public final class AppDatabaseProvider implements Provider {
  public static AppDatabase provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideAppDatabase(context));
  }
}
