/*
 * Coroutine exception handler registered under the key given to its constructor. Each uncaught
 * coroutine exception goes to the BlazeSDK singleton's global throwable catcher with null as the
 * second argument; the coroutine context is not used.
 */
package com.ixsafen.blazesdk;

import androidx.annotation.NonNull;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SdkDefaultExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public SdkDefaultExceptionHandler(@NonNull CoroutineExceptionHandler.Key key) {
        super(key);
    }

    @Override
    public void handleException(@NonNull CoroutineContext context, @NonNull Throwable exception) {
        BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
