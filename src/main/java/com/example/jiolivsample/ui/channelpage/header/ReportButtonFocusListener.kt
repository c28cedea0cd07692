/*
 * Switches the report button's text between focused and unfocused colours as it gains or loses
 * focus, finding the button through the title view by id.
 */
package com.example.jiolivsample.ui.channelpage.header

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import com.example.jiolivsample.R

class ReportButtonFocusListener(
  private val titleView: ChannelPageTitleView,
  private val context: Context
) : View.OnFocusChangeListener {
  /**
   * Only the text colour changes here; the background is left alone.
   */
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    if (hasFocus) {
      val reportButton = titleView.findViewById<Button>(R.id.channelReportButton)
      reportButton.setTextColor(ContextCompat.getColor(context, R.color.focusedTextColor))
    } else {
      val reportButton = titleView.findViewById<Button>(R.id.channelReportButton)
      reportButton.setTextColor(ContextCompat.getColor(context, R.color.unfocusedTextColor))
    }
  }
}
