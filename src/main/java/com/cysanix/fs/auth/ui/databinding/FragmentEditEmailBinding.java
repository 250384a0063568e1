/*
 * Gives typed access to the edit-email screen: a button and two text fields, each paired with its
 * TextInputLayout wrapper. inflate creates the view tree and delegates to bind, which looks up all
 * five views by id and throws NullPointerException naming the first missing one. Only when every
 * lookup succeeds does bind build the object, so each public field is non-null for the binding's
 * whole life. getRoot returns the ConstraintLayout the layout starts with.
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

public final class FragmentEditEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button editEmailButton;

  /**
   * The editable email field; its wrapper editEmailEmailLayout is held separately because field
   * and wrapper have different ids.
   */
  @NonNull
  public final TextInputEditText editEmailEmail;

  @NonNull
  public final TextInputLayout editEmailEmailLayout;

  @NonNull
  public final TextInputEditText editEmailPassword;

  @NonNull
  public final TextInputLayout editEmailPasswordLayout;

  private FragmentEditEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button editEmailButton, @NonNull TextInputEditText editEmailEmail,
      @NonNull TextInputLayout editEmailEmailLayout, @NonNull TextInputEditText editEmailPassword,
      @NonNull TextInputLayout editEmailPasswordLayout) {
    this.rootView = rootView;
    this.editEmailButton = editEmailButton;
    this.editEmailEmail = editEmailEmail;
    this.editEmailEmailLayout = editEmailEmailLayout;
    this.editEmailPassword = editEmailPassword;
    this.editEmailPasswordLayout = editEmailPasswordLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view the layout root; if
    // attachToParent is true, addView then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its search so that, after a break, the message below can name
    // exactly the view that failed; the five ids are checked button first, then email, then
    // password.
    missingId: {
      id = R.id.edit_email_button;
      Button editEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (editEmailButton == null) {
        break missingId;
      }

      id = R.id.edit_email_email;
      TextInputEditText editEmailEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmailEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_email_layout;
      TextInputLayout editEmailEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailEmailLayout == null) {
        break missingId;
      }

      id = R.id.edit_email_password;
      TextInputEditText editEmailPassword = ViewBindings.findChildViewById(rootView, id);
      if (editEmailPassword == null) {
        break missingId;
      }

      id = R.id.edit_email_password_layout;
      TextInputLayout editEmailPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (editEmailPasswordLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; otherwise a ClassCastException is
      // thrown after all lookups have passed.
      return new FragmentEditEmailBinding((ConstraintLayout) rootView, editEmailButton,
          editEmailEmail, editEmailEmailLayout, editEmailPassword, editEmailPasswordLayout);
    }
    // Reached only through a break, so id always holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
