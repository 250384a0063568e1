/*
 * Wraps a card layout whose root is a MaterialCardView and that exposes no child views, so the
 * binding carries only that root. Both inflate overloads create the card and pass it to bind,
 * which checks it against null and casts it.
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

public final class ItemExtendedArticleCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemExtendedArticleCardBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedArticleCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedArticleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the card rather than the parent. It is attached by addView only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_extended_article_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedArticleCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialCardView.
    return new ItemExtendedArticleCardBinding((MaterialCardView) rootView);
  }
}
