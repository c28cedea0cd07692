package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesdetailpageRepository;
import com.galsavik.jiogamestv.pref.MyPreferenceManager;

import t7.a_2;

/**
 * Builds a GamesDetailPageViewModel from a repository and a MyPreferenceManager. This is the only
 * view model here with two dependencies.
 */
public final class GamesDetailPageViewModel_Factory implements a_2 {
  private final a_2<GamesdetailpageRepository> gamesdetailpageRepositoryProvider;

  private final a_2<MyPreferenceManager> mMyPreferenceManagerProvider;

  public GamesDetailPageViewModel_Factory(
      a_2<GamesdetailpageRepository> gamesdetailpageRepositoryProvider,
      a_2<MyPreferenceManager> mMyPreferenceManagerProvider) {
    this.gamesdetailpageRepositoryProvider = gamesdetailpageRepositoryProvider;
    this.mMyPreferenceManagerProvider = mMyPreferenceManagerProvider;
  }

  @Override
  public GamesDetailPageViewModel get() {
    // Argument order is repository first, then preference manager, matching the view model
    // constructor.
    return newInstance(gamesdetailpageRepositoryProvider.get(), mMyPreferenceManagerProvider.get());
  }

  public static GamesDetailPageViewModel_Factory create(
      a_2<GamesdetailpageRepository> gamesdetailpageRepositoryProvider,
      a_2<MyPreferenceManager> mMyPreferenceManagerProvider) {
    return new GamesDetailPageViewModel_Factory(gamesdetailpageRepositoryProvider, mMyPreferenceManagerProvider);
  }

  /**
   * Static path for callers that already hold both dependencies. It always creates a new view
   * model.
   */
  public static GamesDetailPageViewModel newInstance(
      GamesdetailpageRepository gamesdetailpageRepository,
      MyPreferenceManager mMyPreferenceManager) {
    return new GamesDetailPageViewModel(gamesdetailpageRepository, mMyPreferenceManager);
  }
}
