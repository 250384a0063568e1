/*
 * Binds the bridge_feed_block layout, a ConstraintLayout holding a RecyclerView and a TextView.
 * Both inflate overloads end in bind. bind looks up the recycler and then the title by id, and any
 * absent child aborts with a NullPointerException naming it. The binding only holds the views and
 * sets nothing on them.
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

public final class BridgeFeedBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView feedRecycler;

  @NonNull
  public final TextView feedTitle;

  private BridgeFeedBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView feedRecycler, @NonNull TextView feedTitle) {
    this.rootView = rootView;
    this.feedRecycler = feedRecycler;
    this.feedTitle = feedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFeedBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the root gets no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFeedBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bridge_feed_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFeedBlockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // The recycler is checked before the title, so if both are absent the exception names
      // feedRecycler.
      id = R.id.feedRecycler;
      RecyclerView feedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (feedRecycler == null) {
        break missingId;
      }

      id = R.id.feedTitle;
      TextView feedTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedTitle == null) {
        break missingId;
      }

      // The root is cast last, so a root of another type throws ClassCastException only after both
      // children were found.
      return new BridgeFeedBlockBinding((ConstraintLayout) rootView, feedRecycler, feedTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in ":id/feedTitle"
    // when the title lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
