/*
 * Gives typed access to the forgot-password success layout: its ConstraintLayout root plus a hint
 * text, a button and an email text. Both inflate overloads end in bind, which can also be called
 * on a view inflated elsewhere. bind finds each child once, and the private constructor stores
 * them in final fields, so the object holds nothing but these references.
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

public final class FragmentFanscoreForgotPasswordSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fanscoreForgotPasswordHint;

  @NonNull
  public final Button fanscoreForgotPasswordSuccessButton;

  @NonNull
  public final TextView fanscoreForgotPasswordSuccessEmail;

  private FragmentFanscoreForgotPasswordSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fanscoreForgotPasswordHint,
      @NonNull Button fanscoreForgotPasswordSuccessButton,
      @NonNull TextView fanscoreForgotPasswordSuccessEmail) {
    this.rootView = rootView;
    this.fanscoreForgotPasswordHint = fanscoreForgotPasswordHint;
    this.fanscoreForgotPasswordSuccessButton = fanscoreForgotPasswordSuccessButton;
    this.fanscoreForgotPasswordSuccessEmail = fanscoreForgotPasswordSuccessEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanscoreForgotPasswordSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanscoreForgotPasswordSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than the parent. If attachToParent is true, the parent must be non-null because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.fragment_fanscore_forgot_password_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanscoreForgotPasswordSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups stop at the first miss, so if the hint and the email are both absent, only the
    // hint's id is reported.
    missingId: {
      id = R.id.fanscore_forgot_password_hint;
      TextView fanscoreForgotPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreForgotPasswordHint == null) {
        break missingId;
      }

      id = R.id.fanscore_forgot_password_success_button;
      Button fanscoreForgotPasswordSuccessButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreForgotPasswordSuccessButton == null) {
        break missingId;
      }

      id = R.id.fanscore_forgot_password_success_email;
      TextView fanscoreForgotPasswordSuccessEmail = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreForgotPasswordSuccessEmail == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentFanscoreForgotPasswordSuccessBinding((ConstraintLayout) rootView,
          fanscoreForgotPasswordHint, fanscoreForgotPasswordSuccessButton,
          fanscoreForgotPasswordSuccessEmail);
    }
    // Only reached through a break, with id still naming the missing view; getResourceName gives
    // its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
