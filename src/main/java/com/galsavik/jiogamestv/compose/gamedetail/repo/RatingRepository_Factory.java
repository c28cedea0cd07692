/*
 * Makes RatingRepository objects for Dagger, sourcing their FeedbackApi dependency from a
 * provider. get reads the provider once per call, and newInstance calls the constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo;

import app.feedback.FeedbackApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingRepository_Factory implements Factory<RatingRepository> {
  /**
   * Holds a FeedbackApi provider; the value it returns reaches the repository constructor
   * unchanged.
   */
  private final Provider<FeedbackApi> gameRatingApiServiceProvider;

  public RatingRepository_Factory(Provider<FeedbackApi> gameRatingApiServiceProvider) {
    this.gameRatingApiServiceProvider = gameRatingApiServiceProvider;
  }

  @Override
  public RatingRepository get() {
    return newInstance(gameRatingApiServiceProvider.get());
  }

  public static RatingRepository_Factory create(
      Provider<FeedbackApi> gameRatingApiServiceProvider) {
    return new RatingRepository_Factory(gameRatingApiServiceProvider);
  }

  public static RatingRepository newInstance(FeedbackApi gameRatingApiService) {
    return new RatingRepository(gameRatingApiService);
  }
}
