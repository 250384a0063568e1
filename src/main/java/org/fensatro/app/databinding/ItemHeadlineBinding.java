/*
 * Binds a layout with a FrameLayout root that holds a HeadlineView and a loading ImageView. Both
 * inflate overloads create the root and pass it to bind. bind finds the two children by ID and
 * builds the binding only if both exist, otherwise it throws an exception naming the missing one.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.features.main.media.headline.HeadlineView;

public final class ItemHeadlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HeadlineView headlineView;

  @NonNull
  public final ImageView loadingImageView;

  private ItemHeadlineBinding(@NonNull FrameLayout rootView, @NonNull HeadlineView headlineView, @NonNull ImageView loadingImageView) {
    this.rootView = rootView;
    this.headlineView = headlineView;
    this.loadingImageView = loadingImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the FrameLayout root unattached. With attachToParent true, it is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.item_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadlineBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched so that on a miss it names the view that was absent.
    int id;
    // A null from either lookup breaks out of this block, and the return inside is reached only
    // when both children exist. Example: without the loading image, id stays
    // R.id.loadingImageView.
    missingId: {
      id = R.id.headlineView;
      HeadlineView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.loadingImageView;
      ImageView loadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageView == null) {
        break missingId;
      }

      // Assumes the root is a FrameLayout. Another root type throws ClassCastException here.
      return new ItemHeadlineBinding((FrameLayout) rootView, headlineView, loadingImageView);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
