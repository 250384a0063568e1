/*
 * Coroutine exception handler that forwards any uncaught exception to the SDK-wide throwable
 * catcher, ignoring the context.
 */
package com.ixsafen.blazesdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalExceptionHandler2 extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {
    public GlobalExceptionHandler2(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // The second argument to the catcher is always null here.
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(
                exception, null);
    }
}
