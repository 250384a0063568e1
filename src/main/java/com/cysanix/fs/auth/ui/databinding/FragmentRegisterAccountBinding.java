/*
 * Gives typed access to the account registration layout. Its ScrollView root holds email, password
 * and country inputs with their TextInputLayouts, date-of-birth day, month and year texts with a
 * selector, gender and page texts, a terms text, and sign-in and sign-up buttons. Both inflate
 * overloads inflate the layout and pass its root to bind, which resolves all eighteen children in
 * order and only then calls the private constructor. The resulting object keeps nothing but these
 * view references, and any lookup failure aborts binding with an exception naming the absent view.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysanix.fs.auth.ui.R;

public final class FragmentRegisterAccountBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, exposed through getRoot; it is the view passed to bind,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText countryEditText;

  @NonNull
  public final TextInputLayout countryLayout;

  @NonNull
  public final TextView dobDayText;

  @NonNull
  public final TextView dobMonthText;

  /**
   * Typed as ConstraintLayout, so the view found at dob_selector must be one; otherwise bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout dobSelector;

  @NonNull
  public final TextView dobTitle;

  @NonNull
  public final TextView dobYearText;

  @NonNull
  public final Button fanscoreSignInButton;

  @NonNull
  public final Button fanscoreSignUpButton;

  @NonNull
  public final TextInputEditText fanscoreSignUpEmail;

  @NonNull
  public final TextInputEditText fanscoreSignUpPassword;

  @NonNull
  public final TextView fanscoreSignUpTerms;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final TextInputLayout signUpEmailLayout;

  @NonNull
  public final TextInputLayout signUpPasswordLayout;

  private FragmentRegisterAccountBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText countryEditText, @NonNull TextInputLayout countryLayout,
      @NonNull TextView dobDayText, @NonNull TextView dobMonthText,
      @NonNull ConstraintLayout dobSelector, @NonNull TextView dobTitle,
      @NonNull TextView dobYearText, @NonNull Button fanscoreSignInButton,
      @NonNull Button fanscoreSignUpButton, @NonNull TextInputEditText fanscoreSignUpEmail,
      @NonNull TextInputEditText fanscoreSignUpPassword, @NonNull TextView fanscoreSignUpTerms,
      @NonNull TextView genderText, @NonNull TextView genderTitle, @NonNull TextView pageIndicator,
      @NonNull TextView pageTitle, @NonNull TextInputLayout signUpEmailLayout,
      @NonNull TextInputLayout signUpPasswordLayout) {
    this.rootView = rootView;
    this.countryEditText = countryEditText;
    this.countryLayout = countryLayout;
    this.dobDayText = dobDayText;
    this.dobMonthText = dobMonthText;
    this.dobSelector = dobSelector;
    this.dobTitle = dobTitle;
    this.dobYearText = dobYearText;
    this.fanscoreSignInButton = fanscoreSignInButton;
    this.fanscoreSignUpButton = fanscoreSignUpButton;
    this.fanscoreSignUpEmail = fanscoreSignUpEmail;
    this.fanscoreSignUpPassword = fanscoreSignUpPassword;
    this.fanscoreSignUpTerms = fanscoreSignUpTerms;
    this.genderText = genderText;
    this.genderTitle = genderTitle;
    this.pageIndicator = pageIndicator;
    this.pageTitle = pageTitle;
    this.signUpEmailLayout = signUpEmailLayout;
    this.signUpPasswordLayout = signUpPasswordLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the ScrollView, not the parent. Attaching
    // happens separately through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_register_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the fixed order below, and each one sets id first, so at a break id names
    // exactly the view that failed. If country_edit_text is missing, none of the other seventeen
    // views is looked up.
    missingId: {
      id = R.id.country_edit_text;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of a different class under this id throws ClassCastException rather than breaking
      // out.
      TextInputEditText countryEditText = ViewBindings.findChildViewById(rootView, id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.country_layout;
      TextInputLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.dob_day_text;
      TextView dobDayText = ViewBindings.findChildViewById(rootView, id);
      if (dobDayText == null) {
        break missingId;
      }

      id = R.id.dob_month_text;
      TextView dobMonthText = ViewBindings.findChildViewById(rootView, id);
      if (dobMonthText == null) {
        break missingId;
      }

      id = R.id.dob_selector;
      ConstraintLayout dobSelector = ViewBindings.findChildViewById(rootView, id);
      if (dobSelector == null) {
        break missingId;
      }

      id = R.id.dob_title;
      TextView dobTitle = ViewBindings.findChildViewById(rootView, id);
      if (dobTitle == null) {
        break missingId;
      }

      id = R.id.dob_year_text;
      TextView dobYearText = ViewBindings.findChildViewById(rootView, id);
      if (dobYearText == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_in_button;
      Button fanscoreSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignInButton == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_up_button;
      Button fanscoreSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpButton == null) {
        break missingId;
      }

      // The email and password inputs are required here, and their TextInputLayouts are required
      // again at the end as separate views with their own ids.
      id = R.id.fanscore_sign_up_email;
      TextInputEditText fanscoreSignUpEmail = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpEmail == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_up_password;
      TextInputEditText fanscoreSignUpPassword = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpPassword == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_up_terms;
      TextView fanscoreSignUpTerms = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpTerms == null) {
        break missingId;
      }

      id = R.id.gender_text;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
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

      id = R.id.sign_up_email_layout;
      TextInputLayout signUpEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpEmailLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_password_layout;
      TextInputLayout signUpPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpPasswordLayout == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed. Argument order must match the
      // constructor's parameter list exactly, because several arguments share the TextView type
      // and a swap would still compile.
      return new FragmentRegisterAccountBinding((ScrollView) rootView, countryEditText,
          countryLayout, dobDayText, dobMonthText, dobSelector, dobTitle, dobYearText,
          fanscoreSignInButton, fanscoreSignUpButton, fanscoreSignUpEmail, fanscoreSignUpPassword,
          fanscoreSignUpTerms, genderText, genderTitle, pageIndicator, pageTitle, signUpEmailLayout,
          signUpPasswordLayout);
    }
    // Only the first missing view is reported; getResourceName expands its id into the
    // package:type/name string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
