/*
 * Returns the activity's default ViewModelProvider.Factory on each invocation, for use as a lazy
 * factory source.
 */
package com.galsavik.jiogamestv.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

 class ActivityFactoryGetter(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory>  {
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
