/*
 * Ad playback listener that closes the moments fragment with the SWIPE exit trigger when an ad
 * starts; onAdFinished does nothing.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.core.analytics.enums.EventExitTrigger;

public final class SwipeExitListener implements AdPlaybackListener {
    public final MomentsFragment fragment;

    public SwipeExitListener(MomentsFragment momentsFragment) {
        this.fragment = momentsFragment;
    }

    @Override // com.ixsafen.blazesdk.AdPlaybackListener
    public final void onAdFinished() {
    }

    @Override // com.ixsafen.blazesdk.AdPlaybackListener
    public final void onAdStarted() {
        // getClass throws NullPointerException if the fragment has no player view model, so the
        // close below is then not reached.
        this.fragment.getPlayerViewModel().getClass();
        this.fragment.closeWithTrigger(EventExitTrigger.SWIPE);
    }
}
