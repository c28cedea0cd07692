/*
 * Builds PaymentViewModel objects for Dagger from a provider of the payment repository. get reads
 * the provider on each call and forwards the repository to newInstance, which calls the
 * constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.JioPayPaymentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentViewModel_Factory implements Factory<PaymentViewModel> {
  private final Provider<JioPayPaymentRepository> paymentRepoProvider;

  public PaymentViewModel_Factory(Provider<JioPayPaymentRepository> paymentRepoProvider) {
    this.paymentRepoProvider = paymentRepoProvider;
  }

  @Override
  public PaymentViewModel get() {
    return newInstance(paymentRepoProvider.get());
  }

  public static PaymentViewModel_Factory create(
      Provider<JioPayPaymentRepository> paymentRepoProvider) {
    return new PaymentViewModel_Factory(paymentRepoProvider);
  }

  /**
   * Lets a caller that already holds a repository build the view model without any provider.
   */
  public static PaymentViewModel newInstance(JioPayPaymentRepository paymentRepository) {
    return new PaymentViewModel(paymentRepository);
  }
}
