package com.galsavik.jiogamestv.compose.gamedetail.repo;

import t7.a_2;

import database2.MainFragmentDBSource;

/**
 * Supplies a GamesDetailButtonStateRepository backed by the database source.
 */
public final class GamesDetailButtonStateRepository_Factory implements a_2 {
  private final a_2<MainFragmentDBSource> dbSourceProvider;

  public GamesDetailButtonStateRepository_Factory(
      a_2<MainFragmentDBSource> dbSourceProvider) {
    this.dbSourceProvider = dbSourceProvider;
  }

  @Override
  public GamesDetailButtonStateRepository get() {
    // Each call constructs a new repository. Any sharing depends only on what the provider hands
    // back.
    return newInstance(dbSourceProvider.get());
  }

  public static GamesDetailButtonStateRepository_Factory create(
      a_2<MainFragmentDBSource> dbSourceProvider) {
    return new GamesDetailButtonStateRepository_Factory(dbSourceProvider);
  }

  public static GamesDetailButtonStateRepository newInstance(MainFragmentDBSource dbSource) {
    return new GamesDetailButtonStateRepository(dbSource);
  }
}
