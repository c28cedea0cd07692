/*
 * Factory that creates RatingViewModel from a provider of GameDetailPageApiService. get() resolves
 * the service and calls newInstance(), which invokes the constructor, so every get() yields a new
 * view model.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating;

import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RatingViewModel_Factory implements Factory<RatingViewModel> {
   private final Provider<GameDetailPageApiService> mGameDetailPageApiServiceProvider;

   public RatingViewModel_Factory(Provider<GameDetailPageApiService> mGameDetailPageApiService) {
      this.mGameDetailPageApiServiceProvider = mGameDetailPageApiService;
   }

   public static RatingViewModel_Factory create(Provider<GameDetailPageApiService> mGameDetailPageApiService) {
      return new RatingViewModel_Factory(mGameDetailPageApiService);
   }

   public static RatingViewModel newInstance(GameDetailPageApiService mGameDetailPageApiService) {
      return new RatingViewModel(mGameDetailPageApiService);
   }

   @Override
   public RatingViewModel get() {
      // The service provider is queried on each call, and its scope decides whether the same
      // service is reused.
      return newInstance(this.mGameDetailPageApiServiceProvider.get());
   }
}
