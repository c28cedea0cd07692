package app.di3;

import android.content.Context;

import analytics.Tracker;
import checks.KeyEncoder;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;
import inject.Provider;

public final class LocalCacheRepositoryProvider implements Provider {
  public static Tracker provide(Context context, MyPreferenceManager myPreferenceManager,
      com.android.volley.m_2 requestQueue) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideAnalyticsClient(context, myPreferenceManager, requestQueue));
  }
}
