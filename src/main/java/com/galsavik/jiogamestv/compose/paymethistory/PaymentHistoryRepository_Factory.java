/*
 * Supplies PaymentHistoryRepository objects by wrapping a PaymentApiService provider; each get()
 * reads the provider and passes the service to newInstance, which constructs a new repository.
 */
package com.galsavik.jiogamestv.compose.paymethistory;

import javax.inject.Provider;

public final class PaymentHistoryRepository_Factory implements Provider<PaymentHistoryRepository> {
  private final Provider<PaymentApiService> mPaymentApiServiceProvider;

  public PaymentHistoryRepository_Factory(
      Provider<PaymentApiService> mPaymentApiServiceProvider) {
    this.mPaymentApiServiceProvider = mPaymentApiServiceProvider;
  }

  @Override
  public PaymentHistoryRepository get() {
    // The service is fetched per call, so building the factory never requires the service provider
    // to produce a value.
    return newInstance(mPaymentApiServiceProvider.get());
  }

  public static PaymentHistoryRepository_Factory create(
      Provider<PaymentApiService> mPaymentApiServiceProvider) {
    return new PaymentHistoryRepository_Factory(mPaymentApiServiceProvider);
  }

  public static PaymentHistoryRepository newInstance(PaymentApiService mPaymentApiService) {
    return new PaymentHistoryRepository(mPaymentApiService);
  }
}
