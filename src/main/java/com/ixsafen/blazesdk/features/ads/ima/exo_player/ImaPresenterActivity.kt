/*
 * Full-screen activity that plays IMA ads through a player created by its view model. On creation
 * it copies the launch arguments from the intent into the view model and the shared mute state,
 * observes ad events and errors, and sends volume keys to a mute toggle. It then attaches the
 * player to the layout's player view. Pause and resume stop and restart that same player.
 */
package com.ixsafen.blazesdk.features.ads.ima.exo_player

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.media3.common.AdViewProvider
import com.ixsafen.blazesdk.AdsPlayerViewModel
import com.ixsafen.blazesdk.BackPressedCallback
import com.ixsafen.blazesdk.BindingVolumeKeyActivity
import com.ixsafen.blazesdk.DeviceUtils
import com.ixsafen.blazesdk.ImaAdErrorListener
import com.ixsafen.blazesdk.ImaAdEventListener
import com.ixsafen.blazesdk.ImaMuteToggleListener
import com.ixsafen.blazesdk.ImaPresenterActivityArgs
import com.ixsafen.blazesdk.ImaPresenterBindingInflater
import com.ixsafen.blazesdk.MuteHelper
import com.ixsafen.blazesdk.PlayerDismissType
import com.ixsafen.blazesdk.PlayerLayoutBinding
import com.ixsafen.blazesdk.R
import com.ixsafen.blazesdk.isNotNull

internal class ImaPresenterActivity :
    BindingVolumeKeyActivity<PlayerLayoutBinding>(
        bindingInflater = ImaPresenterBindingInflater.instance,
    ) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: AdsPlayerViewModel by viewModels<AdsPlayerViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance calls finish(), but the setup steps below still run for it.
        if (savedInstanceState.isNotNull()) {
            finish()
        }
        // set portrait mode for phones, and the user's orientation for tablets
        requestedOrientation =
            if (DeviceUtils.isTablet(this)) ActivityInfo.SCREEN_ORIENTATION_USER else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        onBackPressedDispatcher.addCallback(this, BackPressedCallback())

        // Above TIRAMISU the typed getParcelableExtra overload is used. Otherwise the untyped
        // overload is used with a safe cast, so an extra of another type gives null and the
        // argument block is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("ima_presenter_activity_args", ImaPresenterActivityArgs::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("ima_presenter_activity_args") as? ImaPresenterActivityArgs
        }?.let { args ->
            viewModel.apply {
                adContent = args.externalContentToShow
                momentId = args.entryId
                storyId = args.analyticsLabelExpressionRepresentation
                itemId = args.sessionId
                widgetType = args.widgetType
                sourceId = args.storyId
                cacheKey = args.storyTitle
            }
            // The initial mute state goes to the shared MuteHelper value, not to the view model.
            MuteHelper.isMuted.value = args.isMutedInitialState
        }

        viewModel.adEvents.observe(this, ImaAdEventListener(this))
        viewModel.adErrors.observe(this, ImaAdErrorListener(this))
        volumeKeyListener = ImaMuteToggleListener(this)
        // This runs after the arguments have been copied into the view model that creates the
        // player.
        bindPlayer()
    }

    override fun onPause() {
        super.onPause()
        viewModel.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.player?.play()
    }

    /**
     * Returns true for every dismiss type and does nothing else.
     */
    override fun handleItem(action: PlayerDismissType): Boolean {
        return true
    }

    fun bindPlayer() {
        // The AdViewProvider returns the player view as the view group the player uses for ad UI.
        binding.playerView.setPlayer(viewModel.createPlayer(AdViewProvider { binding.playerView }))
    }

    override fun finish() {
        super.finish()
        // The fade animations are set after super.finish(), so they apply on every path that
        // closes the activity.
        overridePendingTransition(
            R.anim.blaze_anim_ima_fade_in,
            R.anim.blaze_anim_ima_fade_out,
        )
    }
}
