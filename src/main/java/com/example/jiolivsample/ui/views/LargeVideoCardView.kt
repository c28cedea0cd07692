/*
 * Renders one leanback card in two modes on the same inflated layout: bindVideo fills in a video's
 * thumbnail, channel avatar, title, channel name, view count and duration, while bindViewAll hides
 * those and shows the view-all panel with a fixed image. Each bind call sets the visibility of
 * every child it toggles, so a card reused for the other kind of item shows only that item's
 * views. Images load asynchronously through Glide, and a later bind on the same ImageView starts a
 * new request for it.
 */
package com.example.jiolivsample.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.leanback.widget.BaseCardView

import com.bumptech.glide.Glide
import com.example.jiolivsample.R
import com.example.jiolivsample.model.Video
import com.example.jiolivsample.model.ViewAll

import app.common.pretty
import app.common.readableTime

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop


/**
 * Card that shows either a video or a "view all" tile.
 */
class LargeVideoCardView(context: Context, attrs: AttributeSet) :
    BaseCardView(context, attrs, R.style.LargeVideoCard) {

    /**
     * Inflates the layout with this card as parent, so its children attach directly to the card.
     * The card is then made focusable, also in touch mode, so it can take focus during D-pad
     * navigation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.large_video_card_view, this)
        isFocusable = true
        isFocusableInTouchMode = true
    }

    /**
     * Views are looked up by id on each call rather than cached. The info layout, overlay, video
     * icon and text fields are switched back to VISIBLE because bindViewAll may have hidden them
     * on this same card.
     */
    fun bindVideo(video: Video) {
        // Show video content hide viewall
        val modelViewAll = findViewById<RelativeLayout>(R.id.view_all_layout)
        modelViewAll.visibility = View.GONE

        findViewById<View>(R.id.video_info_layout).visibility = View.VISIBLE
        findViewById<View>(R.id.video_overlay).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.iv_video_icon).visibility = View.VISIBLE

        val tvTitle = findViewById<TextView>(R.id.tv_title).apply { visibility = View.VISIBLE }
        val tvChannel = findViewById<TextView>(R.id.tv_channel).apply { visibility = View.VISIBLE }
        val ivThumbnail = findViewById<ImageView>(R.id.iv_thumbnail)
        val ivAvatar = findViewById<ImageView>(R.id.iv_avatar).apply { visibility = View.VISIBLE }
        val tvViews = findViewById<TextView>(R.id.tv_views).apply { visibility = View.VISIBLE }
        val tvDuration = findViewById<TextView>(R.id.tv_duration).apply { visibility = View.VISIBLE }

        // Channel avatar
        Glide.with(context)
            .load(video.signingChannel.thumbnail?.replace("http:", "https:"))
            .transform(CircleCrop())
            .into(ivAvatar)

        // Thumbnail
        Glide.with(context)
            .load(video.thumbnailUrl)
            .placeholder(R.drawable.thumbnail_placeholder)
            .error(R.drawable.thumbnail_placeholder)
            .into(ivThumbnail)

        // Text data
        tvTitle.text   = video.title
        tvChannel.text = video.signingChannel.name
        tvViews.text   = video.viewCount.pretty()

        // equals with ignoreCase = false is case-sensitive, so only a status of exactly "live"
        // shows the Live label, and "LIVE" takes the duration branch.
        if(video.status.equals("live", false)){
            tvDuration.text = "Live"
        }else {
            // A null duration shows the fixed text 0:00; otherwise readableTime() produces the
            // text.
            tvDuration.text = video.duration?.readableTime() ?: "0:00"
        }
    }


    /**
     * Mirror of bindVideo. The info layout, overlay and icon use GONE, so they take no space,
     * while the text fields and avatar use INVISIBLE and keep their room in the layout. The
     * thumbnail stays visible and gets the view-all image, cropped to fill and rounded with a
     * 12-pixel corner radius.
     */
    fun bindViewAll(item: ViewAll) {
        // show viewall with image for ui and hide video content

        val modelViewAll = findViewById<RelativeLayout>(R.id.view_all_layout)
        modelViewAll.visibility = View.VISIBLE

        findViewById<View>(R.id.video_info_layout).visibility = View.GONE
        findViewById<View>(R.id.video_overlay).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_video_icon).visibility = View.GONE

        findViewById<TextView>(R.id.tv_title).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_channel).visibility = View.INVISIBLE
        val ivThumbnail = findViewById<ImageView>(R.id.iv_thumbnail)
        findViewById<ImageView>(R.id.iv_avatar).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_views).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tv_duration).visibility = View.INVISIBLE

        // Thumbnail
        Glide.with(context)
            .load(ContextCompat.getDrawable(context, R.drawable.view_all_image))
            .transform( CenterCrop(), RoundedCorners(12))
            .into(ivThumbnail)
    }
}
