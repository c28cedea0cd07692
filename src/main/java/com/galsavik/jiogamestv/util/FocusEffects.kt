/*
 * Restyles TV focus and selection states by recolouring a view's GradientDrawable background,
 * setting text colours and swapping icon visibility. Every path also animates the view to 105 %
 * scale over 150 ms. All methods are stateless companion functions that catch any exception and
 * only log its message. So a view whose background is not a GradientDrawable throws a
 * ClassCastException, which is logged, and any changes made before that point stay in place.
 */
package com.galsavik.jiogamestv.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.galsavik.jiogamestv.R

class FocusEffects {
    companion object {
        /**
         * A null view is a no-op because of the safe-call run.
         */
        fun applyFocus(view: TextView?) {
            try {
                view?.run {
                    (view.background as GradientDrawable).setColor(
                        view.context.resources.getColor(
                            R.color.primary_action_focus
                        )
                    )
                    // The animator starts on its own on the next frame, so no start() call is
                    // needed.
                    animate().scaleX(1.05F).scaleY(1.05F).setDuration(150)
                    setTextColor(view.context.resources.getColor(R.color.white))
                }
            } catch (e: java.lang.Exception) {
                Log.d("Extenstion", "" + e.message)
            }
        }

        /**
         * The selected state inverts the colours to a white background with passive-element text;
         * the unselected state uses the select_box background with white text. Both branches scale
         * to the same 1.05.
         */
        fun applyToggleStyle(view: TextView?, selected: Boolean) {
            try {
                view?.run {
                    if (selected) {
                        animate().scaleX(1.05F).scaleY(1.05F).setDuration(150)
                        (view.background as GradientDrawable).setColor(
                            view.context.resources.getColor(
                                R.color.white
                            )
                        )
                        setTextColor(view.context.resources.getColor(R.color.menu_passive_element))
                    } else {
                        (view.background as GradientDrawable).setColor(
                            view.context.resources.getColor(
                                R.color.select_box
                            )
                        )
                        animate().scaleX(1.05F).scaleY(1.05F).setDuration(150)
                        setTextColor(view.context.resources.getColor(R.color.white))
                    }
                }
            } catch (e: java.lang.Exception) {
                Log.d("Extenstion", "" + e.message)
            }
        }

        /**
         * Focuses a card by painting it in the focus colour. It hides the regular image and shows
         * the check image tinted with that same colour on a white background.
         */
        fun applyCardFocus(
            viewCard: ConstraintLayout,
            viewText: TextView,
            viewImage: ImageView,
            viewCheckImage: ImageView,
            context: Context
        ) {
            // The card background is cast first, so if it is not a GradientDrawable nothing on the
            // card changes. A failure at the final check-image cast leaves the earlier changes
            // applied.
            try {
                (viewCard.background as GradientDrawable).setColor(
                    context.resources.getColor(
                        R.color.primary_action_focus
                    )
                )
                viewCard.animate().scaleX(1.05F).scaleY(1.05F).setDuration(150)
                viewText.setTextColor(context.resources.getColor(R.color.white))
                viewImage.visibility = View.GONE
                viewCheckImage.visibility = View.VISIBLE
                viewCheckImage.setColorFilter(
                    context.resources.getColor(
                        R.color.primary_action_focus
                    )
                )
                (viewCheckImage.background as GradientDrawable).setColor(
                    context.resources.getColor(
                        R.color.white
                    )
                )
            } catch (e: java.lang.Exception) {
                Log.d("Extenstion", "" + e.message)
            }
        }


        /**
         * The FragmentActivity is used only for its resources. Selected cards show both images
         * with a white-tinted check; unselected cards hide both images.
         */
        fun applyCardSelection(
            viewCard: ConstraintLayout,
            viewText: TextView,
            viewImage: ImageView,
            viewCheckImage: ImageView,
            selected: Boolean,
            context: FragmentActivity
        ) {
            try {
                // The selected branch mirrors applyToggleStyle's selected colours, so cards and
                // toggle text look alike when chosen.
                if (selected) {
                    viewCard.animate().scaleX(1.05F).scaleY(1.05F).setDuration(150)
                    (viewCard.background as GradientDrawable).setColor(
                        context.resources.getColor(
                            R.color.white
                        )
                    )
                    viewText.setTextColor(context.resources.getColor(R.color.menu_passive_element))
                    viewImage.visibility = View.VISIBLE

                    viewCheckImage.visibility = View.VISIBLE
                    viewCheckImage.setColorFilter(context.resources.getColor(R.color.white))
                    (viewCheckImage.background as GradientDrawable).setColor(Color.parseColor("#2e323c"))
                } else {
                    (viewCard.background as GradientDrawable).setColor(
                        context.resources.getColor(
                            R.color.select_box
                        )
                    )
                    viewCard.animate().scaleX(1.05F).scaleY(1.05F).setDuration(150)
                    viewText.setTextColor(context.resources.getColor(R.color.white))
                    viewImage.visibility = View.GONE
                    viewCheckImage.visibility = View.GONE
                }
            } catch (e: java.lang.Exception) {
                Log.d("Extenstion", "" + e.message)
            }
        }
    }
}
