/*
 * Top-level LiveData, shared process-wide, holding install updates and a subscribe-plans flag.
 */
package com.galsavik.jiogamestv.compose.gamedetail.repo

import androidx.lifecycle.MutableLiveData

val installState = MutableLiveData<InstallGameState>()
val subscribePlans = MutableLiveData<Boolean>()
