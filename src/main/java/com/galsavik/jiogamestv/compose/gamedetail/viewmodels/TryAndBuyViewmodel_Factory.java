/*
 * Builds TryAndBuyViewmodel instances for Dagger. The factory stores a provider of
 * TryandBuyRepository, and get() takes a repository from it and passes it through newInstance to
 * the view model constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.TryandBuyRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryAndBuyViewmodel_Factory implements Factory<TryAndBuyViewmodel> {
  private final Provider<TryandBuyRepository> tryandbuyRepositoryProvider;

  public TryAndBuyViewmodel_Factory(Provider<TryandBuyRepository> tryandbuyRepositoryProvider) {
    this.tryandbuyRepositoryProvider = tryandbuyRepositoryProvider;
  }

  @Override
  public TryAndBuyViewmodel get() {
    // Nothing is cached here, so every call builds a new view model, even if the provider hands
    // back the same repository.
    return newInstance(tryandbuyRepositoryProvider.get());
  }

  public static TryAndBuyViewmodel_Factory create(
      Provider<TryandBuyRepository> tryandbuyRepositoryProvider) {
    return new TryAndBuyViewmodel_Factory(tryandbuyRepositoryProvider);
  }

  public static TryAndBuyViewmodel newInstance(TryandBuyRepository repository) {
    return new TryAndBuyViewmodel(repository);
  }
}
