/*
 * Turns a media3 PlaybackException into a PlayerState on the player view model and, in most cases,
 * an error event to the global events listener. The exception's code selects the branch. Any
 * branch that does not overwrite the defaults FAILED_TO_LOAD_VIDEO_ASSET and STATE_ERROR_UNKNOWN
 * keeps them.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.PlaybackException
import com.ixsafen.blazesdk.core.models.BlazeResult
import java.util.Date

internal class PlayerErrorMapper(private val player: PlayerViewModel) :
    Function1<PlaybackException, Unit> {

    override fun invoke(exoPlaybackException: PlaybackException) {

        var errorCode = ErrorCode.FAILED_TO_LOAD_VIDEO_ASSET
        var newPlayerState: PlayerState = PlayerState.STATE_ERROR_UNKNOWN
        var notifyGeneralEvent = true
        when (exoPlaybackException.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> {
                errorCode = ErrorCode.NO_INTERNET_CONNECTION
                // Network failures are also passed to the throwable catcher, on top of the general
                // error event sent below.
                BlazeSDK.globalThrowableCatcher.invoke(
                    throwable = NoInternetConnectionException(),
                    blazeInternalError = BlazeInternalError(
                        errorDomain = ErrorDomain.PLAYER,
                        code = errorCode,
                        message = "No internet connection."
                    )
                )
                newPlayerState = PlayerState.STATE_ERROR_INTERNET_CONNECTION
            }

            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                // When isNull() returns false for the expiry time, the error counts as an expired
                // asset only while that time is still after now. A missing playable gives false.
                // Otherwise the default code and state stay, and the general event is still sent.
                var shouldSendEvent = true
                if (!player.currentPlayable?.assetsExpiryTime.isNull()) {
                    shouldSendEvent = player.currentPlayable?.assetsExpiryTime?.after(Date()) ?: false
                }
                if (shouldSendEvent) {
                    errorCode = ErrorCode.EXPIRED_ASSET
                    newPlayerState = PlayerState.STATE_ERROR_ASSET_EXPIRY
                }
            }

            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                // A missing image file gets an image-specific state and sends no general event.
                // Missing files of other content keep the defaults.
                if (player.currentPlayable?.content is ImageItem) {
                    notifyGeneralEvent = false
                    newPlayerState = PlayerState.STATE_ERROR_IMAGE
                }
            }

            else -> {
                newPlayerState = PlayerState.STATE_ERROR_UNKNOWN
            }
        }

        // The status is set before the event is dispatched.
        player.playerStatus.value = newPlayerState

        if (notifyGeneralEvent) {
            BlazeSDK.globalEventsListener.invoke(
                BlazeResult.Error(
                    errorDomain = ErrorDomain.PLAYER,
                    code = errorCode,
                    message = exoPlaybackException.message,
                    throwable = exoPlaybackException
                )
            )
        }
    }
}
