package com.galsavik.jiogamestv.compose.gamedetail.repo;

import t7.a_2;

import database2.MainFragmentDBSource;

/**
 * Supplies a TryandBuyRepository backed by the database source.
 */
public final class TryandBuyRepository_Factory implements a_2 {
  private final a_2<MainFragmentDBSource> dbSourceProvider;

  public TryandBuyRepository_Factory(a_2<MainFragmentDBSource> dbSourceProvider) {
    this.dbSourceProvider = dbSourceProvider;
  }

  @Override
  public TryandBuyRepository get() {
    // No caching here: every call wraps the provider's current database source in a new
    // repository.
    return newInstance(dbSourceProvider.get());
  }

  public static TryandBuyRepository_Factory create(
      a_2<MainFragmentDBSource> dbSourceProvider) {
    return new TryandBuyRepository_Factory(dbSourceProvider);
  }

  public static TryandBuyRepository newInstance(MainFragmentDBSource dbSource) {
    return new TryandBuyRepository(dbSource);
  }
}
