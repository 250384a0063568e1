/*
 * Coroutine exception handler that hands every uncaught coroutine exception to the SDK's global
 * throwable catcher.
 */
package com.ixsafen.blazesdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {
    public CoroutineErrorHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The coroutine context is ignored, and null is passed as the catcher's second argument.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(
                exception, null);
    }
}
