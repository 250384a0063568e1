/*
 * Binds a layout that is inflated straight into a required parent instead of returning its own
 * root. inflate adds the layout's views under parent and then calls bind on parent. bind finds the
 * title, the caption and the action button beneath it. The parent becomes the binding's root, so
 * getRoot returns the caller's ViewGroup, not a newly created view.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class GenericStateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView captionTextView;

  @NonNull
  public final Button stateActionButton;

  private GenericStateViewBinding(@NonNull View rootView, @NonNull TextView titleTextView, @NonNull TextView captionTextView, @NonNull Button stateActionButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.captionTextView = captionTextView;
    this.stateActionButton = stateActionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericStateViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout's views are added to it and it then serves as the
    // root. A null parent is rejected here with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the new views now live under parent. The
    // returned view is not needed, because bind searches from parent.
    inflater.inflate(R.layout.generic_state_view, parent);
    return bind(parent);
  }

  @NonNull
  public static GenericStateViewBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so that a miss can be reported by name.
    int id;
    // A null from any of the three lookups leaves this block early. Reaching the return inside
    // means all of them were found.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.captionTextView;
      TextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.stateActionButton;
      Button stateActionButton = ViewBindings.findChildViewById(rootView, id);
      if (stateActionButton == null) {
        break missingId;
      }

      return new GenericStateViewBinding(rootView, titleTextView, captionTextView, stateActionButton);
    }
    // Example: a missing caption leaves id as R.id.captionTextView, and its resource name goes
    // into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
