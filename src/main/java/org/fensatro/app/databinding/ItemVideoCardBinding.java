/*
 * Binds the video card layout, whose root is a MaterialCardView with no bound children. inflate
 * creates the card, attaches it to the parent only when asked, and passes it to bind for the cast
 * and wrapping.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import org.fensatro.app.R;

/**
 * ViewBinding class for the video card
 */

public final class ItemVideoCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemVideoCardBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the later addView is the only attachment; that call requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a MaterialCardView.
    return new ItemVideoCardBinding((MaterialCardView) rootView);
  }
}
