/*
 * Gives typed access to the sign-in layout: a ConstraintLayout root with a page title, email and
 * password inputs with their TextInputLayouts, and sign-in, forgot-password and sign-up buttons.
 * Either inflate overload inflates the layout and hands its root to bind. bind finds the eight
 * children one by one and constructs the binding only when all are present. Beyond these final
 * view references, the object keeps no state.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysanix.fs.auth.ui.R;

public final class FragmentSignInBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same view bind received, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fanscoreSignInButton;

  @NonNull
  public final TextInputEditText fanscoreSignInEmail;

  @NonNull
  public final Button fanscoreSignInForgot;

  @NonNull
  public final TextInputEditText fanscoreSignInPassword;

  @NonNull
  public final Button fanscoreSignUpButton;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextInputLayout signInEmailLayout;

  @NonNull
  public final TextInputLayout signInPasswordLayout;

  /**
   * Only bind calls this, so each parameter has already been checked as non-null.
   */
  private FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fanscoreSignInButton, @NonNull TextInputEditText fanscoreSignInEmail,
      @NonNull Button fanscoreSignInForgot, @NonNull TextInputEditText fanscoreSignInPassword,
      @NonNull Button fanscoreSignUpButton, @NonNull TextView pageTitle,
      @NonNull TextInputLayout signInEmailLayout, @NonNull TextInputLayout signInPasswordLayout) {
    this.rootView = rootView;
    this.fanscoreSignInButton = fanscoreSignInButton;
    this.fanscoreSignInEmail = fanscoreSignInEmail;
    this.fanscoreSignInForgot = fanscoreSignInForgot;
    this.fanscoreSignInPassword = fanscoreSignInPassword;
    this.fanscoreSignUpButton = fanscoreSignUpButton;
    this.pageTitle = pageTitle;
    this.signInEmailLayout = signInEmailLayout;
    this.signInPasswordLayout = signInPasswordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root itself. A non-null parent is
    // still needed when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null ends the block with id set to that view's id. If only the password input were
    // missing, the three lookups before it succeed and the four after it never run.
    missingId: {
      id = R.id.fanscore_sign_in_button;
      Button fanscoreSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignInButton == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_in_email;
      TextInputEditText fanscoreSignInEmail = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignInEmail == null) {
        break missingId;
      }

      // This is a Button, not a plain TextView; the assignment casts the found view, so a view of
      // another class under this id throws ClassCastException.
      id = R.id.fanscore_sign_in_forgot;
      Button fanscoreSignInForgot = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignInForgot == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_in_password;
      TextInputEditText fanscoreSignInPassword = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignInPassword == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_up_button;
      Button fanscoreSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpButton == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.sign_in_email_layout;
      TextInputLayout signInEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailLayout == null) {
        break missingId;
      }

      id = R.id.sign_in_password_layout;
      TextInputLayout signInPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInPasswordLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; the arguments follow the constructor's
      // parameter order.
      return new FragmentSignInBinding((ConstraintLayout) rootView, fanscoreSignInButton,
          fanscoreSignInEmail, fanscoreSignInForgot, fanscoreSignInPassword, fanscoreSignUpButton,
          pageTitle, signInEmailLayout, signInPasswordLayout);
    }
    // Reached only through a break; the id is turned into its package:type/name resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
