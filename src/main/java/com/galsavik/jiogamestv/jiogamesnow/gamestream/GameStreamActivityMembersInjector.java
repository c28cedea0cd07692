package com.galsavik.jiogamestv.jiogamesnow.gamestream;

import app.cloud.config.SessionApi;
import app.cloud.config.StreamerApi;

import inject.MembersInjector;

/**
 * Static setters that assign the activity's API fields directly. Because of this, those fields
 * cannot be private.
 */
public final class GameStreamActivityMembersInjector implements MembersInjector<GameStreamActivity> {


  public static void injectCloudApiService(GameStreamActivity instance, SessionApi cloudApiService) {
    instance.cloudApiService = cloudApiService;
  }

  public static void injectPingApiService(GameStreamActivity instance, StreamerApi pingApiService) {
    instance.pingApiService = pingApiService;
  }
}
