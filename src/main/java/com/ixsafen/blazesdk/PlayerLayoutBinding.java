/*
 * Holds a ConstraintLayout root and its media3 PlayerView as typed fields; it offers no inflate or
 * bind helpers, so callers construct it directly.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

public final class PlayerLayoutBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final PlayerView playerView;

  public PlayerLayoutBinding(final ConstraintLayout root,
      final PlayerView playerView) {
    this.root = root;
    this.playerView = playerView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
