/*
 * Declares the injection method for an AllRatingComposeActivity instance.
 */
package com.galsavik.jiogamestv.compose.gamedetail.rating.allrating;

public interface AllRatingComposeActivity_GeneratedInjector {
  void injectAllRatingComposeActivity(AllRatingComposeActivity allRatingComposeActivity);
}
