/*
 * Builds the payment repository for Dagger from a provider of PaymentApiService, which is imported
 * from the payment-history package. create stores the provider, and get reads it once per call and
 * passes the service through newInstance to the constructor.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo;

import com.galsavik.jiogamestv.compose.paymethistory.PaymentApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JioPayPaymentRepository_Factory implements Factory<JioPayPaymentRepository> {
  private final Provider<PaymentApiService> paymentApiServiceProvider;

  public JioPayPaymentRepository_Factory(Provider<PaymentApiService> paymentApiServiceProvider) {
    this.paymentApiServiceProvider = paymentApiServiceProvider;
  }

  @Override
  public JioPayPaymentRepository get() {
    // Every call returns a new repository instance; the payment and download-progress view model
    // factories both take a provider of this type.
    return newInstance(paymentApiServiceProvider.get());
  }

  public static JioPayPaymentRepository_Factory create(
      Provider<PaymentApiService> paymentApiServiceProvider) {
    return new JioPayPaymentRepository_Factory(paymentApiServiceProvider);
  }

  public static JioPayPaymentRepository newInstance(PaymentApiService paymentApiService) {
    return new JioPayPaymentRepository(paymentApiService);
  }
}
