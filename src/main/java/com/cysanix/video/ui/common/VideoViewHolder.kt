package com.cysanix.video.ui.common

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.belralin.icutils.utils.formatDurationInSeconds
import com.belralin.icutils.utils.toFormattedString
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.models.Video
import com.cysanix.video.ui.R

import java.util.Date

/**
 * Allows a [Video] to be bound to an individual view for display.
 * @property view The view that this ViewHolder represents
 * @property collection [VideoCollection] this view holder is required in
 * @property itemWidthPercentageInHorizontalScroll Fraction of the screen width each item takes up
 */
class VideoViewHolder(
        val view: View,
        private val collection: VideoCollection,
        private var itemWidthPercentageInHorizontalScroll: Double = 1.0
) : RecyclerView.ViewHolder(view) {

    /**
     * Binds a new [Video] to the ViewHolder.
     * @param [video] Video to bind.
     */
    fun bind(video: Video) {

        setTitle(video)

        setDescription(video)

        setImage(video)

        setDate(video.date)

        // Uses the first tag. When tags are null or empty, the default category string is used.
        setCategory(
                video.tags?.firstOrNull()
                        ?: view.context.getString(R.string.ic_vid_default_category)
        )

        setPremiumOverlay(video)

        setPlayButton(video)

        setSubTitle(video)

        setWidthInPercentage(itemWidthPercentageInHorizontalScroll)

        setDuration(video)

        // Replaced on every bind so the click always refers to the currently bound video.
        view.setOnClickListener {
            collection.showVideoDetails(video)
        }
    }

    /**
     * Binds the video title to the title view.
     * @param [video] Video to bind.
     */
    private fun setTitle(video: Video) {
        view.findViewById<TextView>(R.id.vid_title_tv)?.apply {
            text = video.title
        }
    }

    /**
     * Binds the video description to the description view.
     * @param [video] Video to bind.
     */
    private fun setDescription(video: Video) {
        val includeTeaser = view.context.resources.getBoolean(R.bool.ic_vid_include_teaser)
        view.findViewById<TextView>(R.id.vid_description_tv)?.apply {
            // The description is shown only when the teaser flag resource is true and a
            // description exists.
            visibility = if (includeTeaser && video.description != null) View.VISIBLE else View.GONE
            text = video.description
        }
    }

    /**
     * Binds the video image to the thumbnail view.
     * @param [video] Video to bind.
     */
    private fun setImage(video: Video) {
        ICNetwork.imageLoader
                .load(video.imageUrl.ifEmpty { null }) // Picasso rejects an empty path; null shows the placeholder
                .placeholder(R.drawable.ic_vid_video_placeholder)
                .noFade()
                .into(view.findViewById<ImageView>(R.id.vid_thumb_iv))
    }

    /**
     * Sets the subtitle to the videos description.
     * @param video Video
     */
    private fun setSubTitle(video: Video) {
        view.findViewById<TextView>(R.id.vid_card_subtitle)?.apply {
            text = video.description
        }
    }

    /**
     * Sets the videos date value to the corresponding view.
     * @param date Date
     */
    private fun setDate(date: Date?) {
        view.findViewById<TextView>(R.id.vid_card_date)?.apply {
            // An empty string is set for a null date so a recycled view does not show the previous
            // item's date.
            text = date?.toFormattedString("EEE d/M") ?: ""
        }
    }

    /**
     * Sets the videos category actual tag to the corresponding view.
     * @param displayTag String
     */
    private fun setCategory(displayTag: String) {
        view.findViewById<TextView>(R.id.vid_card_category)?.apply {
            text = displayTag
        }
    }

    /**
     * Adds the premium overlay to the thumbnail image.
     * @param [video] Video to bind.
     */
    private fun setPremiumOverlay(video: Video) {
        val premiumOverlayColor = ContextCompat.getColor(view.context, R.color.ic_vid_premium_overlay_color)
        view.findViewById<ImageView>(R.id.vid_thumb_iv)?.apply {
            // A colour of 0 is still set for non-premium videos, so a recycled view does not keep
            // the previous item's premium overlay.
            val color = if (video.isPremium) premiumOverlayColor else 0
            setColorFilter(color)
        }
    }

    /**
     * Tints the play button and makes it play the video when clicked.
     * @param video Video
     */
    private fun setPlayButton(video: Video) {
        view.findViewById<ImageView>(R.id.vid_play_iv)?.apply {
            val playTintColor = ContextCompat.getColor(view.context, R.color.ic_vid_play_tint_color)
            setColorFilter(playTintColor)
            setOnClickListener {
                collection.playVideo(video)
            }
        }
    }

    /**
     * sets the video duration or LIVE if the video is active.
     * @param video Video
     */
    private fun setDuration(video: Video) {
        view.findViewById<TextView>(R.id.vid_duration)?.apply {
            // A live video shows the live label instead of its duration. A null duration sets null
            // text, which clears any value left from a previous bind.
            val text: CharSequence? = when {
                video.isLive -> {
                    view.context.getString(R.string.vid__duration_live_label)
                }
                else -> video.duration?.formatDurationInSeconds()
            }
            this.text = text
        }
    }

    /**
     * Sets the item width as a percentage of the screen width.
     * @param widthInPercentage Double
     */
    private fun setWidthInPercentage(widthInPercentage: Double) {

        // Exactly 1.0 leaves the layout params alone, so the width from the layout applies. Any
        // other value is a fraction of the screen width; for example, 0.8 on a 1080px-wide screen
        // gives 864px.
        when (widthInPercentage) {
            1.0 -> {
                // do nothing, default value
            }
            else -> {
                val params = view.layoutParams
                params.width = (view.context.getScreenWidth() * widthInPercentage).toInt()
            }
        }
    }

    private fun Context.getScreenWidth(): Int {
        val metrics = DisplayMetrics()
        // Throws ClassCastException when the view's context is not an Activity, so this holder
        // must be inflated with an Activity context whenever a width other than 1.0 is used.
        val windowManager = (this as Activity).windowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }
}
