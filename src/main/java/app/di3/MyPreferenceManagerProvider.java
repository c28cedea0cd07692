/*
 * Obtains the MyPreferenceManager for a Context from NetworkModule and throws NullPointerException
 * when the module returns null.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

public final class MyPreferenceManagerProvider {
  public static MyPreferenceManager provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideMyPreferenceManager(context));
  }
}
