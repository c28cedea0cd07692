/*
 * Supplies GamePlayRepository instances to Dagger from a single MainFragmentDBSource provider.
 * create stores the provider, and get reads it and passes the value through newInstance to the
 * constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo;

import dagger.internal.Factory;

import javax.inject.Provider;

import database2.MainFragmentDBSource;

public final class GamePlayRepository_Factory implements Factory<GamePlayRepository> {
  private final Provider<MainFragmentDBSource> dbSourceProvider;

  public GamePlayRepository_Factory(Provider<MainFragmentDBSource> dbSourceProvider) {
    this.dbSourceProvider = dbSourceProvider;
  }

  @Override
  public GamePlayRepository get() {
    // Every call yields a new repository; the provider decides whether the database source is
    // shared.
    return newInstance(dbSourceProvider.get());
  }

  public static GamePlayRepository_Factory create(
      Provider<MainFragmentDBSource> dbSourceProvider) {
    return new GamePlayRepository_Factory(dbSourceProvider);
  }

  public static GamePlayRepository newInstance(MainFragmentDBSource dbSource) {
    return new GamePlayRepository(dbSource);
  }
}
