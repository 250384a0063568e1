/*
 * Bundles a moment player theme with weak references to a fragment activity and one of its views,
 * so holding this object does not keep either alive.
 */
package com.ixsafen.blazesdk

import android.view.View

import androidx.core.graphics.Insets
import androidx.fragment.app.FragmentActivity

import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme

import java.lang.ref.WeakReference

class ActivityViewRef(
    activity: FragmentActivity,
    view: View,
    playerTheme: MomentPlayerTheme,
    flag: Boolean,
) {
    val theme: MomentPlayerTheme = playerTheme
    val activityRef = WeakReference(activity)
    val viewRef = WeakReference(view)
    /**
     * Starts at zero on every side until a caller assigns real insets.
     */
    var insets: Insets = Insets.NONE
}
