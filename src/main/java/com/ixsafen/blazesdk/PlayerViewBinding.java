/*
 * View binding for blaze_layout_player_view, whose root element is itself the PlayerView, so
 * rootView and playerView hold the same view after inflate.
 */
package com.ixsafen.blazesdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class PlayerViewBinding implements ViewBinding {

    public final PlayerView rootView;

    public final PlayerView playerView;

    public PlayerViewBinding(PlayerView playerView, PlayerView playerView2) {
        this.rootView = playerView;
        this.playerView = playerView2;
    }

    public static PlayerViewBinding inflate(LayoutInflater layoutInflater) {
        // With a null parent the view is not attached, and the layout_ attributes of its XML root
        // are not turned into layout params.
        View inflate = layoutInflater.inflate(R.layout.blaze_layout_player_view, (ViewGroup) null, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // Requires the layout's root element to be a PlayerView.
        PlayerView playerView = (PlayerView) inflate;
        return new PlayerViewBinding(playerView, playerView);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public final PlayerView getRootView() {
        return this.rootView;
    }
}
