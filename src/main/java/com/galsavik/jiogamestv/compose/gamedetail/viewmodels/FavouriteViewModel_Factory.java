package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.FavouriteRepository;

import t7.a_2;

/**
 * Builds a FavouriteViewModel around a FavouriteRepository.
 */
public final class FavouriteViewModel_Factory implements a_2 {
  private final a_2<FavouriteRepository> favouriteResponseProvider;

  public FavouriteViewModel_Factory(a_2<FavouriteRepository> favouriteResponseProvider) {
    this.favouriteResponseProvider = favouriteResponseProvider;
  }

  @Override
  public FavouriteViewModel get() {
    // Despite the provider's name, it yields a FavouriteRepository. A new view model is made on
    // every call.
    return newInstance(favouriteResponseProvider.get());
  }

  public static FavouriteViewModel_Factory create(
      a_2<FavouriteRepository> favouriteResponseProvider) {
    return new FavouriteViewModel_Factory(favouriteResponseProvider);
  }

  public static FavouriteViewModel newInstance(FavouriteRepository favouriteResponse) {
    return new FavouriteViewModel(favouriteResponse);
  }
}
