/*
 * Builds CategoryViewModel instances for Dagger from a CategoryApiService provider. get() asks the
 * provider each time and passes the service to newInstance, which calls the constructor.
 */
package com.galsavik.jiogamestv.compose.category;

import javax.inject.Provider;

public final class CategoryViewModel_Factory implements Provider<CategoryViewModel> {
  private final Provider<CategoryApiService> categoryApiServiceProvider;

  public CategoryViewModel_Factory(Provider<CategoryApiService> categoryApiServiceProvider) {
    this.categoryApiServiceProvider = categoryApiServiceProvider;
  }

  @Override
  public CategoryViewModel get() {
    return newInstance(categoryApiServiceProvider.get());
  }

  public static CategoryViewModel_Factory create(
      Provider<CategoryApiService> categoryApiServiceProvider) {
    return new CategoryViewModel_Factory(categoryApiServiceProvider);
  }

  /**
   * A direct construction path when a service is already available, with no provider involved.
   */
  public static CategoryViewModel newInstance(CategoryApiService apiService) {
    return new CategoryViewModel(apiService);
  }
}
