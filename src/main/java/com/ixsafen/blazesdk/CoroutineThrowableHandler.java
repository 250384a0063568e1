/*
 * Coroutine exception handler that passes each exception it receives, with null as the second
 * argument, to the catcher held by BlazeSDK.INSTANCE; the coroutine context argument goes unused.
 */
package com.ixsafen.blazesdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineThrowableHandler extends AbstractCoroutineContextElement
        implements CoroutineExceptionHandler {


    public CoroutineThrowableHandler(final CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public final void handleException(final CoroutineContext context, final Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
