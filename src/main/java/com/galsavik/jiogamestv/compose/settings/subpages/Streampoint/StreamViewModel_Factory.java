package com.galsavik.jiogamestv.compose.settings.subpages.Streampoint;

import android.content.Context;

import app.cloud.config.StreamerApi;

import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import t7.a_2;

/**
 * Each get() builds a new StreamViewModel from a freshly requested StreamerApi,
 * MyPreferenceManager and Context.
 */
public final class StreamViewModel_Factory implements a_2<StreamViewModel> {
  private final a_2<StreamerApi> pingApiServiceProvider;

  private final a_2<MyPreferenceManager> myPreferenceManagerProvider;

  private final a_2<Context> contextProvider;

  public StreamViewModel_Factory(a_2<StreamerApi> pingApiServiceProvider,
      a_2<MyPreferenceManager> myPreferenceManagerProvider, a_2<Context> contextProvider) {
    this.pingApiServiceProvider = pingApiServiceProvider;
    this.myPreferenceManagerProvider = myPreferenceManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamViewModel get() {
    // Keep the order StreamerApi, MyPreferenceManager, Context to match newInstance and the
    // StreamViewModel constructor.
    return newInstance(pingApiServiceProvider.get(), myPreferenceManagerProvider.get(), contextProvider.get());
  }

  public static StreamViewModel_Factory create(
      a_2<StreamerApi> pingApiServiceProvider,
      a_2<MyPreferenceManager> myPreferenceManagerProvider, a_2<Context> contextProvider) {
    return new StreamViewModel_Factory(pingApiServiceProvider, myPreferenceManagerProvider, contextProvider);
  }

  public static StreamViewModel newInstance(StreamerApi streamerApi,
      MyPreferenceManager myPreferenceManager, Context context) {
    return new StreamViewModel(streamerApi, myPreferenceManager, context);
  }
}
