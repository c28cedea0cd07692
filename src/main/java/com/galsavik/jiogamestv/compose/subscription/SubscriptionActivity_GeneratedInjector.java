/*
 * Declares the one method through which the activity component injects the members of a
 * SubscriptionActivity.
 */
package com.galsavik.jiogamestv.compose.subscription;

public interface SubscriptionActivity_GeneratedInjector {
  void injectSubscriptionActivity(SubscriptionActivity subscriptionActivity);
}
