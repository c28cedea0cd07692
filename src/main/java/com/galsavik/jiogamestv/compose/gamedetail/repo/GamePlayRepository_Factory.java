package com.galsavik.jiogamestv.compose.gamedetail.repo;

import t7.a_2;

import database2.MainFragmentDBSource;

/**
 * Supplies a GamePlayRepository backed by the database source.
 */
public final class GamePlayRepository_Factory implements a_2 {
  private final a_2<MainFragmentDBSource> dbSourceProvider;

  public GamePlayRepository_Factory(a_2<MainFragmentDBSource> dbSourceProvider) {
    this.dbSourceProvider = dbSourceProvider;
  }

  @Override
  public GamePlayRepository get() {
    // Nothing is cached here, so each call builds a fresh repository from whatever the provider
    // returns.
    return newInstance(dbSourceProvider.get());
  }

  public static GamePlayRepository_Factory create(
      a_2<MainFragmentDBSource> dbSourceProvider) {
    return new GamePlayRepository_Factory(dbSourceProvider);
  }

  public static GamePlayRepository newInstance(MainFragmentDBSource dbSource) {
    return new GamePlayRepository(dbSource);
  }
}
