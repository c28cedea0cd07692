package app.di3;

import android.content.Context;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class VolleyRequestQueueProvider implements Provider {
  public static com.android.volley.m_2 provide(Context context) {
    return Preconditions.checkNotNull(NetworkModule.shared.provideVolleyRequestQueue(context));
  }
}
