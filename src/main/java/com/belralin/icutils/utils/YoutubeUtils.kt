/*
 * Opens the video's YouTube watch URL through an ACTION_VIEW intent; any exception, such as no
 * handling activity, goes to onError.
 */
package com.belralin.icutils.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

fun openYoutubeVideo(context: Context, videoId: String, onError: (Throwable) -> Unit) {
    runCatching {
        val url = "https://www.youtube.com/watch?v=$videoId"
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }.onFailure(onError)
}
