package com.ixsafen.blazesdk

internal class BlockUserInteractionLambda(val `this$0`: StoriesFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(p1: Boolean) {
        `this$0`.binding?.let { holder ->
            if (p1) {
                makeVisible(holder.blazeStoriesBlockUserInteraction)
                // An empty click listener makes the overlay clickable, so taps stop there instead
                // of reaching views beneath.
                holder.blazeStoriesBlockUserInteraction.setOnClickListener { /* no-op to eat event */ }
            } else {
                makeGone(holder.blazeStoriesBlockUserInteraction)
            }
        }
    }
}
