/*
 * Handles a broadcast carrying Intent.EXTRA_CHOSEN_COMPONENT, as the share chooser sends once a
 * target is picked, and forwards one BroadcastShare to the tracker. The chosen component,
 * flattened to short form, becomes the target, or "Unknown" when it is absent.
 */
package com.cysanix.fanscore2.analytics

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.models.BroadcastShare

class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val chosenComponent: ComponentName? = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

        val flattenedComponent = chosenComponent?.flattenToShortString()

        val sharedTo = flattenedComponent ?: "Unknown"

        // With no description extra, "predictor_share" is used. With no text extra, an empty
        // string is used.
        val contentDescription = intent?.getStringExtra(EXTRA_CONTENT_DESCRIPTION) ?: "predictor_share"
        val shareText = intent?.getStringExtra(EXTRA_SHARE_TEXT) ?: ""

        Tracker.trackingBroadcaster.sendBroadcast(BroadcastShare(shareText, sharedTo, contentDescription, ""))
    }

    companion object {
        const val EXTRA_SHARE_TEXT = "share_text"
        const val EXTRA_CONTENT_DESCRIPTION = "content_description"
    }

}
