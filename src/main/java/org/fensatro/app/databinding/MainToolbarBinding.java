/*
 * Binds the four views of the main toolbar layout, two circular images, a title image and a title
 * text, to typed fields. Unlike the other bindings this layout is inflated straight into a
 * caller-supplied parent, and that parent becomes the binding's root. bind then finds each child
 * by id and throws naming the first one it cannot find.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fensatro.app.R;

/**
 * ViewBinding class for the main toolbar
 */

public final class MainToolbarBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever view was passed to bind; after inflate it is the
   * parent, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleImageView profileImageView;

  @NonNull
  public final CircleImageView teamImageView;

  @NonNull
  public final ImageView titleImageView;

  @NonNull
  public final TextView titleTextView;

  private MainToolbarBinding(@NonNull View rootView, @NonNull CircleImageView profileImageView,
      @NonNull CircleImageView teamImageView, @NonNull ImageView titleImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.profileImageView = profileImageView;
    this.teamImageView = teamImageView;
    this.titleImageView = titleImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory since the layout's views are added into it and it becomes the root;
    // null is rejected before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent at once, so there is no
    // attachToParent choice and no overload without a parent.
    inflater.inflate(R.layout.main_toolbar, parent);
    // Binds against the parent so the lookups search everything under it, including the views just
    // added.
    return bind(parent);
  }

  @NonNull
  public static MainToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides the reported id when several are absent, e.g. missing
      // teamImageView and titleTextView reports teamImageView.
      id = R.id.profileImageView;
      CircleImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.teamImageView;
      CircleImageView teamImageView = ViewBindings.findChildViewById(rootView, id);
      if (teamImageView == null) {
        break missingId;
      }

      id = R.id.titleImageView;
      ImageView titleImageView = ViewBindings.findChildViewById(rootView, id);
      if (titleImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to View changes nothing; rootView is stored as given, with no check of its type.
      return new MainToolbarBinding((View) rootView, profileImageView, teamImageView, titleImageView,
          titleTextView);
    }
    // Reached only after a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
