package subscriptionflow;

import dagger.internal.Preconditions;

/**
 * The ViewModel map key of SubscriptionViewModel: its class name.
 */
public final class SubscriptionViewModelKeyProvider {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides("com.galsavik.jiogamestv.subscription.SubscriptionViewModel");
  }
}
