/*
 * Contract that the activity component meets, so Hilt_TemplateActivity.inject() can hand it a
 * TemplateActivity to populate.
 */
package com.galsavik.jiogamestv.compose.home;

public interface TemplateActivity_GeneratedInjector {
  void injectTemplateActivity(TemplateActivity templateActivity);
}
