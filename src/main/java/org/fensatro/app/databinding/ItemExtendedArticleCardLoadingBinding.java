/*
 * Wraps a layout consisting of a single ImageView root with no named children. Either inflate
 * overload creates the image and hands it to bind, which only rejects null and casts, so getRoot
 * is the single handle.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

public final class ItemExtendedArticleCardLoadingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemExtendedArticleCardLoadingBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExtendedArticleCardLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExtendedArticleCardLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ImageView unattached. With attachToParent true, it is then added to parent,
    // which must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_extended_article_card_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExtendedArticleCardLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    return new ItemExtendedArticleCardLoadingBinding((ImageView) rootView);
  }
}
