/*
 * Builds TrackerViewModel instances for Dagger from a Tracker and a Context. On every call, get()
 * pulls a value from each provider and passes both to newInstance, which calls the constructor;
 * create only wraps the two providers.
 */
package com.galsavik.jiogamestv.compose.analytics;

import android.content.Context;

import analytics.Tracker;

import javax.inject.Provider;

public final class TrackerViewModel_Factory implements Provider<TrackerViewModel> {
  private final Provider<Tracker> trackerProvider;

  private final Provider<Context> contextProvider;

  public TrackerViewModel_Factory(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider) {
    this.trackerProvider = trackerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackerViewModel get() {
    return newInstance(trackerProvider.get(), contextProvider.get());
  }

  public static TrackerViewModel_Factory create(Provider<Tracker> trackerProvider,
      Provider<Context> contextProvider) {
    return new TrackerViewModel_Factory(trackerProvider, contextProvider);
  }

  /**
   * Usable without providers when both arguments are already in hand.
   */
  public static TrackerViewModel newInstance(Tracker tracker, Context context) {
    return new TrackerViewModel(tracker, context);
  }
}
