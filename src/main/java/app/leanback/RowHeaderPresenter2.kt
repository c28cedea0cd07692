/*
 * Extends ListRowPresenter to colour row headers. Every bind resets the header text to the default
 * colour, a 20-pixel top padding and full opacity. selectHolder turns the previously chosen header
 * back to the default colour before highlighting the new one. Because binding clears the
 * highlight, a selected holder that gets rebound needs selectHolder again.
 */
package app.leanback

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowHeaderView
import androidx.leanback.widget.RowPresenter
import com.example.jiolivsample.R

class RowHeaderPresenter2 : ListRowPresenter() {
    /**
     * The one header shown in the selected colour, or null before the first selectHolder call.
     */
    private var lastHolder: RowPresenter.ViewHolder? = null
    /**
     * Added to on each bind and removed from on unbind.
     */
    private val boundHolders = ArrayList<RowPresenter.ViewHolder>()

    // Resets the previously selected row header colour and highlights the new one
    fun selectHolder(holder: RowPresenter.ViewHolder) {
        val context = holder.headerViewHolder.view.context
        lastHolder?.let { previous ->
            (previous.headerViewHolder?.view?.findViewById<RowHeaderView>(R.id.row_header) as RowHeaderView)
                .setTextColor(context.getColor(R.color.headerTextDefault))
        }
        lastHolder = holder
        holder.headerViewHolder.view.findViewById<RowHeaderView>(R.id.row_header)
            .setTextColor(context.getColor(R.color.headerTextSelected))

    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        // The padding is in pixels, and both alphas are set back to fully opaque on every bind.
        boundHolders.add(holder)

        val context = holder.headerViewHolder.view.context
        holder.headerViewHolder.view.findViewById<RowHeaderView>(R.id.row_header)
            .setTextColor(context.getColor(R.color.headerTextDefault))

        holder.headerViewHolder.view.findViewById<RowHeaderView>(R.id.row_header)
            .setPadding(0,20,0,0)
        holder.headerViewHolder.view.alpha = 1.0f
        holder.headerViewHolder.view.findViewById<RowHeaderView>(R.id.row_header).alpha = 1.0f


    }

    override fun onUnbindRowViewHolder(holder: RowPresenter.ViewHolder) {
        boundHolders.remove(holder)
        super.onUnbindRowViewHolder(holder)
    }

}
