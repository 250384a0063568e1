/*
 * Gives typed access to the create-profile screen's layout, whose root is a ConstraintLayout.
 * inflate builds the layout detached, attaches it to the parent only on request, and passes the
 * root to bind. bind checks four required ids in a fixed order and throws on the first one absent.
 * The profile_form child is wrapped in its own LayoutProfileFormBinding, so callers reach that
 * form's views through a nested binding rather than through direct fields here.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.auth.ui.R;

public final class FragmentCreateProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fanscoreSignUpButton;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final TextView pageTitle;

  /**
   * Nested binding built from the profile_form child; it is created by bind before this object
   * exists.
   */
  @NonNull
  public final LayoutProfileFormBinding profileForm;

  private FragmentCreateProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fanscoreSignUpButton, @NonNull TextView pageIndicator,
      @NonNull TextView pageTitle, @NonNull LayoutProfileFormBinding profileForm) {
    this.rootView = rootView;
    this.fanscoreSignUpButton = fanscoreSignUpButton;
    this.pageIndicator = pageIndicator;
    this.pageTitle = pageTitle;
    this.profileForm = profileForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so that bind receives the layout's root instead of the
    // parent.
    View root = inflater.inflate(R.layout.fragment_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and each records its id first, so when page_indicator is
    // missing the thrown message names page_indicator even if later ids are also absent.
    missingId: {
      id = R.id.fanscore_sign_up_button;
      Button fanscoreSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpButton == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      TextView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.profile_form;
      View profileForm = ViewBindings.findChildViewById(rootView, id);
      if (profileForm == null) {
        break missingId;
      }
      // Runs only after profile_form is found, so the nested bind always gets a non-null view; any
      // exception it throws passes straight out of this method.
      LayoutProfileFormBinding binding_profileForm = LayoutProfileFormBinding.bind(profileForm);

      // Requires the root to be a ConstraintLayout, or the cast throws ClassCastException.
      return new FragmentCreateProfileBinding((ConstraintLayout) rootView, fanscoreSignUpButton,
          pageIndicator, pageTitle, binding_profileForm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
