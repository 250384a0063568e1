/*
 * Contract for exposing a media3 PlayerView, a prepare step and a playback-listener setter.
 */
package com.ixsafen.blazesdk;

import androidx.media3.ui.PlayerView;

public interface PlayerHost {
    PlayerView getView();

    void prepare();

    void setPlaybackListener(PlayerWrapper playerWrapper);
}
