package com.ixsafen.blazesdk

/**
 * Comparator for diffing two [WidgetState] items.
 * Two [Loaded] items are never treated as the same item.
 */
private object ItemDiffComparator
    : (WidgetState, WidgetState) -> Boolean {

    override fun invoke(oldItem: WidgetState, newItem: WidgetState): Boolean {
        // Loaded pairs always differ. Error states match on equal error, and all other states on
        // runtime class alone.
        return if (oldItem is Loaded && newItem is Loaded) {
            false
        } else {
            if (oldItem is BlazeErrorState && newItem is BlazeErrorState) {
                oldItem.error == newItem.error
            } else {
                oldItem.javaClass == newItem.javaClass
            }
        }
    }
}
