/*
 * Recolours the follow button's text on focus changes and, when focus leaves, sets its background
 * by whether its label contains the following string. The button is looked up through the title
 * view by id instead of using the view argument.
 */
package com.example.jiolivsample.ui.channelpage.header

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.example.jiolivsample.R

class FollowButtonFocusListener(
  private val titleView: ChannelPageTitleView,
  private val context: Context
) : View.OnFocusChangeListener {
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    // Gaining focus changes only the text colour; the background set on the last focus loss stays.
    if (hasFocus) {
      val followButton = titleView.findViewById<Button>(R.id.channelFollowButton)
      followButton.setTextColor(ContextCompat.getColor(context, R.color.focusedTextColor))
    } else {
      val followButton = titleView.findViewById<Button>(R.id.channelFollowButton)
      followButton.setTextColor(ContextCompat.getColor(context, R.color.unfocusedTextColor))

      val buttonText = titleView.findViewById<Button>(R.id.channelFollowButton).text.toString()
      val followingText = context.getString(R.string.following)

      // Substring match, so any label that includes the localized following text gets the
      // following background.
      if (buttonText.contains(followingText)) {
        titleView.findViewById<Button>(R.id.channelFollowButton).background =
          ContextCompat.getDrawable(context, R.drawable.followingBackground)
      } else {
        titleView.findViewById<Button>(R.id.channelFollowButton).background =
          ContextCompat.getDrawable(context, R.drawable.followButtonBackground)
      }
    }
  }
}
