/*
 * Title adapter that ignores title, badge and visibility updates and offers no search affordance,
 * so its host view stays as inflated.
 */
package com.example.jiolivsample.ui.following

import android.graphics.drawable.Drawable
import android.view.View
import androidx.leanback.widget.TitleViewAdapter

class EmptyTitleViewAdapter : TitleViewAdapter() {
  override fun updateComponentsVisibility(flags: Int) {}

  override fun setTitle(titleText: CharSequence?) {}

  override fun setBadgeDrawable(drawable: Drawable?) {
  }
  override fun getSearchAffordanceView(): View? = null
}
