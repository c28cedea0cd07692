/*
 * Binds the header of the top row from the custom_header_top layout. The header shows whenever the
 * row's name is non-empty and hides otherwise. Unlike HeaderRowPresenter, it accepts a null item
 * or any Row, has no check for the literal "null", sets no title colour and adjusts no margins.
 */
package com.galsavik.jiogamestv.util

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter

import com.galsavik.jiogamestv.R

class TopHeaderPresenter : RowHeaderPresenter(R.layout.custom_header_top, false) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any?) {

        // A null item leaves headerItem null, which sends binding to the hidden branch.
        var headerItem: HeaderItem? = null
        if (item != null) {
            val row = item as Row
            headerItem = row.headerItem
        }
        val vh = viewHolder as ViewHolder

        val title = vh.view.findViewById<TextView>(R.id.row_header)
        val description = vh.view.findViewById<TextView>(R.id.row_header_description)
        // Any non-empty name is shown as is, including the text "null".
        if (!TextUtils.isEmpty(headerItem?.name)) {
            vh.view.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            title.text = headerItem?.name

            // The font and text size are set again on every bind, so recycled holders always end
            // up with the same style.
            title.typeface = ResourcesCompat.getFont(vh.view.context, R.font.jiotype_bold)
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            if (headerItem?.contentDescription.isNullOrEmpty()) {
                description.visibility = View.GONE
            } else {
                description.visibility = View.VISIBLE
                description.text = headerItem?.contentDescription
            }
        } else {
            vh.view.visibility = View.GONE
        }
    }

}
