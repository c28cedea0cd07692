package com.galsavik.jiogamestv.compose.gamedetail.repo;

import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService;

import t7.a_2;

/**
 * Supplies a JioPayPaymentRepository built on the payment API service.
 */
public final class JioPayPaymentRepository_Factory implements a_2 {
  private final a_2<PaymentApiService> paymentApiServiceProvider;

  public JioPayPaymentRepository_Factory(a_2<PaymentApiService> paymentApiServiceProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
  }

  @Override
  public JioPayPaymentRepository get() {
    // A new repository is made on every call. The factory itself stores only the provider.
    return newInstance(paymentApiServiceProvider.get());
  }

  public static JioPayPaymentRepository_Factory create(
      a_2<PaymentApiService> paymentApiServiceProvider) {
    return new JioPayPaymentRepository_Factory(paymentApiServiceProvider);
  }

  public static JioPayPaymentRepository newInstance(PaymentApiService paymentApiService) {
    return new JioPayPaymentRepository(paymentApiService);
  }
}
