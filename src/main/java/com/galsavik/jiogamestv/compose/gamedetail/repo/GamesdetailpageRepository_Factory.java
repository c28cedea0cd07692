/*
 * Produces GamesdetailpageRepository objects for Dagger from providers of the detail page API
 * service, a MainFragmentDBSource and an Android Context. The constructor and create only keep the
 * providers. get pulls one value from each provider and forwards them to newInstance, which calls
 * the repository constructor. The argument order here puts the API service before the database
 * source, unlike FavouriteRepository_Factory. Keep this order in step with the repository
 * constructor when editing either one.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo;

import android.content.Context;

import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import database2.MainFragmentDBSource;

public final class GamesdetailpageRepository_Factory implements Factory<GamesdetailpageRepository> {
  private final Provider<GameDetailPageApiService> mGameDetailPageApiServiceProvider;

  private final Provider<MainFragmentDBSource> mainFragmentDBSourceProvider;

  private final Provider<Context> contextProvider;

  public GamesdetailpageRepository_Factory(
      Provider<GameDetailPageApiService> mGameDetailPageApiServiceProvider,
      Provider<MainFragmentDBSource> mainFragmentDBSourceProvider,
      Provider<Context> contextProvider) {
    this.mGameDetailPageApiServiceProvider = mGameDetailPageApiServiceProvider;
    this.mainFragmentDBSourceProvider = mainFragmentDBSourceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GamesdetailpageRepository get() {
    // One value is read from each provider per call, in the order the constructor takes them, and
    // a new repository is built each time.
    return newInstance(mGameDetailPageApiServiceProvider.get(), mainFragmentDBSourceProvider.get(), contextProvider.get());
  }

  public static GamesdetailpageRepository_Factory create(
      Provider<GameDetailPageApiService> mGameDetailPageApiServiceProvider,
      Provider<MainFragmentDBSource> mainFragmentDBSourceProvider,
      Provider<Context> contextProvider) {
    return new GamesdetailpageRepository_Factory(mGameDetailPageApiServiceProvider, mainFragmentDBSourceProvider, contextProvider);
  }

  public static GamesdetailpageRepository newInstance(
      GameDetailPageApiService mGameDetailPageApiService,
      MainFragmentDBSource mainFragmentDBSource, Context context) {
    return new GamesdetailpageRepository(mGameDetailPageApiService, mainFragmentDBSource, context);
  }
}
