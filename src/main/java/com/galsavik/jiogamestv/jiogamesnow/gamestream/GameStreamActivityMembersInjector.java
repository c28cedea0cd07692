/*
 * Fills the two API service fields of a GameStreamActivity. injectMembers takes one value from
 * each provider at the moment it runs and passes it to a static setter. Those setters can also be
 * called directly with an instance already in hand.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream;

import app.cloud.config.SessionApi;
import app.cloud.config.StreamerApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameStreamActivityMembersInjector implements MembersInjector<GameStreamActivity> {
  private final Provider<SessionApi> cloudApiServiceProvider;

  private final Provider<StreamerApi> pingApiServiceProvider;

  public GameStreamActivityMembersInjector(Provider<SessionApi> cloudApiServiceProvider,
      Provider<StreamerApi> pingApiServiceProvider) {
    this.cloudApiServiceProvider = cloudApiServiceProvider;
    this.pingApiServiceProvider = pingApiServiceProvider;
  }

  @Override
  public void injectMembers(GameStreamActivity instance) {
    // The providers are asked on every call, so whether the same service object is reused depends
    // on how they are bound. The cloud service is set before the ping service.
    injectCloudApiService(instance, cloudApiServiceProvider.get());
    injectPingApiService(instance, pingApiServiceProvider.get());
  }

  public static void injectCloudApiService(GameStreamActivity instance, SessionApi cloudApiService) {
    instance.cloudApiService = cloudApiService;
  }

  public static void injectPingApiService(GameStreamActivity instance, StreamerApi pingApiService) {
    instance.pingApiService = pingApiService;
  }
}
