/*
 * Creates FavouriteViewModel objects for Dagger. Each time get runs, it fetches a
 * FavouriteRepository from a provider and passes it through newInstance to the constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.FavouriteRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouriteViewModel_Factory implements Factory<FavouriteViewModel> {
  /**
   * Despite its name, this supplies a FavouriteRepository, which newInstance hands to the view
   * model unchanged.
   */
  private final Provider<FavouriteRepository> favouriteResponseProvider;

  public FavouriteViewModel_Factory(Provider<FavouriteRepository> favouriteResponseProvider) {
    this.favouriteResponseProvider = favouriteResponseProvider;
  }

  @Override
  public FavouriteViewModel get() {
    return newInstance(favouriteResponseProvider.get());
  }

  public static FavouriteViewModel_Factory create(
      Provider<FavouriteRepository> favouriteResponseProvider) {
    return new FavouriteViewModel_Factory(favouriteResponseProvider);
  }

  public static FavouriteViewModel newInstance(FavouriteRepository favouriteResponse) {
    return new FavouriteViewModel(favouriteResponse);
  }
}
