/*
 * Dagger provider for SearchViewModel. On each get() it resolves a SearchRepository and a Context
 * from its two providers and passes them, in that order, to the view model constructor through
 * newInstance(). create() only wraps the two providers.
 */
package com.galsavik.jiogamestv.compose.search.viewmodel;

import android.content.Context;

import com.galsavik.jiogamestv.compose.search.repo.SearchRepository;

import javax.inject.Provider;

public final class SearchViewModel_Factory implements Provider<SearchViewModel> {
  private final Provider<SearchRepository> mSearchRepositoryProvider;

  private final Provider<Context> contextProvider;

  public SearchViewModel_Factory(Provider<SearchRepository> mSearchRepositoryProvider,
      Provider<Context> contextProvider) {
    this.mSearchRepositoryProvider = mSearchRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchViewModel get() {
    // Both providers are queried on every call, so each new SearchViewModel receives whatever
    // instances those providers return at that moment; this factory keeps no instance of its own.
    return newInstance(mSearchRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchViewModel_Factory create(
      Provider<SearchRepository> mSearchRepositoryProvider, Provider<Context> contextProvider) {
    return new SearchViewModel_Factory(mSearchRepositoryProvider, contextProvider);
  }

  public static SearchViewModel newInstance(SearchRepository mSearchRepository, Context context) {
    return new SearchViewModel(mSearchRepository, context);
  }
}
