/*
 * Dagger provider that builds a new SearchRepository from a SearchApiService. create() wraps a
 * service provider, newInstance() does the construction, and get() joins them. Each get() pulls
 * the service from the provider again and returns a fresh repository, and nothing is cached in
 * this factory.
 */
package com.galsavik.jiogamestv.compose.search.repo;

import com.galsavik.jiogamestv.compose.search.datasource.SearchApiService;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Provider<SearchRepository> {
  private final Provider<SearchApiService> mSearchApiServiceProvider;

  public SearchRepository_Factory(Provider<SearchApiService> mSearchApiServiceProvider) {
    this.mSearchApiServiceProvider = mSearchApiServiceProvider;
  }

  @Override
  public SearchRepository get() {
    return newInstance(mSearchApiServiceProvider.get());
  }

  public static SearchRepository_Factory create(
      Provider<SearchApiService> mSearchApiServiceProvider) {
    return new SearchRepository_Factory(mSearchApiServiceProvider);
  }

  public static SearchRepository newInstance(SearchApiService mSearchApiService) {
    return new SearchRepository(mSearchApiService);
  }
}
