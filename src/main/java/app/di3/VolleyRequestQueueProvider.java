/*
 * Obtains a Volley RequestQueue for the Context from NetworkModule and throws NullPointerException
 * on a null result.
 */
package app.di3;

import android.content.Context;

import com.android.volley.RequestQueue;

import dagger.internal.Preconditions;

public final class VolleyRequestQueueProvider {
  public static RequestQueue provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideVolleyRequestQueue(context));
  }
}
