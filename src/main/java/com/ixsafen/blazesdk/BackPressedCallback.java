/*
 * The callback is enabled from construction and its handler does nothing, so each back press is
 * consumed without effect until the callback is disabled.
 */
package com.ixsafen.blazesdk;

import androidx.activity.OnBackPressedCallback;

public final class BackPressedCallback extends OnBackPressedCallback {
    public BackPressedCallback() {
        super(true);
    }

    @Override
    public void handleOnBackPressed() {
        // Swallows back presses while enabled
    }
}
