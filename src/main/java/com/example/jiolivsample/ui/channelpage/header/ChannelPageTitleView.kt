/*
 * Hosts the channel header in a leanback title slot: it inflates the player-controls layout, fills
 * it with channel text, two Glide images and up to three labels, and steers D-pad focus between
 * the follow and report buttons. Leanback reaches it through getTitleViewAdapter, and the
 * adapter's setTitle both writes the title text and attaches the two focus listeners, so in this
 * view the buttons are only recoloured on focus after a title has been set. setChannelInfo and
 * setButtonClickListener are called by the owner to fill data and handle clicks.
 */
package com.example.jiolivsample.ui.channelpage.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.TitleViewAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.jiolivsample.R
import app.common.VideoHelper
import app.ui.binding.PlayerControlsBinding

class ChannelPageTitleView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle), TitleViewAdapter.Provider {

  val binding: PlayerControlsBinding =
    PlayerControlsBinding.inflate(LayoutInflater.from(context), this, true)

  /**
   * Label slots in display order; setChannelInfo writes label i into slot i.
   */
  private val labelViews = listOf(
    findViewById<TextView>(R.id.labelOne),
    findViewById<TextView>(R.id.labelTwo),
    findViewById<TextView>(R.id.labelThree)
  )

  /**
   * Follow sits at index 0 and report at index 1; findAdjacentButton's 0..1 range relies on this
   * order.
   */
  private val actionButtons = listOf(binding.channelFollowButton, binding.channelReportButton)

  private val titleAdapter: TitleViewAdapter = object : TitleViewAdapter() {

    override fun updateComponentsVisibility(flags: Int) {
    }

    override fun setTitle(titleText: CharSequence?) {
      binding.durationText.text = titleText

      // Each setTitle call replaces both focus listeners with new instances.
      val findViewById = findViewById<Button>(R.id.channelFollowButton)
      findViewById.onFocusChangeListener = FollowButtonFocusListener(
        this@ChannelPageTitleView, context
      )

      val findViewByIdRep = findViewById<Button>(R.id.channelReportButton)
      findViewByIdRep.onFocusChangeListener = ReportButtonFocusListener(
        this@ChannelPageTitleView, context
      )
    }

    override fun setBadgeDrawable(drawable: Drawable?) {
    }

    override fun getSearchAffordanceView(): View? = null
  }

  override fun getTitleViewAdapter(): TitleViewAdapter {
    return titleAdapter
  }

  /**
   * indexOfFirst gives -1 when neither button has focus, so with direction 0 the target is -1 and
   * null is returned; with report focused (index 1) and direction 0 it returns the report button
   * itself.
   */
  private fun findAdjacentButton(direction: Int): View? {
    val currentIndex = actionButtons.indexOfFirst { it.isFocused }
    val targetIndex = currentIndex + direction
    return if (targetIndex in 0..1) actionButtons[targetIndex] else null
  }

  /**
   * Any id other than the follow button's returns the report button.
   */
  fun findButton(id: Int): Button {
    if (id == R.id.channelFollowButton) {
      return binding.channelFollowButton
    }
    return binding.channelReportButton
  }

  fun setChannelInfo(
    channelTitle: String,
    thumbnailUri: String,
    profileImageUri: String?,
    followersCount: String,
    viewersCount: String,
    labels: List<String>?
  ) {
    // The same placeholder drawable covers loading and failure for the profile image.
    val imageView = findViewById<ImageView>(R.id.profileImage)
    val context = getContext()
    Glide.with(context)
      .load(VideoHelper().buildMediaUri(profileImageUri))
      .error(R.drawable.profilePlaceholder)
      .placeholder(R.drawable.profilePlaceholder)
      .into(imageView)
    val imageViewThum = findViewById<ImageView>(R.id.thumbnailImage)
    // The thumbnail has an error drawable but no placeholder; it is center-cropped first, then its
    // corners are rounded with a 100 px radius.
    Glide.with(getContext())
      .load(VideoHelper().buildMediaUri(thumbnailUri))
      .error(R.drawable.thumbnailPlaceholder)
      .transform(CenterCrop(), RoundedCorners(100))
      .into(imageViewThum)

    val channelTitleText = findViewById<TextView>(R.id.channelTitleText)
    channelTitleText.text = channelTitle

    findViewById<TextView>(R.id.followersText).text = getContext().getString(
      R.string.followers_format,
      followersCount
    )

    findViewById<TextView>(R.id.viewersText).text = getContext().getString(
      R.string.viewers_format,
      viewersCount
    )

    // A null or empty list leaves every label view as it was; with five labels only the first
    // three are shown and the rest are dropped, and unused slots are not hidden here.
    labels?.let { labelList ->
      if (labelList.isNotEmpty()) {
        labelList.forEachIndexed { i, labelName ->
          if (i < 3) {
            labelViews[i].visibility = View.VISIBLE
            labelViews[i].text = labelName
          }
        }
      }
    }
  }

  /**
   * RIGHT from follow moves to report; from anywhere else it keeps the focused button, or defers
   * to normal search if neither button is focused. LEFT always lands on the follow button,
   * whatever has focus.
   */
  override fun focusSearch(focused: View?, direction: Int) = when (direction) {
    View.FOCUS_RIGHT -> {
      when {
        binding.channelFollowButton.isFocused -> binding.channelReportButton
        else -> findAdjacentButton(0) ?: super.focusSearch(focused, direction)
      }
    }

    View.FOCUS_LEFT -> binding.channelFollowButton
    else -> super.focusSearch(focused, direction)
  }

  /**
   * Both buttons share one listener, which gets the clicked button as its View argument.
   */
  fun setButtonClickListener(listener: OnClickListener) {
    actionButtons.forEach { button ->
      button.setOnClickListener(listener)
    }
  }
}
