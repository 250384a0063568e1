/*
 * Lets VideosView set the adapter's fanscore bar click listener through a setter call.
 */
package com.cysanix.video.ui.common

import com.cysanix.fs.bar.core.network.model.BarModel

/** The setter form VideosView calls. */
internal fun VideoRecyclerViewAdapter.setFanscoreBarClickListener(listener: ((BarModel.Type) -> Unit)?) {
    // Passing null clears the listener.
    fanscoreBarClickListener = listener
}
