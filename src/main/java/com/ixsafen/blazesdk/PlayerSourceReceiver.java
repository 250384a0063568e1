/*
 * Broadcast receiver bound to one action name, one player source delegate and one error-domain
 * handler, all fixed at construction. On each broadcast it passes those three, plus the intent and
 * the SDK's current activity or application context, to PlayerEventDispatcher.handleBroadcast.
 */
package com.ixsafen.blazesdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixsafen.blazesdk.core.delegates.BlazePlayerSourceDelegate;

/**
 * Forwards received broadcasts to {@link PlayerEventDispatcher}.
 */
public final class PlayerSourceReceiver extends BroadcastReceiver {

    public final String actionName;

    public final BlazePlayerSourceDelegate sourceDelegate;

    public final ErrorDomain eventHandler;

    public PlayerSourceReceiver(
            String actionName,
            BlazePlayerSourceDelegate sourceDelegate,
            ErrorDomain eventHandler
    ) {
        this.actionName = actionName;
        this.sourceDelegate = sourceDelegate;
        this.eventHandler = eventHandler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The Context passed to onReceive is not used; the SDK's own context is passed instead.
        // Any Throwable, including errors, is caught so that nothing escapes onReceive.
        try {
            PlayerEventDispatcher.INSTANCE.handleBroadcast(
                    actionName,
                    sourceDelegate,
                    eventHandler,
                    intent,
                    BlazeSDK.INSTANCE.getCurrActivityOrApplicationContext()
            );
        } catch (Throwable thr) {
            // Report to the SDK's global catcher
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher().invoke(thr, null);
        }
    }
}
