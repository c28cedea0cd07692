/*
 * Obtains a java.net.CookieManager for the Context from NetworkModule and rejects a null result.
 */
package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import java.net.CookieManager;

public final class CookieManagerProvider {
  public static CookieManager provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideCookieManager(context));
  }
}
