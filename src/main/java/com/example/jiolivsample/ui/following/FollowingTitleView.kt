/*
 * Leanback title view that inflates a simple text layout and hands leanback an adapter that drops
 * every title, badge and visibility update. Anything shown in it must be set through binding by
 * the owner.
 */
package com.example.jiolivsample.ui.following

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.TitleViewAdapter
import app.ui.binding.SimpleTextBinding

class FollowingTitleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), TitleViewAdapter.Provider {

  val binding: SimpleTextBinding =
    SimpleTextBinding.inflate(LayoutInflater.from(context), this, true)

  private val titleAdapter: TitleViewAdapter = EmptyTitleViewAdapter()

  override fun getTitleViewAdapter() = titleAdapter
}
