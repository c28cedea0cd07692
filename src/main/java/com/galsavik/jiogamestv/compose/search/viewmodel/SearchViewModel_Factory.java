package com.galsavik.jiogamestv.compose.search.viewmodel;

import android.content.Context;

import com.galsavik.jiogamestv.compose.search.repo.SearchRepository;

import t7.a_2;

/**
 * Each get() returns a fresh SearchViewModel, pulling both dependencies from their providers on
 * every call.
 */
public final class SearchViewModel_Factory implements a_2<SearchViewModel> {
  private final a_2<SearchRepository> mSearchRepositoryProvider;

  private final a_2<Context> contextProvider;

  public SearchViewModel_Factory(a_2<SearchRepository> mSearchRepositoryProvider,
      a_2<Context> contextProvider) {
    this.mSearchRepositoryProvider = mSearchRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SearchViewModel get() {
    // The argument order must match the SearchViewModel constructor: the repository first, then
    // the Context.
    return newInstance(mSearchRepositoryProvider.get(), contextProvider.get());
  }

  public static SearchViewModel_Factory create(
      a_2<SearchRepository> mSearchRepositoryProvider, a_2<Context> contextProvider) {
    return new SearchViewModel_Factory(mSearchRepositoryProvider, contextProvider);
  }

  public static SearchViewModel newInstance(SearchRepository mSearchRepository, Context context) {
    return new SearchViewModel(mSearchRepository, context);
  }
}
