/*
 * Opens the stories activity with its arguments under the "StoriesActivityArgs" extra, bringing an
 * already running instance to the front instead of stacking a new one. The moments player is
 * dismissed after the start call.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity

internal object StoriesActivityLauncher {
    fun startStoriesActivity(context: Context, args: StoriesActivityArgs) {
        context.startActivity(Intent(context, StoriesActivity::class.java)
            .putExtra("StoriesActivityArgs", args)
            .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
        BlazeSDK.dismissMomentsPlayer()
    }
}

/** The launch under the parameter name the widgets pass. */
internal fun StoriesActivityLauncher.startStoriesActivity(context: Context, activityArgs: StoriesActivityArgs) =
    startStoriesActivity(context, args = activityArgs)
