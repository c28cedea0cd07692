/*
 * Dagger provider for StreamViewModel. On each get() it pulls a StreamerApi, a MyPreferenceManager
 * and a Context from three providers and passes them by position to the constructor through
 * newInstance(). create() only stores the providers, and no built instance is kept.
 */
package com.galsavik.jiogamestv.compose.settings.subpages.Streampoint;

import android.content.Context;

import app.cloud.config.StreamerApi;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import javax.inject.Provider;

public final class StreamViewModel_Factory implements Provider<StreamViewModel> {
  /**
   * Supplies the StreamerApi passed as the constructor's first argument.
   */
  private final Provider<StreamerApi> pingApiServiceProvider;

  private final Provider<MyPreferenceManager> myPreferenceManagerProvider;

  private final Provider<Context> contextProvider;

  public StreamViewModel_Factory(Provider<StreamerApi> pingApiServiceProvider,
      Provider<MyPreferenceManager> myPreferenceManagerProvider, Provider<Context> contextProvider) {
    this.pingApiServiceProvider = pingApiServiceProvider;
    this.myPreferenceManagerProvider = myPreferenceManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamViewModel get() {
    // Queries all three providers on every call and returns a new StreamViewModel each time; the
    // order is API, preferences, then context, matching newInstance().
    return newInstance(pingApiServiceProvider.get(), myPreferenceManagerProvider.get(), contextProvider.get());
  }

  public static StreamViewModel_Factory create(
      Provider<StreamerApi> pingApiServiceProvider,
      Provider<MyPreferenceManager> myPreferenceManagerProvider, Provider<Context> contextProvider) {
    return new StreamViewModel_Factory(pingApiServiceProvider, myPreferenceManagerProvider, contextProvider);
  }

  public static StreamViewModel newInstance(StreamerApi streamerApi,
      MyPreferenceManager myPreferenceManager, Context context) {
    return new StreamViewModel(streamerApi, myPreferenceManager, context);
  }
}
