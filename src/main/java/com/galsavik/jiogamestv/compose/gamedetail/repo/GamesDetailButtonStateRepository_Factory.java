/*
 * Creates GamesDetailButtonStateRepository objects for Dagger, taking their only dependency, a
 * MainFragmentDBSource, from a provider. create holds the provider without reading it. get reads
 * it once per call and routes the value through newInstance.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import database2.MainFragmentDBSource;

public final class GamesDetailButtonStateRepository_Factory implements Factory<GamesDetailButtonStateRepository> {
  private final Provider<MainFragmentDBSource> dbSourceProvider;

  public GamesDetailButtonStateRepository_Factory(
      Provider<MainFragmentDBSource> dbSourceProvider) {
    this.dbSourceProvider = dbSourceProvider;
  }

  @Override
  public GamesDetailButtonStateRepository get() {
    // A fresh repository comes back on every call, built around whatever database source the
    // provider returns.
    return newInstance(dbSourceProvider.get());
  }

  public static GamesDetailButtonStateRepository_Factory create(
      Provider<MainFragmentDBSource> dbSourceProvider) {
    return new GamesDetailButtonStateRepository_Factory(dbSourceProvider);
  }

  public static GamesDetailButtonStateRepository newInstance(MainFragmentDBSource dbSource) {
    return new GamesDetailButtonStateRepository(dbSource);
  }
}
