package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.net.CookieManager;

public final class CookieManagerProvider implements Provider {
  public static CookieManager provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideCookieManager(context));
  }
}
