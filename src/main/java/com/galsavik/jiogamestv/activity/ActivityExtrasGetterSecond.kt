/*
 * Returns creation extras from the optional producer, or the activity's default ViewModel creation
 * extras when no producer was passed.
 */
package com.galsavik.jiogamestv.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

 class ActivityExtrasGetterSecond(private val extrasProducer:(()-> CreationExtras)?, private val activity:ComponentActivity):
  Function0<CreationExtras>{
  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
