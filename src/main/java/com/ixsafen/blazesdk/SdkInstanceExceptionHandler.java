/*
 * Coroutine exception handler that reports through the BlazeSDK instance given at construction,
 * not the singleton. Each uncaught exception goes to that instance's global throwable catcher with
 * null as the second argument.
 */
package com.ixsafen.blazesdk;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SdkInstanceExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    public final BlazeSDK sdk;
    
    public SdkInstanceExceptionHandler(CoroutineExceptionHandler.Key key, BlazeSDK sdk) {
        super(key);
        this.sdk = sdk;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        sdk.getGlobalThrowableCatcher$blazesdk_release().invoke(exception, null);
    }
}
