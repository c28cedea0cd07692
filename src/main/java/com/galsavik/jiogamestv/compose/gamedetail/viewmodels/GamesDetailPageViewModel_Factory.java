/*
 * Builds GamesDetailPageViewModel objects for Dagger from two providers, one for the detail page
 * repository and one for MyPreferenceManager. The constructor and create only store the providers.
 * get reads both, repository first, and passes them to newInstance, which calls the view model
 * constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesdetailpageRepository;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamesDetailPageViewModel_Factory implements Factory<GamesDetailPageViewModel> {
  private final Provider<GamesdetailpageRepository> gamesdetailpageRepositoryProvider;

  private final Provider<MyPreferenceManager> mMyPreferenceManagerProvider;

  public GamesDetailPageViewModel_Factory(
      Provider<GamesdetailpageRepository> gamesdetailpageRepositoryProvider,
      Provider<MyPreferenceManager> mMyPreferenceManagerProvider) {
    this.gamesdetailpageRepositoryProvider = gamesdetailpageRepositoryProvider;
    this.mMyPreferenceManagerProvider = mMyPreferenceManagerProvider;
  }

  @Override
  public GamesDetailPageViewModel get() {
    // Both providers are read on every call, so each view model gets whatever the providers return
    // at that moment, and a new view model is built each time.
    return newInstance(gamesdetailpageRepositoryProvider.get(), mMyPreferenceManagerProvider.get());
  }

  public static GamesDetailPageViewModel_Factory create(
      Provider<GamesdetailpageRepository> gamesdetailpageRepositoryProvider,
      Provider<MyPreferenceManager> mMyPreferenceManagerProvider) {
    return new GamesDetailPageViewModel_Factory(gamesdetailpageRepositoryProvider, mMyPreferenceManagerProvider);
  }

  public static GamesDetailPageViewModel newInstance(
      GamesdetailpageRepository gamesdetailpageRepository,
      MyPreferenceManager mMyPreferenceManager) {
    return new GamesDetailPageViewModel(gamesdetailpageRepository, mMyPreferenceManager);
  }
}
