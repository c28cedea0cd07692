/*
 * Makes RatingViewModel objects for Dagger. A RatingRepository is fetched from a provider each
 * time get runs and passed through newInstance to the constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.RatingRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
  private final Provider<RatingRepository> mRatingRepositoryProvider;

  public RatingViewModel_Factory(Provider<RatingRepository> mRatingRepositoryProvider) {
    this.mRatingRepositoryProvider = mRatingRepositoryProvider;
  }

  @Override
  public RatingViewModel get() {
    // A new view model is returned on every call, and the provider is read again each time.
    return newInstance(mRatingRepositoryProvider.get());
  }

  public static RatingViewModel_Factory create(
      Provider<RatingRepository> mRatingRepositoryProvider) {
    return new RatingViewModel_Factory(mRatingRepositoryProvider);
  }

  public static RatingViewModel newInstance(RatingRepository mRatingRepository) {
    return new RatingViewModel(mRatingRepository);
  }
}
