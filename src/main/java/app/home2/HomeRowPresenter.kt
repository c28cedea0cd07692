/*
 * Styles each home-screen row according to the presenter of its first item. Creating a row view
 * holder sets the horizontal grid's alignment and spacing. Binding a row gives redeem rows a
 * backdrop, and binding an item adjusts margins by presenter type. For GameCardPresenter2 rows it
 * also loads a background image through Glide into a per-holder target, which layers that image
 * under a fixed drawable. Selection changes record the selected row's header and swap its title
 * color, and updateHeaderColor re-colors that last recorded header. gridView and headerViewHolder
 * hold only the most recently touched row, because each create, bind or select call overwrites
 * them.
 */
package app.home2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ListRowView
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowPresenter
import app.presenter.CategoryCardPresenter
import app.presenter.CouponCardPresenter
import app.presenter.GameCardPresenter2
import app.presenter.HomeMenuPresenter
import app.presenter.RedeemCardPresenter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.util.WeakHashMap
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.presenter.HomeSliderPresenterTypeFive
import com.galsavik.jiogamestv.util.FormatUtils
import com.galsavik.jiogamestv.util.applyMargins

class HomeRowPresenter(focusZoomFactor: Int) : ListRowPresenter(focusZoomFactor) {
    private var gridView: HorizontalGridView? = null
    private var headerViewHolder: RowHeaderPresenter.ViewHolder? = null;
    /**
     * Maps each holder to its pending Glide target so a rebind can clear the earlier request
     * before starting a new one. Weak keys let entries disappear once a holder is no longer
     * referenced.
     */
    private val backgroundTargets = WeakHashMap<Presenter.ViewHolder, CardBackgroundTarget>()

    /**
     * Acts only on the header stored by the last selection. Before any row is selected,
     * headerViewHolder is null and nothing changes. With no argument it applies the unselected
     * color.
     */
    fun updateHeaderColor(select: Boolean = false) {
        if (select) {
            headerViewHolder?.view?.let { view ->
                val textView = view.findViewById<TextView>(R.id.row_header)
                textView?.let{
                    it.setTextColor(
                        view.resources.getColor(R.color.homepage_title_select_color)
                    )
                }
            }
        }else{
            headerViewHolder?.view?.let { view ->
                val textView = view.findViewById<TextView>(R.id.row_header)
                textView?.let {
                    it.setTextColor(
                        view.resources.getColor(R.color.homepage_title_unselect_color)
                    )
                }
            }
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): RowPresenter.ViewHolder {
        val rowViewHolder = super.createRowViewHolder(parent)
        setShadowEnabled(false)
        gridView = (rowViewHolder.view as ListRowView).gridView.apply {
            // With both percents at 0 and a fixed offset of lb_browse_padding_start, the focused
            // card's left edge lines up with the browse start padding. BOTH_EDGE alignment stops
            // scrolling at the first and last items instead of leaving empty space.
            windowAlignment = HorizontalGridView.WINDOW_ALIGN_BOTH_EDGE
            windowAlignmentOffsetPercent = 0.0f
            windowAlignmentOffset = parent.resources
                .getDimensionPixelSize(androidx.leanback.R.dimen.lb_browse_padding_start)
            itemAlignmentOffsetPercent = 0.0f
            // Both spacings are 16dp converted to pixels with the grid's own context.
            horizontalSpacing = FormatUtils.dpToPx(context, 16)
            verticalSpacing = FormatUtils.dpToPx(context, 16)
        }

        return rowViewHolder
    }

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        gridView = (holder as ListRowPresenter.ViewHolder).gridView

        val row = item as ListRow
        val list = row.adapter

        // A row whose first item uses RedeemCardPresenter gets the redeem backdrop. Every other
        // row, including an empty one, has its background cleared, so a reused grid does not keep
        // a backdrop from an earlier row.
        if (list.size() > 0 && (list.getPresenter(list[0]) is RedeemCardPresenter)
        )
            (holder as ListRowPresenter.ViewHolder).gridView
                .setBackgroundResource(R.drawable.redeembackground)
        else
            (holder as ListRowPresenter.ViewHolder).gridView.background = null
    }


