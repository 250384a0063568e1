/*
 * Coroutine exception handler matching GlobalExceptionHandler and SdkExceptionHandler. It hands
 * every uncaught throwable to the SDK's global throwable catcher with null as the second argument
 * and ignores the coroutine context.
 */
package com.ixsafen.blazesdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ThrowableCatcherHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(th, null);
    }

    public ThrowableCatcherHandler(CoroutineExceptionHandler.Key key) {
        super(key);
    }
}
