/*
 * Hosts the stories player screen by reading StoriesActivityArgs from the launching intent,
 * copying them into StoriesFragmentArgs and putting a StoriesFragment into the binding's fragment
 * container. onCreate fixes the orientation, registers back and volume-key handling, and shows the
 * fragment only on a fresh start, since a recreated activity gets its fragment back from the
 * fragment manager. onNewIntent swaps in the new intent and replaces the shown fragment with one
 * built from the new arguments.
 */
package com.ixsafen.blazesdk.features.stories.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.ixsafen.blazesdk.BindingVolumeKeyActivity
import com.ixsafen.blazesdk.CoordinatorFragmentBinding
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.DeviceUtils
import com.ixsafen.blazesdk.PlayerDismissType
import com.ixsafen.blazesdk.StoriesActivityArgs
import com.ixsafen.blazesdk.StoriesBackPressedCallback
import com.ixsafen.blazesdk.StoriesFirstFragmentNotifier
import com.ixsafen.blazesdk.StoriesFragment
import com.ixsafen.blazesdk.StoriesFragmentArgs

internal class StoriesActivity : BindingVolumeKeyActivity<CoordinatorFragmentBinding>(
    bindingInflater = CoordinatorFragmentBinding::inflate
) {

    private fun launchStoriesFragment() {
        // If the extras are missing, or hold no StoriesActivityArgs under this key, the chain
        // yields null and no fragment is shown.
        intent.extras
            ?.let { bundle ->
                if (Build.VERSION.SDK_INT > 33) {
                    bundle.getParcelable("StoriesActivityArgs", StoriesActivityArgs::class.java)
                } else {
                    bundle.getParcelable<Parcelable>("StoriesActivityArgs") as? StoriesActivityArgs
                }
            }
            ?.let { activityArgs ->
                val fragmentArgs = StoriesFragmentArgs(
                    storyStartTrigger = activityArgs.storyStartTrigger,
                    theme = activityArgs.theme,
                    widgetType = activityArgs.widgetType,
                    entryId = activityArgs.entryId,
                    broadcasterId = activityArgs.broadcasterId,
                    analyticsLabel = activityArgs.analyticsLabel,
                    widgetCachingLevel = activityArgs.widgetCachingLevel,
                    isSingleStory = activityArgs.isSingleStory,
                    pageId = activityArgs.pageId,
                    storyId = activityArgs.storyId,
                    storiesAdsConfigType = activityArgs.storiesAdsConfigType,
                    shouldClearRepoAfterSessionEnd = activityArgs.shouldClearRepoAfterSessionEnd
                )
                // A failed transaction, for example a commit after the state has been saved, is
                // passed to the SDK-wide catcher instead of crashing the host app.
                runCatching {
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            binding.fragmentContainer.id,
                            StoriesFragment::class.java,
                            bundleOf("storiesFragmentArgs" to fragmentArgs)
                        )
                        .commit()
                }.onFailure {
                    BlazeSDK.globalThrowableCatcher.invoke(it, null)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tablets follow the user's rotation setting, while phones stay locked to portrait.
        requestedOrientation =
            if (DeviceUtils.isTablet(this)) {
                ActivityInfo.SCREEN_ORIENTATION_USER
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        onBackPressedDispatcher.addCallback(
            owner = this,
            onBackPressedCallback = StoriesBackPressedCallback(this)
        )

        volumeKeyListener = StoriesFirstFragmentNotifier(this)
        // On recreation the fragment manager has already restored the fragment, and a second
        // replace would restart the player.
        if (savedInstanceState == null) {
            launchStoriesFragment()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // The intent is set before launching because launchStoriesFragment reads the activity's
        // intent property, not the parameter.
        this.intent = intent
        launchStoriesFragment()
    }

    /**
     * Returns true only for DISMISS_STORIES_PLAYER; every other dismiss type is reported as not
     * handled here.
     */
    override fun handleItem(action: PlayerDismissType): Boolean = action == PlayerDismissType.DISMISS_STORIES_PLAYER

    companion object {
        const val DEFAULT_ID = 0
    }
}
