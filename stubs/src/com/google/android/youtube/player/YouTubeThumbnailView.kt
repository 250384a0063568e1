/*
 * Stand-in for the YouTube Android Player API's YouTubeThumbnailView (the jar is served by no
 * registry): an ImageView that reports its initialisation to the listener it is given.
 */
package com.google.android.youtube.player

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class YouTubeThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ImageView(context, attrs) {

    interface OnInitializedListener {
        fun onInitializationSuccess(view: YouTubeThumbnailView)
        fun onInitializationFailure(view: YouTubeThumbnailView, result: YouTubeInitializationResult)
    }

    fun initialize(developerKey: String, listener: OnInitializedListener) {
        val result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(context)
        if (developerKey.isNotEmpty() && result == YouTubeInitializationResult.SUCCESS) {
            listener.onInitializationSuccess(this)
        } else {
            listener.onInitializationFailure(this, result)
        }
    }
}
