/*
 * Interface with one method that injects members into a VerticalGridViewActivity.
 */
package com.galsavik.jiogamestv.activity;

public interface VerticalGridViewActivityInjector {
  void inject(VerticalGridViewActivity activity);
}
