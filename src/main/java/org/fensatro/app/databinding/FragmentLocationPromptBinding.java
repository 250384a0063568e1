/*
 * Binds the fragment_location_prompt layout: a ConstraintLayout root containing a single
 * allow-location button. inflate creates the root and passes it to bind, which looks up the button
 * and throws with its resource name if it is absent.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class FragmentLocationPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button allowLocationButton;

  private FragmentLocationPromptBinding(@NonNull ConstraintLayout rootView, @NonNull Button allowLocationButton) {
    this.rootView = rootView;
    this.allowLocationButton = allowLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Attaching happens afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_location_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationPromptBinding bind(@NonNull View rootView) {
    int id;
    // The button is the only required view; a null result breaks out and the id set just before it
    // is reported.
    missingId: {
      id = R.id.allowLocationButton;
      Button allowLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (allowLocationButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentLocationPromptBinding((ConstraintLayout) rootView, allowLocationButton);
    }
    // Resolves the id to its resource name so the message identifies the missing button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
