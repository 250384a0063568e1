/*
 * Hosts the moments player in its own activity. On creation it sets orientation, wires back-press
 * and volume-key handlers, and shows a MomentsFragment unless one is being restored. It reads
 * MomentPlayerArgs from the intent extras, turns them into a MomentsConfig, and puts the fragment
 * in the container. A new intent repeats the same steps. Any exception while building the
 * transaction goes to BlazeSDK.globalThrowableCatcher.
 */
package com.ixsafen.blazesdk.features.moments.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import com.ixsafen.blazesdk.BindingVolumeKeyActivity
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.DeviceUtils
import com.ixsafen.blazesdk.FragmentContainerBinding
import com.ixsafen.blazesdk.FragmentContainerBindingInflater
import com.ixsafen.blazesdk.MomentPlayerArgs
import com.ixsafen.blazesdk.MomentsBackPressedCallback
import com.ixsafen.blazesdk.MomentsConfig
import com.ixsafen.blazesdk.MomentsFragment
import com.ixsafen.blazesdk.MomentsFragmentRefresher
import com.ixsafen.blazesdk.PlayerDismissType

/**
 * `MomentsActivity` represents an activity that can show Moments.
 * This activity ensures that there is at most one instance of `MomentsFragment` being displayed and
 * if the `MomentsFragment` was dismissed, it dismisses this Activity as well.
 */
internal class MomentsActivity : BindingVolumeKeyActivity<FragmentContainerBinding>(
    FragmentContainerBindingInflater.inflater,
) {

    // region Overriding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the user's rotation setting; every other device is locked to portrait.
        requestedOrientation =
            if (DeviceUtils.isTablet(this)) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        onBackPressedDispatcher.addCallback(this, MomentsBackPressedCallback(this))
        volumeKeyListener = MomentsFragmentRefresher(this)
        // After recreation the fragment manager restores the existing fragment, so showing it
        // again here would replace it with a fresh one.
        if (savedInstanceState == null) {
            showMomentsFragment()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keep the new intent as the current one before showing the fragment again
        setIntent(intent)
        showMomentsFragment()
    }

    override fun handleItem(action: PlayerDismissType): Boolean {
        // Only DISMISS_MOMENTS_PLAYER returns true; every other dismiss type returns false.
        return action == PlayerDismissType.DISMISS_MOMENTS_PLAYER
    }
    // endregion

    // region Fragment
    fun showMomentsFragment() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // With no extras, or no MomentPlayerArgs under the key, no replace is queued and the
            // empty transaction still commits, leaving the container unchanged.
            intent.extras?.let { extras ->
                val momentsActivityArgs =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        // The typed overload is used only above API 33; on 33 and below, the
                        // deprecated call plus a safe cast yields null for a missing or mistyped
                        // value.
                        extras.getParcelable(
                            "momentsActivityArgs",
                            MomentPlayerArgs::class.java,
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getParcelable("momentsActivityArgs") as? MomentPlayerArgs
                    }
                momentsActivityArgs?.let {
                    val momentsFragmentArgs = momentsActivityArgs.run {
                        MomentsConfig(
                            playerTheme = playerTheme,
                            widgetId = widgetId,
                            contentWidgetId = contentWidgetId,
                            analyticsLabel = analyticsLabel,
                            widgetType = widgetType,
                            eventStartTrigger = eventStartTrigger,
                            momentsAdsConfigType = momentsAdsConfigType,
                            momentId = momentId,
                            isMuted = isMuted,
                            cachingLevel = cachingLevel,
                            isFromWidget = isFromWidget,
                            isSilent = isSilent,
                        )
                    }
                    // Using replace rather than add removes whatever fragment is in the container,
                    // so at most one MomentsFragment is shown.
                    transaction.replace(
                        binding.fragmentContainer.id,
                        MomentsFragment::class.java,
                        bundleOf("moment_fragment_args" to momentsFragmentArgs),
                        null,
                    )
                }
            }
            // This commit is asynchronous, so the fragment appears after the current main-thread
            // work finishes.
            transaction.commit()
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
    // endregion

    public companion object
}
