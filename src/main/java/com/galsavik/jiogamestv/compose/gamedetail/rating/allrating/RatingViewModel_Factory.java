package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating;

import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;

import t7.a_2;

public final class RatingViewModel_Factory implements a_2 {
   private final a_2<GameDetailPageApiService> mGameDetailPageApiServiceProvider;

   public RatingViewModel_Factory(a_2<GameDetailPageApiService> mGameDetailPageApiService) {
      this.mGameDetailPageApiServiceProvider = mGameDetailPageApiService;
   }

   public static RatingViewModel_Factory create(a_2<GameDetailPageApiService> mGameDetailPageApiService) {
      return new RatingViewModel_Factory(mGameDetailPageApiService);
   }

   /**
    * Wraps the given service directly, bypassing the provider.
    */
   public static RatingViewModel newInstance(GameDetailPageApiService mGameDetailPageApiService) {
      return new RatingViewModel(mGameDetailPageApiService);
   }

   /**
    * Reads the provider on every call, so each call returns a new RatingViewModel.
    */
   @Override
   public RatingViewModel get() {
      return newInstance(this.mGameDetailPageApiServiceProvider.get());
   }
}
