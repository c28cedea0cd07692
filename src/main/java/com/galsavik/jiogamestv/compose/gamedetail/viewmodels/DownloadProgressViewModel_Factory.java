/*
 * Builds DownloadProgressViewModel objects for Dagger from a provider of the payment repository.
 * create keeps the provider, get reads it once per call, and newInstance invokes the constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.JioPayPaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadProgressViewModel_Factory implements Factory<DownloadProgressViewModel> {
  private final Provider<JioPayPaymentRepository> paymentRepoProvider;

  public DownloadProgressViewModel_Factory(Provider<JioPayPaymentRepository> paymentRepoProvider) {
    this.paymentRepoProvider = paymentRepoProvider;
  }

  @Override
  public DownloadProgressViewModel get() {
    // A new view model is built on every call, so any reuse of instances has to happen in the
    // caller.
    return newInstance(paymentRepoProvider.get());
  }

  public static DownloadProgressViewModel_Factory create(
      Provider<JioPayPaymentRepository> paymentRepoProvider) {
    return new DownloadProgressViewModel_Factory(paymentRepoProvider);
  }

  public static DownloadProgressViewModel newInstance(JioPayPaymentRepository paymentRepository) {
    return new DownloadProgressViewModel(paymentRepository);
  }
}
