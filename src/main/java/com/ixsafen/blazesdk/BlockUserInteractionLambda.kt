package com.ixsafen.blazesdk

internal class BlockUserInteractionLambda(private val fragment: StoriesFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(p1: Boolean) {
        fragment.binding?.let { holder ->
            if (p1) {
                holder.blazeStoriesBlockUserInteraction.makeVisible()
                // An empty click listener makes the overlay clickable, so taps stop there instead
                // of reaching views beneath.
                holder.blazeStoriesBlockUserInteraction.setOnClickListener { /* no-op to eat event */ }
            } else {
                holder.blazeStoriesBlockUserInteraction.makeGone()
            }
        }
    }
}
