package app.di3;

import android.content.Context;

import analytics.Tracker;
import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;
import javax.inject.Provider;

public final class LocalCacheRepositoryProvider implements Provider {
  public static Tracker provide(Context context, MyPreferenceManager myPreferenceManager,
      com.android.volley.m_2 requestQueue) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideAnalyticsClient(context, myPreferenceManager, requestQueue));
  }
}
