/*
 * Wraps a player placeholder model as one kind of playable item.
 */
package com.ixsafen.blazesdk

internal data class Placeholder(
    val placeholder: PlayerPlaceholderModel,
) : PlayableItemType()
