/*
 * Creates GetButtonStateViewModel objects for Dagger, taking a GamesDetailButtonStateRepository
 * from a provider. create keeps the provider, and get reads it once per call and hands it to
 * newInstance.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.GamesDetailButtonStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetButtonStateViewModel_Factory implements Factory<GetButtonStateViewModel> {
  private final Provider<GamesDetailButtonStateRepository> repoProvider;

  public GetButtonStateViewModel_Factory(
      Provider<GamesDetailButtonStateRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetButtonStateViewModel get() {
    // Each call constructs a new view model around the repository the provider returns.
    return newInstance(repoProvider.get());
  }

  public static GetButtonStateViewModel_Factory create(
      Provider<GamesDetailButtonStateRepository> repoProvider) {
    return new GetButtonStateViewModel_Factory(repoProvider);
  }

  public static GetButtonStateViewModel newInstance(GamesDetailButtonStateRepository repo) {
    return new GetButtonStateViewModel(repo);
  }
}
