/*
 * BaseSearchActivity.inject() casts the component to this and calls injectSearchActivity.
 */
package com.galsavik.jiogamestv.activity;

public interface SearchActivityInjector {
  void injectSearchActivity(SearchActivity arg0);
}
