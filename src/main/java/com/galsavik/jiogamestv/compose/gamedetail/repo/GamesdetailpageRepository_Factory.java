package com.galsavik.jiogamestv.compose.gamedetail.repo;

import android.content.Context;

import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;

import t7.a_2;

import database2.MainFragmentDBSource;

/**
 * Builds a GamesdetailpageRepository from an API service, a database source and a context.
 */
public final class GamesdetailpageRepository_Factory implements a_2 {
  private final a_2<GameDetailPageApiService> mGameDetailPageApiServiceProvider;

  private final a_2<MainFragmentDBSource> mainFragmentDBSourceProvider;

  private final a_2<Context> contextProvider;

  public GamesdetailpageRepository_Factory(
      a_2<GameDetailPageApiService> mGameDetailPageApiServiceProvider,
      a_2<MainFragmentDBSource> mainFragmentDBSourceProvider,
      a_2<Context> contextProvider) {
    this.mGameDetailPageApiServiceProvider = mGameDetailPageApiServiceProvider;
    this.mainFragmentDBSourceProvider = mainFragmentDBSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GamesdetailpageRepository get() {
    // The order here is API service, then database source, then context. This differs from
    // FavouriteRepository_Factory, so keep it matched to this repository's constructor.
    return newInstance(mGameDetailPageApiServiceProvider.get(), mainFragmentDBSourceProvider.get(), contextProvider.get());
  }

  public static GamesdetailpageRepository_Factory create(
      a_2<GameDetailPageApiService> mGameDetailPageApiServiceProvider,
      a_2<MainFragmentDBSource> mainFragmentDBSourceProvider,
      a_2<Context> contextProvider) {
    return new GamesdetailpageRepository_Factory(mGameDetailPageApiServiceProvider, mainFragmentDBSourceProvider, contextProvider);
  }

  /**
   * Static path for callers that already hold the three dependencies. It always creates a new
   * repository.
   */
  public static GamesdetailpageRepository newInstance(
      GameDetailPageApiService mGameDetailPageApiService,
      MainFragmentDBSource mainFragmentDBSource, Context context) {
    return new GamesdetailpageRepository(mGameDetailPageApiService, mainFragmentDBSource, context);
  }
}
