/*
 * Binds a list of carousel items into RecyclerView cells from a caller-supplied layout, setting
 * title, subtitle, the click lambda and, on TV with focus enabled, a focus animation. Media is
 * added after layout: the container's width comes from its measured height and the item's aspect
 * ratio, then a GIF view or bitmap ImageView replaces its children.
 */
package com.galsavik.jioads.carousel.view

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.carousel.data.CarouselItem
import com.galsavik.jioads.native_.NativeMediaView
import com.galsavik.jioads.native_.NativeMediaViewFactory
import com.galsavik.jioads.videomodule.utility.TvDeviceUtils

class CarouselAdapter(
    val context: Context,
    val focusEnabled: Boolean,
    val itemLayoutRes: Int,
    val onItemClick: (CarouselItem) -> Unit,
    val hideTitles: Boolean
) : RecyclerView.Adapter<CarouselViewHolder>() {

    /**
     * Positions passed to onBindViewHolder index into this list, and getItemCount reports its
     * size.
     */
    val items = ArrayList<CarouselItem>()


    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        // Inflated with no parent, so the layout root's width and height attributes do not become
        // layout params; RecyclerView assigns its default params when it adds the view.
        val view = LayoutInflater.from(context).inflate(itemLayoutRes, null)
        return CarouselViewHolder(view)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        val item = items[position]

        holder.root.setOnClickListener {


            onItemClick(item)
        }

        // Deferred with post so the media container has been measured; run straight away on a
        // fresh cell its height could still be 0, making the computed width 0 too.
        holder.itemView.post {
            setupMediaView(holder, item)

        }

        // Title and subtitle views are optional in the item layout, hence the safe calls.
        holder.titleView?.text = item.title
        holder.subtitleView?.text = item.subtitle

        holder.titleView?.visibility =
            if (item.title.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        holder.subtitleView?.visibility =
            if (item.subtitle.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        holder.titleView?.visibility = if (hideTitles) View.GONE else View.VISIBLE
        holder.subtitleView?.visibility = if (hideTitles) View.GONE else View.VISIBLE

        // A focus listener is attached only when the device is a TV and focusEnabled is true.
        if (TvDeviceUtils.isTvDevice(holder.root.context)  && focusEnabled)
            holder.root.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
                run {
                    scaleOnFocus(view, hasFocus)
                }
            }
    }

    private fun setupMediaView(holder: CarouselViewHolder, item: CarouselItem) {

        if(holder.mediaContainer!=null)
        {
            val aspectRatio = item.aspectRatio ?: "3:4"
            val cardHeight = holder.mediaContainer.height
            val layoutParams = holder.mediaContainer.layoutParams
            val message = "aspectRatio $aspectRatio"
            if (JioAds.getInstance().getLogLevel() != JioAds.LogLevel.NONE) {
                Log.d("merc", message)
            }
            // The ratio is "W:H" with numeric parts. A ratio that does not parse, or has a height
            // part of 0 or less, falls back to 3:4.
            val split = aspectRatio.split(":").mapNotNull { it.trim().toDoubleOrNull() }
                .takeIf { it.size == 2 && it[1] > 0 }
            val widthRatio = split?.get(0) ?: 3.0
            val heightRatio = split?.get(1) ?: 4.0
            // For "16:9" and a container height of 300 px, width = (300 × 16) / 9 = 533.33,
            // truncated to 533; "1:1" takes the square branch, giving 300 × 300.
            if (aspectRatio == "1:1") {
                layoutParams.width = cardHeight
                layoutParams.height = cardHeight
            } else {
                layoutParams.width = ((cardHeight * widthRatio) / heightRatio).toInt()
                layoutParams.height = cardHeight
            }


            // A media URL ending in ".gif" uses the item's GIF bytes if present; other items use
            // the bitmap; with neither, nmView is null.
            val nmView: View? =
                if (item.mediaUrl?.endsWith(".gif") == true) {
                    val gifBytes = item.gifBytes
                    if (gifBytes != null) {

                        // The safe ImageView cast sets scaling only when the factory view is an
                        // ImageView; playback then starts from the in-memory bytes.
                        val nm = NativeMediaViewFactory(context).view
                        (nm as? ImageView)?.scaleType = ImageView.ScaleType.FIT_XY

                        (nm as NativeMediaView?)?.setGifBytes(gifBytes)
                        (nm as NativeMediaView?)?.start()
                        nm

                    } else null

                } else if (item.bitmap != null) {

                    ImageView(context).apply {
                        setImageBitmap(item.bitmap)
                        scaleType = ImageView.ScaleType.FIT_XY
                        adjustViewBounds = true
                    }

                } else null

            // When no view was built, the container's existing children are left in place.
            if (nmView != null) {
                holder.mediaContainer.removeAllViews()
                holder.mediaContainer.addView(
                    nmView,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }

        }


    }

    companion object {

        /**
         * Gaining focus grows the cell to 105% in 30 ms and raises translationZ to 1; losing focus
         * returns scale to 1.0 and translationZ to 0 in 10 ms.
         */
        private fun scaleOnFocus(view: View, hasFocus: Boolean) {
            if (hasFocus) {
                ViewCompat.animate(view)
                    .scaleX(1.05f)
                    .scaleY(1.05f)
                    .setDuration(30)
                    .translationZ(1f)
                    .start()

            } else {
                ViewCompat.animate(view)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(10)
                    .translationZ(0f)
                    .start()
            }
        }
    }
}
