/*
 * Binds the related content block layout: a title text and a RecyclerView under a ConstraintLayout
 * root. inflate creates the layout and passes it to bind, which resolves both children by id. If
 * either is missing, bind throws with the first missing id's name.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgeRelatedContentBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound here; it shows nothing until the caller gives it a layout manager and
   * an adapter.
   */
  @NonNull
  public final RecyclerView relatedContentRecycler;

  @NonNull
  public final TextView relatedContentTitle;

  private BridgeRelatedContentBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView relatedContentRecycler, @NonNull TextView relatedContentTitle) {
    this.rootView = rootView;
    this.relatedContentRecycler = relatedContentRecycler;
    this.relatedContentTitle = relatedContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeRelatedContentBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the block is returned detached and the caller must attach it and
    // supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeRelatedContentBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attachment happens in the next step when
    // requested, so bind receives this layout's root.
    View root = inflater.inflate(R.layout.bridge_related_content_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeRelatedContentBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The recycler is checked before the title, so if both are missing the exception names the
      // recycler's id.
      id = R.id.relatedContentRecycler;
      RecyclerView relatedContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentRecycler == null) {
        break missingId;
      }

      id = R.id.relatedContentTitle;
      TextView relatedContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (relatedContentTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new BridgeRelatedContentBlockBinding((ConstraintLayout) rootView,
          relatedContentRecycler, relatedContentTitle);
    }
    // Reached only after a break. The id left in place is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
