package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;
import javax.inject.Provider;

public final class MyPreferenceManagerProvider implements Provider {
  public static MyPreferenceManager provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideMyPreferenceManager(context));
  }
}
