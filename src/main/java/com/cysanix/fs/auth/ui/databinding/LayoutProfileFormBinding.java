/*
 * Binds the profile form layout, whose root must be a ConstraintLayout, and keeps typed references
 * to its avatar views, three name fields with their TextInputLayout counterparts, and a plain
 * View. Both inflate methods create a fresh root from the layout and pass it to bind. bind
 * resolves each child by ID in a fixed order. It then either builds a complete binding through the
 * private constructor or throws a NullPointerException naming the first missing ID.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysanix.fs.auth.ui.R;

public final class LayoutProfileFormBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fanscoreEditProfileAvatarIcon;

  @NonNull
  public final FrameLayout profileAvatar;

  @NonNull
  public final ShapeableImageView profileAvatarImage;

  @NonNull
  public final TextInputEditText profileFirstName;

  @NonNull
  public final TextInputLayout profileFirstNameLayout;

  @NonNull
  public final TextInputEditText profileLastName;

  @NonNull
  public final TextInputLayout profileLastNameLayout;

  @NonNull
  public final TextInputEditText profileScreenName;

  @NonNull
  public final TextInputLayout profileScreenNameLayout;

  /**
   * Found by the bare ID view and held only as a View, so any subtype-specific call needs a cast.
   */
  @NonNull
  public final View view;

  private LayoutProfileFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fanscoreEditProfileAvatarIcon, @NonNull FrameLayout profileAvatar,
      @NonNull ShapeableImageView profileAvatarImage, @NonNull TextInputEditText profileFirstName,
      @NonNull TextInputLayout profileFirstNameLayout, @NonNull TextInputEditText profileLastName,
      @NonNull TextInputLayout profileLastNameLayout, @NonNull TextInputEditText profileScreenName,
      @NonNull TextInputLayout profileScreenNameLayout, @NonNull View view) {
    this.rootView = rootView;
    this.fanscoreEditProfileAvatarIcon = fanscoreEditProfileAvatarIcon;
    this.profileAvatar = profileAvatar;
    this.profileAvatarImage = profileAvatarImage;
    this.profileFirstName = profileFirstName;
    this.profileFirstNameLayout = profileFirstNameLayout;
    this.profileLastName = profileLastName;
    this.profileLastNameLayout = profileLastNameLayout;
    this.profileScreenName = profileScreenName;
    this.profileScreenNameLayout = profileScreenNameLayout;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root with no parent, so no parent-derived layout params are applied and nothing is
    // attached; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it; any attaching happens below.
    View root = inflater.inflate(R.layout.layout_profile_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the newly inflated root, so only views inside this layout are searched.
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; a break carries it out of the labelled block so the error
    // message can name it.
    missingId: {
      id = R.id.fanscore_edit_profile_avatar_icon;
      ImageView fanscoreEditProfileAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreEditProfileAvatarIcon == null) {
        break missingId;
      }

      id = R.id.profile_avatar;
      FrameLayout profileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatar == null) {
        break missingId;
      }

      id = R.id.profile_avatar_image;
      ShapeableImageView profileAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (profileAvatarImage == null) {
        break missingId;
      }

      id = R.id.profile_first_name;
      TextInputEditText profileFirstName = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstName == null) {
        break missingId;
      }

      id = R.id.profile_first_name_layout;
      TextInputLayout profileFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.profile_last_name;
      TextInputEditText profileLastName = ViewBindings.findChildViewById(rootView, id);
      if (profileLastName == null) {
        break missingId;
      }

      id = R.id.profile_last_name_layout;
      TextInputLayout profileLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLastNameLayout == null) {
        break missingId;
      }

      id = R.id.profile_screen_name;
      TextInputEditText profileScreenName = ViewBindings.findChildViewById(rootView, id);
      if (profileScreenName == null) {
        break missingId;
      }

      id = R.id.profile_screen_name_layout;
      TextInputLayout profileScreenNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileScreenNameLayout == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast runs only after all ten child lookups succeed. A root of the wrong type with
      // every child present therefore throws ClassCastException instead of the missing-view
      // exception.
      return new LayoutProfileFormBinding((ConstraintLayout) rootView,
          fanscoreEditProfileAvatarIcon, profileAvatar, profileAvatarImage, profileFirstName,
          profileFirstNameLayout, profileLastName, profileLastNameLayout, profileScreenName,
          profileScreenNameLayout, view);
    }
    // Example: if profile_first_name is found but profile_first_name_layout is not, id still
    // equals R.id.profile_first_name_layout. The message then ends with a resource name containing
    // id/profile_first_name_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
