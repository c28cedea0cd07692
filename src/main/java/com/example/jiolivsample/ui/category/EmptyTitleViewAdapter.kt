/*
 * A TitleViewAdapter whose setters ignore their input and that reports no search affordance view,
 * so host title calls change nothing.
 */
package com.example.jiolivsample.ui.category

import android.graphics.drawable.Drawable
import android.view.View
import androidx.leanback.widget.TitleViewAdapter

class EmptyTitleViewAdapter : TitleViewAdapter() {
    override fun setTitle(titleText: CharSequence?) {}
    override fun setBadgeDrawable(drawable: Drawable?) {}
    override fun getSearchAffordanceView(): View? = null
    override fun updateComponentsVisibility(flags: Int) {}
}
