package com.galsavik.jiogamestv.compose.gamedetail.viewmodels;

import com.galsavik.jiogamestv.compose.gamedetail.repo.JioPayPaymentRepository;

import t7.a_2;

/**
 * Builds a PaymentViewModel around a JioPayPaymentRepository.
 */
public final class PaymentViewModel_Factory implements a_2 {
  private final a_2<JioPayPaymentRepository> paymentRepoProvider;

  public PaymentViewModel_Factory(a_2<JioPayPaymentRepository> paymentRepoProvider) {
    this.paymentRepoProvider = paymentRepoProvider;
  }

  @Override
  public PaymentViewModel get() {
    // Every call constructs a new view model from whatever repository the provider returns.
    return newInstance(paymentRepoProvider.get());
  }

  public static PaymentViewModel_Factory create(
      a_2<JioPayPaymentRepository> paymentRepoProvider) {
    return new PaymentViewModel_Factory(paymentRepoProvider);
  }

  public static PaymentViewModel newInstance(JioPayPaymentRepository paymentRepository) {
    return new PaymentViewModel(paymentRepository);
  }
}
