/*
 * Opens a URL, preferring a Custom Tab with the given toolbar colors, then a plain view intent,
 * and shows errorText as a short toast only when both launches throw.
 */
package com.belralin.icutils.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import com.belralin.icutils.utils.android.R

fun showWebLink(
    context: Context,
    url: String,
    @ColorInt toolbarColor: Int,
    @ColorInt secondaryToolbarColor: Int = toolbarColor,
    errorText: String = context.getString(R.string.chrome_failed_to_open),
) {
    // The parsed Uri is shared by both launch attempts.
    val uri = Uri.parse(url)

    // Try a custom tab first, then any app handling the view intent, then show the error.
    try {
        CustomTabsIntent.Builder()
            .setUrlBarHidingEnabled(true)
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(toolbarColor)
                    .setSecondaryToolbarColor(secondaryToolbarColor)
                    .build()
            )
            .build()
            .apply {
                // Adds a referrer Uri built from the calling app's package name.
                intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("2//${context.packageName}"))
            }
            .launchUrl(context, uri)
        // Returning here keeps a successful Custom Tab launch from also opening the fallback.
        return
    } catch (_: Throwable) {
    }

    try {
        // Any throwable, such as no activity handling the intent, falls through to the toast.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        return
    } catch (_: Throwable) {
    }

    Toast.makeText(context, errorText, Toast.LENGTH_SHORT).show()
}
