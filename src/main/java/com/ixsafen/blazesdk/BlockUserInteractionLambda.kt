/*
 * Shows or hides the fragment's blazeStoriesBlockUserInteraction overlay according to the flag.
 */
package com.ixsafen.blazesdk

internal class BlockUserInteractionLambda(val fragment: StoriesFragment) : suspend (Boolean) -> Unit {

    override suspend fun invoke(shouldBlock: Boolean) {
        // Does nothing while binding is null.
        fragment.binding?.let { holder ->
            if (shouldBlock) {
                makeVisible(holder.blazeStoriesBlockUserInteraction)
                // The empty listener makes the overlay take taps so they do not reach views behind
                // it.
                holder.blazeStoriesBlockUserInteraction.setOnClickListener { /* no-op to eat event */ }
            } else {
                makeGone(holder.blazeStoriesBlockUserInteraction)
            }
        }
    }
}
