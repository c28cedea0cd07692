/*
 * Supplies TryandBuyRepository instances to Dagger from one MainFragmentDBSource provider. It
 * follows the same create, get and newInstance path as the other repository factories in this
 * package.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import database2.MainFragmentDBSource;

public final class TryandBuyRepository_Factory implements Factory<TryandBuyRepository> {
  private final Provider<MainFragmentDBSource> dbSourceProvider;

  public TryandBuyRepository_Factory(Provider<MainFragmentDBSource> dbSourceProvider) {
    this.dbSourceProvider = dbSourceProvider;
  }

  @Override
  public TryandBuyRepository get() {
    // The provider is read again on each call, and a new repository is constructed each time.
    return newInstance(dbSourceProvider.get());
  }

  public static TryandBuyRepository_Factory create(
      Provider<MainFragmentDBSource> dbSourceProvider) {
    return new TryandBuyRepository_Factory(dbSourceProvider);
  }

  public static TryandBuyRepository newInstance(MainFragmentDBSource dbSource) {
    return new TryandBuyRepository(dbSource);
  }
}
