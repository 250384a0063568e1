/*
 * Gives typed access to the forgot-password screen: a submit button and two email fields, a first
 * entry and a confirmation, each with its TextInputLayout wrapper. inflate creates the tree,
 * attaches it to the parent only when asked, and passes it on to bind. bind searches for the five
 * ids one after another and throws a NullPointerException naming the first one that is missing.
 * Only when all are found does the private constructor run, so each public field is non-null and
 * fixed for the life of the binding, and getRoot returns the ConstraintLayout root.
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

public final class FragmentFanscoreForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fanscoreForgotPasswordButton;

  /**
   * Second email entry, held apart from forgotPasswordEmail so the two values can be read
   * separately.
   */
  @NonNull
  public final TextInputEditText forgotPasswordConfirmEmail;

  @NonNull
  public final TextInputLayout forgotPasswordConfirmEmailLayout;

  @NonNull
  public final TextInputEditText forgotPasswordEmail;

  @NonNull
  public final TextInputLayout forgotPasswordEmailLayout;

  /**
   * Private so that instances can only come out of bind with every view already verified.
   */
  private FragmentFanscoreForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fanscoreForgotPasswordButton,
      @NonNull TextInputEditText forgotPasswordConfirmEmail,
      @NonNull TextInputLayout forgotPasswordConfirmEmailLayout,
      @NonNull TextInputEditText forgotPasswordEmail,
      @NonNull TextInputLayout forgotPasswordEmailLayout) {
    this.rootView = rootView;
    this.fanscoreForgotPasswordButton = fanscoreForgotPasswordButton;
    this.forgotPasswordConfirmEmail = forgotPasswordConfirmEmail;
    this.forgotPasswordConfirmEmailLayout = forgotPasswordConfirmEmailLayout;
    this.forgotPasswordEmail = forgotPasswordEmail;
    this.forgotPasswordEmailLayout = forgotPasswordEmailLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanscoreForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanscoreForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets a parent shape the root's layout params while
    // still returning the root itself, which bind needs; addView then attaches it, and that call
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fanscore_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanscoreForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: button, confirm email, its wrapper, email, its wrapper;
    // e.g. if forgot_password_confirm_email and forgot_password_email are both missing, only
    // forgot_password_confirm_email is named because the search stops at it.
    missingId: {
      id = R.id.fanscore_forgot_password_button;
      Button fanscoreForgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreForgotPasswordButton == null) {
        break missingId;
      }

      id = R.id.forgot_password_confirm_email;
      TextInputEditText forgotPasswordConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmEmail == null) {
        break missingId;
      }

      id = R.id.forgot_password_confirm_email_layout;
      TextInputLayout forgotPasswordConfirmEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordConfirmEmailLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_email;
      TextInputEditText forgotPasswordEmail = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmail == null) {
        break missingId;
      }

      id = R.id.forgot_password_email_layout;
      TextInputLayout forgotPasswordEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEmailLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of another type throws
      // ClassCastException even though every child was found.
      return new FragmentFanscoreForgotPasswordBinding((ConstraintLayout) rootView,
          fanscoreForgotPasswordButton, forgotPasswordConfirmEmail,
          forgotPasswordConfirmEmailLayout, forgotPasswordEmail, forgotPasswordEmailLayout);
    }
    // id still holds the id of the failed lookup, so the message names the missing view by its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
