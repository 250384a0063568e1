/*
 * Coil image-request listener that acts only on failure. Cancel, start and success do nothing. An
 * error is reported to the SDK's global events listener as a BlazeResult.Error in the PLAYER
 * domain with code FAILED_TO_LOAD_IMAGE_ASSET.
 */
package com.ixsafen.blazesdk;

import coil.request.ErrorResult;
import coil.request.ImageRequest;
import coil.request.SuccessResult;

import com.ixsafen.blazesdk.core.models.BlazeResult;

public final class ImageLoadErrorListener implements ImageRequest.Listener {
    @Override // coil.request.ImageRequest.Listener
    public final void onCancel(ImageRequest imageRequest) {
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onStart(ImageRequest imageRequest) {
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onSuccess(ImageRequest imageRequest, SuccessResult successResult) {
    }

    @Override // coil.request.ImageRequest.Listener
    public final void onError(ImageRequest imageRequest, ErrorResult errorResult) {
        // The throwable's message becomes the error text, so it is null when the throwable carries
        // no message.
        BlazeSDK.INSTANCE.getGlobalEventsListener$blazesdk_release().invoke(new BlazeResult.Error(ErrorDomain.PLAYER, ErrorCode.FAILED_TO_LOAD_IMAGE_ASSET, errorResult.getThrowable().getMessage(), null));
    }
}