    override fun onBindViewHolder(
        holder: Presenter.ViewHolder?,
        item: Any?,
        payloads: MutableList<Any>?
    ) {
        super.onBindViewHolder(holder, item, payloads)

        // The item must be a ListRow, or this cast throws. An empty row returns after the super
        // call with its margins and background unchanged.
        val row = item as ListRow
        val list = row.adapter

        if (list.size() == 0)
            return

        list.getPresenter(list[0])
        // Margins are chosen by the first item's presenter. Type-five slider rows get left -140,
        // menu rows get left 0 with top and bottom -30, and coupon rows get top -50. Redeem and
        // category rows keep their current margins, and all other rows get left 0. Each side that
        // is not overridden is read from the current params, with 0 used when the params are not
        // MarginLayoutParams.
        if (list.getPresenter(list[0]) is HomeSliderPresenterTypeFive) {
            if (holder?.view != null)
                holder.view.applyMargins(-140, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else if (list.getPresenter(list[0]) is HomeMenuPresenter) {
            if (holder?.view != null)
                holder.view.applyMargins(0, (-30), (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, -30)
        } else if (list.getPresenter(list[0]) is RedeemCardPresenter) {
            if (holder?.view != null)
                holder.view.applyMargins((holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else if (list.getPresenter(list[0]) is CategoryCardPresenter) {
            if (holder?.view != null)
                holder.view.applyMargins((holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else if (list.getPresenter(list[0]) is CouponCardPresenter) {
            if (holder?.view != null)
                holder.view.applyMargins((holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0, -50, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        } else {
            if (holder?.view != null)
                holder.view.applyMargins(0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0, (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }

        if (list.getPresenter(list[0]) is GameCardPresenter2) {
            val context: Context? = holder?.view?.context
            // Any earlier target for this holder is cleared first, so an image from a previous
            // bind cannot land on the view after it shows a different row. This branch assumes a
            // non-null holder and context.
            backgroundTargets.remove(holder!!)?.let { Glide.with(context!!).clear(it) }
            val target = CardBackgroundTarget(holder)
            backgroundTargets[holder] = target
            Glide.with(context!!).load((list.getPresenter(list[0]) as GameCardPresenter2).bgImage)
                .into(target)

            // These rows already went through the final else above, which set left to 0. Here
            // left, top and right are kept and the bottom margin becomes 30.
            holder.view.applyMargins(
                (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                    ?: 0,
                (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                    ?: 0,
                (holder.view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin
                    ?: 0,
                30
            )
        } else {
            // Rows without game cards cancel any pending load and clear the background, so a
            // reused holder does not keep earlier game art.
            holder?.let { h -> backgroundTargets.remove(h)?.let { Glide.with(h.view.context).clear(it) } }
            holder?.view?.background = null
        }
    }

    /**
     * Keeps a strong reference to the holder so the loaded drawable can be applied to the same
     * view once the image is ready.
     */
    private class CardBackgroundTarget(private val holder: Presenter.ViewHolder) : SimpleTarget<Drawable>() {
        override fun onResourceReady(
            drawable: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // Layer order places the loaded image at the bottom and draws the type6 drawable over
            // it.
            val layers = arrayOf(drawable, holder.view.context.resources.getDrawable(R.drawable.type6))
            val layerDrawable = LayerDrawable(layers)
            holder.view.background = layerDrawable
        }
    }

    /**
     * On selection, the row's header holder is stored for updateHeaderColor and its title takes
     * the selected color. On deselection only the title color changes, so the stored header still
     * points at the last selected row.
     */
    override fun onRowViewSelected(holder: RowPresenter.ViewHolder?, selected: Boolean) {
        super.onRowViewSelected(holder, selected)
        if (selected) {
            headerViewHolder = holder?.headerViewHolder
            headerViewHolder = holder?.headerViewHolder
            holder?.headerViewHolder?.view?.let {
                it.findViewById<TextView>(R.id.row_header)?.setTextColor(
                    it.resources.getColor(R.color.homepage_title_select_color)
                )
            }
        } else {
            holder?.headerViewHolder?.view?.let {
                it.findViewById<TextView>(R.id.row_header)?.setTextColor(
                    it.resources.getColor(R.color.homepage_title_unselect_color)
                )
            }
        }
    }
}
