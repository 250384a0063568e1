/*
 * Wraps a list-row layout that holds a title, a description and a switch, exposing each as a typed
 * field so callers need no repeated findViewById calls. Both inflate overloads end in bind, which
 * resolves the three children once and throws if any is absent. The binding then keeps those
 * references, so getRoot and the public fields always refer to the same inflated tree.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import org.fensatro.app.R;

public final class MarketingPreferenceItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it is given to ConstraintLayout, and getRoot
   * returns that same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final SwitchMaterial switchPreference;

  @NonNull
  public final TextView title;

  private MarketingPreferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull SwitchMaterial switchPreference,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.switchPreference = switchPreference;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketingPreferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params during inflation and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketingPreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // parent; a non-null parent only supplies layout params here.
    View root = inflater.inflate(R.layout.marketing_preference_item, parent, false);
    if (attachToParent) {
      // Attaching is done by hand; if attachToParent is true and parent is null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketingPreferenceItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the first view that
    // was not found.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path below; reaching the
    // return means all three views were found.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.switchPreference;
      SwitchMaterial switchPreference = ViewBindings.findChildViewById(rootView, id);
      if (switchPreference == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all three
      // children exist.
      return new MarketingPreferenceItemBinding((ConstraintLayout) rootView, description,
          switchPreference, title);
    }
    // The name has the form package:id/entry, e.g. org.fensatro.app:id/title when the title view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
