/*
 * Supplies leanback list rows for the search screen with a custom header and tightly packed cards.
 * The constructor installs a header presenter that shows a row's title in a bold font, with an
 * optional description below it, and hides the header when there is no title. Each new row view
 * holder gets its grid set for edge-aware scrolling, with negative margins and spacing that close
 * the gaps around and between cards.
 */
package com.galsavik.jiogamestv.search

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.NetworkUtils
import com.galsavik.jiogamestv.util.applyMargins

class CustomRowPresenter(focusZoomFactor: Int) : ListRowPresenter(focusZoomFactor) {

    init {
        headerPresenter = CustomRowHeaderPresenter()
    }

    class CustomRowHeaderPresenter : RowHeaderPresenter(R.layout.custom_header, false) {
        override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {
            // A null item gives a null header, which falls to the hidden branch below because
            // TextUtils.isEmpty treats null as empty.
            val headerItem: HeaderItem? = if (item == null) null else (item as Row).headerItem
            val holder = viewHolder as RowHeaderPresenter.ViewHolder
            val rowSubText = holder.view.findViewById<TextView>(R.id.row_header)
            if (!TextUtils.isEmpty(headerItem?.name)) {
                // Visibility is set again on every bind because a recycled holder may have been
                // hidden by an earlier row with no title.
                holder.view.visibility = View.VISIBLE
                rowSubText.visibility = View.VISIBLE
                rowSubText.text = headerItem?.name
                holder.view.applyMargins(-NetworkUtils.dpToPx(holder.view.context, 5), 0, 0, 0)
                rowSubText.typeface = ResourcesCompat.getFont(holder.view.context, R.font.jiotype_bold)
                rowSubText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)

                //for description
                val rowSubDescriptionTextView =
                    holder.view.findViewById<TextView>(R.id.row_header_description)
                val isContentDescriptionEmpty =
                    headerItem?.contentDescription.isNullOrEmpty()
                // The description is hidden unless it is non-empty, so a recycled header never
                // keeps the previous row's description.
                if (isContentDescriptionEmpty) {
                    rowSubDescriptionTextView.visibility = View.GONE
                } else {
                    rowSubDescriptionTextView.visibility = View.VISIBLE
                    rowSubDescriptionTextView.text = headerItem?.contentDescription
                }
            } else {
                holder.view.visibility = View.GONE
            }
        }


    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val rowViewHolder = super.createRowViewHolder(parent)
        shadowEnabled = false
        setSelectEffectEnabled(false)
        rowViewHolder.also {
            val listRowView = it.view as ListRowView
            val gridView = listRowView.gridView
            gridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_BOTH_EDGE)
            gridView.windowAlignmentOffset = 10
            gridView.windowAlignmentOffsetPercent = 20f
            // to adjust margins of single cards
            val gridLayoutParams = gridView.layoutParams as LinearLayout.LayoutParams
            gridLayoutParams.topMargin = -25
            gridLayoutParams.bottomMargin = -10
            gridView.horizontalSpacing = -6
            gridView.verticalSpacing = -15
        }
        return rowViewHolder
    }

}
