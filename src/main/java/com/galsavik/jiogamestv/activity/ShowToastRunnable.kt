/*
 * Runnable whose run method does nothing when executed.
 */
package com.galsavik.jiogamestv.activity

class ShowToastRunnable : Runnable {
  override fun run() {
  }
}
