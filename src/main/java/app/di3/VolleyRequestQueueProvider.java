package app.di3;

import android.content.Context;

import checks.KeyEncoder;
import inject.Provider;

public final class VolleyRequestQueueProvider implements Provider {
  public static com.android.volley.m_2 provide(Context context) {
    return KeyEncoder.checkNotNull(NetworkModule.shared.provideVolleyRequestQueue(context));
  }
}
