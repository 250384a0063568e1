package com.ixsafen.blazesdk

/** The moments player's page views hand taps on a moment (like, share, CTA, play/pause) to it. */
internal interface MomentPlayerListener {
    fun onCtaClicked(playable: BlazePlayableItem)
    fun shareMoment()
    fun onMomentLikeClicked(likeable: Likeable)
    fun setPlaying(isPlaying: Boolean)
}

/** What a like applies to: the moments model marks itself with [BlazeMarkerInterface]. */
internal typealias Likeable = BlazeMarkerInterface
