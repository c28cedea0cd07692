/*
 * Supplies PaymentHistoryViewModel objects: the factory keeps a PaymentHistoryRepository provider,
 * and each get() resolves it and hands the repository to newInstance for construction. create and
 * the public constructor are interchangeable ways to build the factory.
 */
package com.galsavik.jiogamestv.compose.paymethistory;

import javax.inject.Provider;

public final class PaymentHistoryViewModel_Factory implements Provider<PaymentHistoryViewModel> {
  private final Provider<PaymentHistoryRepository> mPaymentHistoryRepositoryProvider;

  public PaymentHistoryViewModel_Factory(
      Provider<PaymentHistoryRepository> mPaymentHistoryRepositoryProvider) {
    this.mPaymentHistoryRepositoryProvider = mPaymentHistoryRepositoryProvider;
  }

  @Override
  public PaymentHistoryViewModel get() {
    // Every call constructs a fresh view model; whether the repository is shared between them
    // depends on what the repository provider returns.
    return newInstance(mPaymentHistoryRepositoryProvider.get());
  }

  public static PaymentHistoryViewModel_Factory create(
      Provider<PaymentHistoryRepository> mPaymentHistoryRepositoryProvider) {
    return new PaymentHistoryViewModel_Factory(mPaymentHistoryRepositoryProvider);
  }

  public static PaymentHistoryViewModel newInstance(
      PaymentHistoryRepository mPaymentHistoryRepository) {
    return new PaymentHistoryViewModel(mPaymentHistoryRepository);
  }
}
