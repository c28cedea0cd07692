package app.di3;

import android.content.Context;

import checks.KeyEncoder;
import inject.Provider;
import java.net.CookieManager;

public final class CookieManagerProvider implements Provider {
  public static CookieManager provide(Context context) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideCookieManager(context));
  }
}
