/*
 * Coroutine exception handler that behaves like CoroutineThrowableHandler: each exception goes to
 * the catcher from BlazeSDK.INSTANCE with null as the second argument, and the context is ignored.
 */
package com.ixsafen.blazesdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class GlobalCoroutineExceptionHandler extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {


    public GlobalCoroutineExceptionHandler(final CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(final CoroutineContext context, final Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
