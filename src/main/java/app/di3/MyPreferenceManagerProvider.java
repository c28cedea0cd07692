package app.di3;

import android.content.Context;

import checks.KeyEncoder;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;
import inject.Provider;

public final class MyPreferenceManagerProvider implements Provider {
  public static MyPreferenceManager provide(Context context) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideMyPreferenceManager(context));
  }
}
