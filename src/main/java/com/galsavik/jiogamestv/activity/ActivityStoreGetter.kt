/*
 * Returns the activity's ViewModelStore on each call, so ViewModels are scoped to that activity.
 */
package com.galsavik.jiogamestv.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

 class ActivityStoreGetter(private val activity: ComponentActivity) : Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
