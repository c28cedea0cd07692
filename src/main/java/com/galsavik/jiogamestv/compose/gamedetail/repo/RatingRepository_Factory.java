package com.galsavik.jiogamestv.compose.gamedetail.repo;

import app.feedback.FeedbackApi;

import t7.a_2;

/**
 * Supplies a RatingRepository built on the FeedbackApi held in gameRatingApiServiceProvider.
 */
public final class RatingRepository_Factory implements a_2 {
  private final a_2<FeedbackApi> gameRatingApiServiceProvider;

  public RatingRepository_Factory(a_2<FeedbackApi> gameRatingApiServiceProvider) {
    this.gameRatingApiServiceProvider = gameRatingApiServiceProvider;
  }

  @Override
  public RatingRepository get() {
    // Constructs a new repository on every call and caches nothing.
    return newInstance(gameRatingApiServiceProvider.get());
  }

  public static RatingRepository_Factory create(
      a_2<FeedbackApi> gameRatingApiServiceProvider) {
    return new RatingRepository_Factory(gameRatingApiServiceProvider);
  }

  public static RatingRepository newInstance(FeedbackApi gameRatingApiService) {
    return new RatingRepository(gameRatingApiService);
  }
}
