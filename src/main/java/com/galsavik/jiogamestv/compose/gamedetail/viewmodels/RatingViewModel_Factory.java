package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.RatingRepository;

import t7.a_2;

/**
 * Builds a RatingViewModel around a RatingRepository.
 */
public final class RatingViewModel_Factory implements a_2 {
  private final a_2<RatingRepository> mRatingRepositoryProvider;

  public RatingViewModel_Factory(a_2<RatingRepository> mRatingRepositoryProvider) {
    this.mRatingRepositoryProvider = mRatingRepositoryProvider;
  }

  @Override
  public RatingViewModel get() {
    // Every call constructs a new view model from whatever repository the provider returns.
    return newInstance(mRatingRepositoryProvider.get());
  }

  public static RatingViewModel_Factory create(
      a_2<RatingRepository> mRatingRepositoryProvider) {
    return new RatingViewModel_Factory(mRatingRepositoryProvider);
  }

  public static RatingViewModel newInstance(RatingRepository mRatingRepository) {
    return new RatingViewModel(mRatingRepository);
  }
}
