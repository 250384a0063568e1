/*
 * Binds the video_carousel layout, a ConstraintLayout holding a header button, a RecyclerView and
 * a GenericStateView. inflate creates the tree detached, adds it to parent only when asked, and
 * passes the root to bind. bind needs all three IDs to be present with the declared types.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;

public final class VideoCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final RecyclerView recyclerView;

  private VideoCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull GenericStateView genericStateView, @NonNull Button headerButton,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.genericStateView = genericStateView;
    this.headerButton = headerButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_carousel, parent, false);
    // parent must be non-null when attachToParent is true; the root is then added after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCarouselBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so if, say, headerButton is missing, the break leaves its ID
    // in id and the recyclerView lookup never runs.
    missingId: {
      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      id = R.id.headerButton;
      Button headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three children are found. Any other
      // root type fails here with ClassCastException.
      return new VideoCarouselBinding((ConstraintLayout) rootView, genericStateView, headerButton,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
