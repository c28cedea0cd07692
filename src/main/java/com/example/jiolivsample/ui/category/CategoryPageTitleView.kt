/*
 * A Leanback title view that shows one category's header: caption, description, view and follower
 * counts, a rounded cover image and one chip per tag. It also recolours the action button as it
 * gains and loses focus. setTitleViewData fills every part from a Category, and setFollowText can
 * be called on its own later to refresh just the follower line. As a TitleViewAdapter.Provider it
 * hands out an adapter that does nothing, so title calls from the host leave this layout
 * unchanged.
 */
package com.example.jiolivsample.ui.category

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.leanback.widget.TitleViewAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import com.google.android.material.chip.Chip
import app.ui.binding.ChipFilterBinding
import app.common.AppConfig
import app.common.dpToPx
import app.common.pretty

class CategoryPageTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), TitleViewAdapter.Provider {
    val binding = ChipFilterBinding.inflate(LayoutInflater.from(context), this, true)

    private val emptyTitleViewAdapter: TitleViewAdapter = EmptyTitleViewAdapter()

    /**
     * Read straight after inflation, so it holds the layout's declared visibility, which is
     * restored when a category has no tags.
     */
    private val subtitleInitialVisibility = binding.subtitleText.visibility

    override fun getTitleViewAdapter(): TitleViewAdapter = emptyTitleViewAdapter

    fun setFollowText(follow: String) {
        binding.valueText.text = context.getString(R.string.followers_count, follow)
    }

    /**
     * A null category leaves the shown data as it was; only the focus listener is installed again.
     */
    fun setTitleViewData(category: Category?) {
        if (category != null) {
            // Clears the previous category's chips so repeated calls don't stack tags.
            binding.chipGroup.removeAllViews()
            binding.captionText.text = category.title
            binding.footerText.text = context.getString(R.string.views_count, category.view_count.pretty())
            setFollowText(category.followers.pretty())
            binding.titleText.text = category.description
            // images.sources must be non-empty, since first() throws on an empty list.
            Glide.with(context)
                .load(AppConfig.baseUrl + "/" + category.images.sources.first().url)
                .transform(CenterCrop(), RoundedCorners(dpToPx(6.0f, context).toInt()))
                .into(binding.iconTrailing)
            if (category.tags.isNotEmpty()) {
                binding.subtitleText.visibility = View.VISIBLE
            } else {
                binding.subtitleText.visibility = subtitleInitialVisibility
            }
            for (i in category.tags) {
                // Tags are not focusable, so D-pad navigation never stops on them.
                val chip = Chip(context).apply {
                    text = i
                    isFocusable = false
                    isFocusableInTouchMode = false
                    chipBackgroundColor =
                        ColorStateList.valueOf(Color.parseColor("#2E323C"))
                    this.elevation = dpToPx(5.0f, context)
                    setTextAppearanceResource(R.style.chip_text_appearance)
                }
                binding.chipGroup.addView(chip)
            }
        }

        // Set on every call, replacing the earlier listener. On focus loss the background is
        // chosen by whether the text contains the "following" string.
        binding.actionButton.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.actionButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.focused_text
                    )
                )
            } else {
                binding.actionButton.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.unfocused_text
                    )
                )
                // Background follows the current follow state shown in the button text.
                if (binding.actionButton.text.toString().contains(context.getString(R.string.following))) {
                    binding.actionButton.background =
                        ContextCompat.getDrawable(context, R.drawable.following_background)
                } else {
                    binding.actionButton.background =
                        ContextCompat.getDrawable(context, R.drawable.follow_background)
                }
            }
        }
    }
}
