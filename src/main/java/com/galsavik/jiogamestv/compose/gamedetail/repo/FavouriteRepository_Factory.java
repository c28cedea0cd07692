/*
 * Builds FavouriteRepository objects for Dagger from three providers: a MainFragmentDBSource, a
 * GameDetailPageApiService and an Android Context. The constructor and create only store the
 * providers, and nothing is fetched from them yet. get pulls one value from each provider and
 * hands the three values to newInstance, which calls the repository constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo;

import android.content.Context;

import com.galsavik.jiogamestv.compose.gamedetail.datasource.GameDetailPageApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import database2.MainFragmentDBSource;

public final class FavouriteRepository_Factory implements Factory<FavouriteRepository> {
  private final Provider<MainFragmentDBSource> dbSourceProvider;

  private final Provider<GameDetailPageApiService> mGameDetailPageApiServiceProvider;

  private final Provider<Context> contextProvider;

  public FavouriteRepository_Factory(Provider<MainFragmentDBSource> dbSourceProvider,
      Provider<GameDetailPageApiService> mGameDetailPageApiServiceProvider,
      Provider<Context> contextProvider) {
    this.dbSourceProvider = dbSourceProvider;
    this.mGameDetailPageApiServiceProvider = mGameDetailPageApiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FavouriteRepository get() {
    // The providers are read in constructor-parameter order, database source first. Each call
    // builds a new repository, even when the providers return shared objects.
    return newInstance(dbSourceProvider.get(), mGameDetailPageApiServiceProvider.get(), contextProvider.get());
  }

  public static FavouriteRepository_Factory create(
      Provider<MainFragmentDBSource> dbSourceProvider,
      Provider<GameDetailPageApiService> mGameDetailPageApiServiceProvider,
      Provider<Context> contextProvider) {
    return new FavouriteRepository_Factory(dbSourceProvider, mGameDetailPageApiServiceProvider, contextProvider);
  }

  /**
   * Skips the providers, so a caller that already holds the three dependencies can build the
   * repository directly.
   */
  public static FavouriteRepository newInstance(MainFragmentDBSource dbSource,
      GameDetailPageApiService mGameDetailPageApiService, Context context) {
    return new FavouriteRepository(dbSource, mGameDetailPageApiService, context);
  }
}
