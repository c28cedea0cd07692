/*
 * Builds the analytics Tracker from a Context, the preference manager and a Volley RequestQueue
 * via NetworkModule, and throws NullPointerException if the result is null.
 */
package app.di3;

import android.content.Context;

import com.android.volley.RequestQueue;

import analytics.Tracker;
import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

public final class LocalCacheRepositoryProvider {
  public static Tracker provide(Context context, MyPreferenceManager myPreferenceManager,
      RequestQueue requestQueue) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideTracker(context, myPreferenceManager, requestQueue));
  }
}
