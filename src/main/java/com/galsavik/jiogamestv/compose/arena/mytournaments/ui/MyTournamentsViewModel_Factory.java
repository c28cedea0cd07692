/*
 * Builds MyTournamentsViewModel instances for Dagger from a UserTournamentsRepository provider.
 * get() asks the provider on every call and hands the result to newInstance, which runs the
 * constructor; create only wraps the provider in a new factory.
 */
package com.galsavik.jiogamestv.compose.arena.mytournaments.ui;

import arena.repo.UserTournamentsRepository;

import javax.inject.Provider;

public final class MyTournamentsViewModel_Factory implements Provider<MyTournamentsViewModel> {
  private final Provider<UserTournamentsRepository> userTournamentsRepositoryProvider;

  public MyTournamentsViewModel_Factory(
      Provider<UserTournamentsRepository> userTournamentsRepositoryProvider) {
    this.userTournamentsRepositoryProvider = userTournamentsRepositoryProvider;
  }

  @Override
  public MyTournamentsViewModel get() {
    // Returns a new view model on each call; the factory itself keeps no instance.
    return newInstance(userTournamentsRepositoryProvider.get());
  }

  public static MyTournamentsViewModel_Factory create(
      Provider<UserTournamentsRepository> userTournamentsRepositoryProvider) {
    return new MyTournamentsViewModel_Factory(userTournamentsRepositoryProvider);
  }

  public static MyTournamentsViewModel newInstance(
      UserTournamentsRepository userTournamentsRepository) {
    return new MyTournamentsViewModel(userTournamentsRepository);
  }
}
