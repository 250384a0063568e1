/*
 * Gives typed access to the edit-password screen, which has a submit button and two password
 * fields, old and new, each with its TextInputLayout wrapper. inflate produces the view tree
 * without attaching it, optionally adds it to the parent, and then calls bind. bind searches for
 * the five ids in sequence; the first one absent stops the search and becomes the subject of a
 * NullPointerException. When all are present, the private constructor stores them as final public
 * fields beside the private ConstraintLayout root.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysanix.fs.auth.ui.R;

public final class FragmentEditPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editPasswordButton;

  /**
   * Text field for the new password; the old one is held in editPasswordOldPassword.
   */
  @NonNull
  public final TextInputEditText editPasswordNewPassword;

  @NonNull
  public final TextInputLayout editPasswordNewPasswordLayout;

  @NonNull
  public final TextInputEditText editPasswordOldPassword;

  @NonNull
  public final TextInputLayout editPasswordOldPasswordLayout;

  /**
   * Only bind calls this, so callers cannot build a binding from views that were not checked.
   */
  private FragmentEditPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button editPasswordButton, @NonNull TextInputEditText editPasswordNewPassword,
      @NonNull TextInputLayout editPasswordNewPasswordLayout,
      @NonNull TextInputEditText editPasswordOldPassword,
      @NonNull TextInputLayout editPasswordOldPasswordLayout) {
    this.rootView = rootView;
    this.editPasswordButton = editPasswordButton;
    this.editPasswordNewPassword = editPasswordNewPassword;
    this.editPasswordNewPasswordLayout = editPasswordNewPasswordLayout;
    this.editPasswordOldPassword = editPasswordOldPassword;
    this.editPasswordOldPasswordLayout = editPasswordOldPasswordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the root view is returned for bind; attaching is left to
    // the addView call below.
    View root = inflater.inflate(R.layout.fragment_edit_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditPasswordBinding bind(@NonNull View rootView) {
    int id;
    // The search order is button, new password, new password wrapper, old password, old password
    // wrapper; e.g. if both wrappers are missing, only edit_password_new_password_layout is
    // reported, because the break happens before the old one is tried.
    missingId: {
      id = R.id.edit_password_button;
      Button editPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordButton == null) {
        break missingId;
      }

      id = R.id.edit_password_new_password;
      TextInputEditText editPasswordNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_new_password_layout;
      TextInputLayout editPasswordNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.edit_password_old_password;
      TextInputEditText editPasswordOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordOldPassword == null) {
        break missingId;
      }

      id = R.id.edit_password_old_password_layout;
      TextInputLayout editPasswordOldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordOldPasswordLayout == null) {
        break missingId;
      }

      // Casting requires the inflated root to be a ConstraintLayout, which the other layouts here
      // need not share.
      return new FragmentEditPasswordBinding((ConstraintLayout) rootView, editPasswordButton,
          editPasswordNewPassword, editPasswordNewPasswordLayout, editPasswordOldPassword,
          editPasswordOldPasswordLayout);
    }
    // The numeric id is turned back into its resource name so that the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
