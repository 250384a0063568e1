/*
 * Catches exceptions left unhandled in coroutines using this context element and hands each one to
 * BlazeSDK's global throwable catcher, with null as the second argument and the context ignored.
 */
package com.ixsafen.blazesdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalExceptionHandlerB extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public GlobalExceptionHandlerB(CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext context, Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
