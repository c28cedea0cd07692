package com.galsavik.jiogamestv.util

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowHeaderPresenter

import com.galsavik.jiogamestv.R

import app.presenter.GameCardPresenter2
import app.presenter.ScreenshotPresenter

class HeaderRowPresenter : RowHeaderPresenter(R.layout.custom_header, false) {

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder,
                                  item: Any?) {
        // The item must be a ListRow. Any other type throws a ClassCastException.
        val row = item as ListRow
        // The styling further down reads the row's first item, so an empty row returns before
        // anything is changed.
        if (row.adapter.size() == 0) {
            return
        }
        val headerItem: HeaderItem? = (item as Row).headerItem
        val vh = viewHolder as ViewHolder

        val title = vh.view.findViewById<TextView>(R.id.row_header)
        val description = vh.view.findViewById<TextView>(R.id.row_header_description)
        // A literal "null" or "NULL" name hides the header the same way an empty name does.
        if (headerItem?.name.equals("null") || headerItem?.name.equals("NULL")){
            vh.view.visibility = View.GONE
        }else if (!TextUtils.isEmpty(headerItem?.name)) {
            vh.view.visibility = View.VISIBLE
            title.visibility = View.VISIBLE
            title.text = headerItem?.name
            title.setTextColor(ResourcesCompat.getColor(vh.view.resources, R.color.homepage_title_unselect_color, null))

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

        // The layout depends on the presenter of the first card. These margins are raw pixels,
        // except the settings shift, which is converted from 40 dp.
        if (((item as ListRow).adapter.getPresenter(item.adapter.get(0)) is GameCardPresenter2)) {
            title.applyMargins(0, 28, 0, 0)
            description.applyMargins(0, 24, 0, 30)
            description.maxWidth = 700
            description.setMaxLines(3)
        } else if (((item as ListRow).adapter.getPresenter(item.adapter.get(0)) is ScreenshotPresenter)) {
            title.setTextColor(ResourcesCompat.getColor(vh.view.resources, R.color.white, null))
        }
    }

}
