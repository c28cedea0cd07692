/*
 * Creates and fills leanback cards for Movie items. onCreateViewHolder builds one focusable
 * ImageCardView per holder. onBindViewHolder writes the title, studio and a center-cropped Glide
 * image for the bound movie. onUnbindViewHolder drops the images, so a recycled card never shows
 * the previous movie's picture.
 */
package com.example.jiolivsample

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.leanback.widget.ImageCardView
import androidx.leanback.widget.Presenter
import com.bumptech.glide.Glide

/**
 * The card of MainFragment's movie rows (written for the missing class of the TV template): an
 * ImageCardView with the movie's title, studio and card image.
 */
class CardPresenter : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val cardView = ImageCardView(parent.context)
        // Both focus flags are set so the card can be selected with a D-pad and also in touch
        // mode.
        cardView.isFocusable = true
        cardView.isFocusableInTouchMode = true
        cardView.setBackgroundColor(ContextCompat.getColor(parent.context, R.color.default_background))
        return ViewHolder(cardView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Any item other than a Movie throws ClassCastException here.
        val movie = item as Movie
        val cardView = viewHolder.view as ImageCardView
        cardView.titleText = movie.title
        cardView.contentText = movie.studio
        // The image area is fixed at 313 by 176 before the load starts, so centerCrop fills
        // exactly that area.
        cardView.setMainImageDimensions(CARD_WIDTH, CARD_HEIGHT)
        Glide.with(viewHolder.view.context)
            .load(movie.cardImageUrl)
            .centerCrop()
            .into(cardView.mainImageView)
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val cardView = viewHolder.view as ImageCardView
        cardView.badgeImage = null
        cardView.mainImage = null
    }

    companion object {
        private const val CARD_WIDTH = 313
        private const val CARD_HEIGHT = 176
    }
}
