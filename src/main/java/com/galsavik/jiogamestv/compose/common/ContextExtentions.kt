package com.galsavik.jiogamestv.compose.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.FragmentActivity

/**
 * Walks down ContextWrapper layers until a FragmentActivity is found. Returns null when the chain
 * ends without one.
 */
fun Context.getActivity(): Activity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

/**
 * The same lookup, called with the context as its argument.
 */
@JvmName("getActivityOf")
fun getActivity(context: Context): Activity? = context.getActivity()
