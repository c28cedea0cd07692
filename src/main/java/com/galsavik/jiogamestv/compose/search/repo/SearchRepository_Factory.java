package com.galsavik.jiogamestv.compose.search.repo;

import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService;

import t7.a_2;

/**
 * Builds a new SearchRepository on every get(); nothing is cached here.
 */
public final class SearchRepository_Factory implements a_2<SearchRepository> {
  private final a_2<SearchApiService> mSearchApiServiceProvider;

  public SearchRepository_Factory(a_2<SearchApiService> mSearchApiServiceProvider) {
    this.mSearchApiServiceProvider = mSearchApiServiceProvider;
  }

  @Override
  public SearchRepository get() {
    // The service is requested from its provider on each call, not at construction.
    return newInstance(mSearchApiServiceProvider.get());
  }

  public static SearchRepository_Factory create(
      a_2<SearchApiService> mSearchApiServiceProvider) {
    return new SearchRepository_Factory(mSearchApiServiceProvider);
  }

  public static SearchRepository newInstance(SearchApiService mSearchApiService) {
    return new SearchRepository(mSearchApiService);
  }
}
