/*
 * Abstract base for a playable item's type; the int is ignored.
 */
package com.ixsafen.blazesdk;

public abstract class PlayableItemType {

    public PlayableItemType(int i) {
        this();
    }

    public PlayableItemType() {
    }

}
