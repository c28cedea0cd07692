/*
 * Lets a component fill the dependencies of a GameStreamActivity.
 */
package com.galsavik.jiogamestv.jiogamesnow.gamestream;

public interface GameStreamActivityInjector {
  void injectGameStreamActivity(GameStreamActivity unsafeCastActivity);
}
