/*
 * Starts MomentsActivity with the player arguments under the extra key momentsActivityArgs, and
 * the activity must read them back under that same key.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ixsafen.blazesdk.features.moments.ui.MomentsActivity

/** Opens the moments player on [MomentPlayerArgs]. */
internal object MomentPlayerLauncher {
    fun launch(context: Context, args: MomentPlayerArgs) {
        val intent = Intent(context, MomentsActivity::class.java).putExtra("momentsActivityArgs", args)
        // A context that is not an Activity has no task to start into, so it needs a new one.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun start(context: Context, momentPlayerArgs: MomentPlayerArgs) = launch(context, momentPlayerArgs)
}
