package com.belralin.icutils.utils

import android.view.View

/** VISIBLE when [visible], else GONE. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Runs [block] on this view's thread after [delay] milliseconds. */
fun View.withDelay(delay: Long, block: () -> Unit) {
    postDelayed(block, delay)
}
