/*
 * Contract an activity component implements to fill CategoryComposeActivity's injected fields.
 */
package com.galsavik.jiogamestv.compose.category;

public interface CategoryComposeActivity_GeneratedInjector {
  void injectCategoryComposeActivity(CategoryComposeActivity categoryComposeActivity);
}
