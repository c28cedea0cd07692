/*
 * Takes the drawable handed to onResourceReady, puts the gradient_home_bg drawable on top of it
 * and sets the stack as the background of MainActivity's backgroundImage view. The width and
 * height go unchanged to the h_2 superclass.
 */
package com.galsavik.jiogamestv.fragment

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import com.bumptech.glide.request.target.h_2
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.activity.MainActivity
import app.filter.Filter

internal class BackgroundImageTarget(
    width: Int,
    height: Int,
    private val task: MainFragment.UpdateBackgroundTask,
) : h_2<Drawable>(width, height) {
    override fun onResourceReady(drawable: Drawable, animation: Filter<in Drawable>?) {
        // If the task reports no host activity, the drawable is dropped and the current background
        // stays.
        val activity = task.getHostActivity() ?: return
        // LayerDrawable paints in array order, so the gradient at index 1 is drawn over the loaded
        // image.
        val drawables = arrayOf(drawable,
                activity.resources.getDrawable(R.drawable.gradient_home_bg))
        (activity as MainActivity).getBinding()!!.backgroundImage.background = LayerDrawable(drawables)
    }
}
