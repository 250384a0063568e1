/*
 * Wraps a list-item layout whose root is a CompactMatchCard and that exposes no child views, so
 * the binding only carries that root. Either inflate overload builds the view and passes it to
 * bind, which checks it for null and casts it.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;
import org.fensatro.app.features.main.match.compact.CompactMatchCard;

public final class ItemCompactMatchCardBinding implements ViewBinding {
  @NonNull
  private final CompactMatchCard rootView;

  private ItemCompactMatchCardBinding(@NonNull CompactMatchCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CompactMatchCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCompactMatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompactMatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the CompactMatchCard root. attachToParent true
    // then adds it to parent, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_compact_match_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCompactMatchCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException.
    return new ItemCompactMatchCardBinding((CompactMatchCard) rootView);
  }
}
