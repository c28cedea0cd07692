/*
 * Shows three cards (photos, files, open camera) and gives each a visible focus effect. onCreate
 * inflates the layout through data binding and registers the activity as both the focus listener
 * and the click listener on every card. All focus changes therefore go to onFocusChange, which
 * uses the card's view id to show or restore that card's highlight view, label colour and scale.
 */
package com.galsavik.jiogamestv.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentAddpictureBinding
import com.galsavik.jiogamestv.R

@StabilityInferred(parameters = 0)
class AddPhotoActivity() : Activity(), View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Assigned in onCreate before any listener is registered, so the focus callbacks can rely on
     * it being initialised.
     */
    lateinit var fragmentAddpictureBinding: FragmentAddpictureBinding
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        fragmentAddpictureBinding =
            DataBindingUtil.setContentView(this, R.layout.fragment_addpicture)
        setContentView(fragmentAddpictureBinding.root)

        // Focus and click callbacks for all three cards come back to this one activity, and the
        // card is told apart later by its view id.
        fragmentAddpictureBinding.photosCard.setOnFocusChangeListener(this)
        fragmentAddpictureBinding.filesCard.setOnFocusChangeListener(this)
        fragmentAddpictureBinding.openCameraCard.setOnFocusChangeListener(this)
        fragmentAddpictureBinding.photosCard.setOnClickListener(this)
        fragmentAddpictureBinding.filesCard.setOnClickListener(this)
        fragmentAddpictureBinding.openCameraCard.setOnClickListener(this)
    }

    // Highlights and enlarges the focused card, and restores it when focus leaves
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // A null view, or an id other than the three cards, matches no branch, so nothing
            // changes.
            when (view?.id) {
                R.id.photos_card -> {
                    fragmentAddpictureBinding.photosHighlight.visibility = View.VISIBLE
                    // While a card is focused, its label switches to the search_no_focus colour
                    // and the card grows to 110% over 150 ms. The else branch undoes each of these
                    // three changes.
                    fragmentAddpictureBinding.photosText.setTextColor(resources.getColor(R.color.search_no_focus))
                    fragmentAddpictureBinding.photosCard.animate()?.scaleX(1.1F)?.scaleY(1.1F)?.setDuration(150)
                }

                R.id.files_card -> {
                    fragmentAddpictureBinding.filesHighlight.visibility = View.VISIBLE
                    fragmentAddpictureBinding.filesText.setTextColor(resources.getColor(R.color.search_no_focus))
                    fragmentAddpictureBinding.filesCard.animate()?.scaleX(1.1F)?.scaleY(1.1F)?.setDuration(150)
                }

                R.id.opencamera_card -> {
                    fragmentAddpictureBinding.openCameraHighlight.visibility = View.VISIBLE
                    fragmentAddpictureBinding.openCameraText.setTextColor(resources.getColor(R.color.search_no_focus))
                    fragmentAddpictureBinding.openCameraCard.animate()?.scaleX(1.1F)?.scaleY(1.1F)?.setDuration(150)
                }
            }
        } else {
            when (view?.id) {
                R.id.photos_card -> {
                    // Losing focus hides the highlight, sets the label back to white and animates
                    // the scale back to 1.0, so each of the three cards returns to its resting
                    // look.
                    fragmentAddpictureBinding.photosHighlight.visibility = View.GONE
                    fragmentAddpictureBinding.photosText.setTextColor(resources.getColor(R.color.white))
                    fragmentAddpictureBinding.photosCard.animate()?.scaleX(1F)?.scaleY(1F)?.setDuration(150)
                }

                R.id.files_card -> {
                    fragmentAddpictureBinding.filesHighlight.visibility = View.GONE
                    fragmentAddpictureBinding.filesText.setTextColor(resources.getColor(R.color.white))
                    fragmentAddpictureBinding.filesCard.animate()?.scaleX(1F)?.scaleY(1F)?.setDuration(150)
                }

                R.id.opencamera_card -> {
                    fragmentAddpictureBinding.openCameraHighlight.visibility = View.GONE
                    fragmentAddpictureBinding.openCameraText.setTextColor(resources.getColor(R.color.white))
                    fragmentAddpictureBinding.openCameraCard.animate()?.scaleX(1F)?.scaleY(1F)?.setDuration(150)
                }
            }
        }
    }

    override fun onClick(view: View?) {
    }

}
