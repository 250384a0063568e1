/*
 * Reacts to the moments player's overlay state for a MomentsFragment. The start state and any
 * unlisted state do nothing. The none state shows the first-time slide, bound to the player theme,
 * and wires its call-to-action to emit an event. The end state hides that slide and sets up
 * playback in order: player type, keep-screen-on flag, broadcaster, view pager, a player if none
 * is held, then media preparation or ad loading. Failures inside the try blocks go to
 * BlazeSDK.globalThrowableCatcher and are not rethrown, so the steps after them still run.
 */
package com.ixsafen.blazesdk

import android.media.AudioManager
import android.view.View
import android.view.WindowManager
import com.ixsafen.blazesdk.DeviceUtils.getRingerMode
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeMomentsAdsConfigType

/** The moments player's overlay state, as its handler names it. */
internal typealias MomentsState = PlayerOverlayState

/**
 * Handles [MomentsState] changes for [MomentsFragment].
 */
internal class MomentsStateHandlerLambda(private val presenter: MomentsFragment) {

    suspend operator fun invoke(state: MomentsState) {
        when (state) {
            StartStateSingleton.instance -> {}
            NoneStateSingleton.instance -> {
                with(presenter) {
                    // With a null binding the slide is neither bound nor shown; a failure while
                    // binding it or wiring its click is reported and swallowed.
                    try {
                        val config =
                            FirstTimeSlideState(firstTimeSlide = fragmentArgs?.playerTheme?.firstTimeSlide)
                        binding?.apply {
                            blazeMomentsFirstTimeSlide.bind(config)
                            blazeMomentsFirstTimeSlide.let(::makeVisible)
                            blazeMomentsFirstTimeSlide.setOnFirstTimeSlideCtaClicked(
                                EmitMomentEventLambda(presenter)
                            )
                        }
                    } catch (throwable: Throwable) {
                        BlazeSDK.globalThrowableCatcher(throwable, null)
                    }
                }
            }

            EndStateSingleton.instance -> {
                with(presenter) {
                    binding?.blazeMomentsFirstTimeSlide?.visibility = View.GONE

                    setPlayerType(BlazePlayerType.MOMENTS)
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    try {
                        // The broadcaster is set before the player creation below because
                        // createPlayer is called on it; if it stays null, playerHolder stays null
                        // too.
                        playerViewModel.broadcaster = playerFactory
                    } catch (throwable: Throwable) {
                        BlazeSDK.globalThrowableCatcher(throwable, null)
                    }

                    setupViewPager()

                    // Create and attach a player only when the view is bound and no player exists yet
                    if (binding != null && playerViewModel.playerHolder == null) {
                        // A silent ringer forces mute, and with no context the ringer counts as
                        // not silent.
                        val volumeMuted = context?.let {
                            getRingerMode(it) == AudioManager.RINGER_MODE_SILENT
                        } ?: false
                        try {
                            if (playerViewModel.playerHolder.isNull()) {
                                playerViewModel.playerHolder =
                                    playerViewModel.broadcaster?.createPlayer(PlayerConfig(true))
                            }
                            // Mutes when the ringer is silent or the stored mute value is true,
                            // and a null stored value counts as muted. For example, a normal
                            // ringer with no stored value still gives muted.
                            playerViewModel.setVolumeMuted(
                                volumeMuted || (playerViewModel.isVolumeMuted.value ?: true))
                        } catch (throwable: Throwable) {
                            BlazeSDK.globalThrowableCatcher(throwable, null)
                        }

                        // Attaches the held player when one exists, and otherwise falls back to
                        // the parameterless attach.
                        playerViewModel.playerHolder?.let {
                            playerController().attachPlayer(playerHolder = it)
                        } ?: playerController().attachPlayer()
                    }

                    val momentsAdsConfigType: BlazeMomentsAdsConfigType =
                        fragmentArgs?.momentsAdsConfigType ?: BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG
                    // When both a screen change reason and a current playable exist, the current
                    // entry is prepared again with ads and flagged as a screen change; otherwise
                    // only ads are loaded.
                    if (playerViewModel.screenChangeReason.isNotNull() &&
                        playerViewModel.currentPlayable.isNotNull()
                    ) {
                        playerViewModel.basePrepareMediaFor(
                            entry = playerViewModel.currentPlayable,
                            loadAds = true,
                            screenChangeAction = true
                        )
                    } else {
                        try {
                            // A started player loads ads for the move from currentEntryId to
                            // getEntryId(), while a fresh one loads default ads; both run through
                            // safeViewModelScopeIO with the config chosen above.
                            if (playerViewModel.hasStarted) {
                                val oldEntryId = playerViewModel.currentEntryId
                                val newEntryId = playerViewModel.getEntryId()
                                try {
                                    playerViewModel.safeViewModelScopeIO {
                                        playerViewModel.loadAdsForEntry(
                                            oldEntryId = oldEntryId,
                                            newEntryId = newEntryId,
                                            adsConfigType = momentsAdsConfigType
                                        )
                                    }
                                } catch (throwable: Throwable) {
                                    BlazeSDK.globalThrowableCatcher(throwable, null)
                                }
                            } else {
                                try {
                                    playerViewModel.safeViewModelScopeIO {
                                        playerViewModel.loadDefaultAds(momentsAdsConfigType)
                                    }
                                } catch (throwable: Throwable) {
                                    BlazeSDK.globalThrowableCatcher(throwable, null)
                                }
                            }
                        } catch (throwable: Throwable) {
                            BlazeSDK.globalThrowableCatcher(throwable, null)
                        }
                    }
                }
            }

            else -> Unit
        }
    }
}
