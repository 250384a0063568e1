/*
 * Binds the fragment_filter layout: a ConstraintLayout root holding a title, a close icon and a
 * list. Either inflate overload inflates detached and hands the root to bind. bind looks up the
 * three children in that order and builds the binding only when every one is found, otherwise
 * throwing with the missing view's resource name.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFilterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleTextView, @NonNull ImageView closeImageView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.closeImageView = closeImageView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done separately and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block, and id, set just before that lookup, is what the
    // error path reports.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast assumes a ConstraintLayout root.
      return new FragmentFilterBinding((ConstraintLayout) rootView, titleTextView, closeImageView, recyclerView);
    }
    // Converts the id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
