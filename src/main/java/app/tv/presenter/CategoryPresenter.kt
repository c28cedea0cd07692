/*
 * Binds category cards for a Leanback row, where each item is either a view-all tile or a
 * Category. An item is treated as view-all when its string form contains ViewAll. A Category card
 * shows its title, a formatted view count and its first image source. The nested outline provider
 * is set on each bind and gives the card a rounded outline 171 dp tall. Clipping stays off, so the
 * outline does not cut the content. Both branches load their image through Glide with a center
 * crop and 6 dp rounded corners.
 */
package app.tv.presenter

import android.content.Context
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.core.content.ContextCompat
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Category
import app.common.AppConfig
import app.common.dpToPx
import app.common.pretty
import app.ui.binding.ThumbnailItemBinding
import kotlin.math.roundToInt

class CategoryPresenter : Presenter() {
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflated without attaching to the parent, and the root is made focusable so the card can
        // be selected in the row.
        val binding = ThumbnailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val context = viewHolder.view.context
        viewHolder.view.outlineProvider = CategoryOutlineProvider(context)
        viewHolder.view.clipToOutline = false

        when {
            // Matches on text, not type: any item whose string form contains ViewAll takes this
            // branch, and every other item must be a Category or the cast below throws.
            item.toString().contains("ViewAll") -> {
                val  binding = ThumbnailItemBinding.bind(viewHolder.view)

                Glide.with(viewHolder.view.context).load(
                    ContextCompat.getDrawable(viewHolder.view.context, R.drawable.view_all_category_icon)
                ).transform(
                    CenterCrop(), RoundedCorners(dpToPx(6f, context).toInt())
                ).into(binding.image)

                binding.title.visibility = View.INVISIBLE
                binding.subtitle.visibility = View.INVISIBLE
            }
            else -> {
                val category = item as Category
                val  binding = ThumbnailItemBinding.bind(viewHolder.view)
                val formattedViewCount = category.view_count.pretty()

                binding.title.text = category.title
                // Views are recycled, so visibility is restored here after an earlier view-all
                // bind hid both labels.
                binding.subtitle.visibility =View.VISIBLE
                binding.title.visibility =View.VISIBLE
                binding.subtitle.text = context.getString(R.string.categoryCount, formattedViewCount)

                // Throws NoSuchElementException when the category has no image sources; a failed
                // load shows the category placeholder.
                Glide.with(viewHolder.view.context)
                    .load("${AppConfig.baseUrl}/${category.images.sources.first().url}")
                    .placeholder(R.drawable.category_placeholder)
                    .error(R.drawable.category_placeholder)
                    .transform(CenterCrop(), RoundedCorners(dpToPx(6f, context).toInt()))
                    .into(binding.image)
            }
        }
    }


    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}

    class CategoryOutlineProvider(private val context: Context) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val left = 0
            val top = 0
            val right = view.width
            val bottom = dpToPx(171f, context).roundToInt()
            val cornerRadius = dpToPx(12f, context)
            outline.setRoundRect(left, top, right, bottom, cornerRadius)
        }
    }
}
