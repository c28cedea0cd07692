package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository;

import t7.a_2;

/**
 * Builds a GetButtonStateViewModel around a GamesDetailButtonStateRepository.
 */
public final class GetButtonStateViewModel_Factory implements a_2 {
  private final a_2<GamesDetailButtonStateRepository> repoProvider;

  public GetButtonStateViewModel_Factory(
      a_2<GamesDetailButtonStateRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetButtonStateViewModel get() {
    // Every call constructs a new view model from whatever repository the provider returns.
    return newInstance(repoProvider.get());
  }

  public static GetButtonStateViewModel_Factory create(
      a_2<GamesDetailButtonStateRepository> repoProvider) {
    return new GetButtonStateViewModel_Factory(repoProvider);
  }

  public static GetButtonStateViewModel newInstance(GamesDetailButtonStateRepository repo) {
    return new GetButtonStateViewModel(repo);
  }
}
