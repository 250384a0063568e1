package com.ixsafen.blazesdk

import coil.request.ErrorResult
import coil.request.ImageRequest

/** Reports a moment's preview image that fails to load. */
internal class PreviewImageListener : ImageRequest.Listener {
    override fun onError(request: ImageRequest, result: ErrorResult) {
        BlazeSDK.globalThrowableCatcher(result.throwable, null)
    }
}
