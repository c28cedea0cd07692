package app.di3;

import android.content.Context;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.models.db.AppDatabase;
import inject.Provider;

public final class AppDatabaseProvider implements Provider {
  public static AppDatabase provide(Context context) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideAppDatabase(context));
  }
}
