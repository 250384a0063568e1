/*
 * Gives typed access to the edit-profile screen, a ScrollView holding an address form, the nested
 * profile form, four labelled text fields and two buttons. inflate builds the tree and passes it
 * to bind, the one path to an instance. bind checks eleven ids in the order the fields are
 * declared and stops at the first one absent, reporting it in a NullPointerException. The
 * profile_form child is not kept as a plain View: bind turns it into a LayoutProfileFormBinding
 * partway through the sequence, so later lookups run only if that nested bind returns. Each field
 * is final and set once by the private constructor.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysanix.fs.auth.ui.R;
import com.cysanix.fs.auth.ui.common.AddressFormView;

public final class FragmentEditProfileBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Custom address view from the common package, found by the same address_form id used on the
   * create-profile address screen.
   */
  @NonNull
  public final AddressFormView addressForm;

  @NonNull
  public final Button confirmButton;

  /**
   * Each input here has a matching TextInputLayout field; the two are looked up separately because
   * they carry distinct ids.
   */
  @NonNull
  public final TextInputEditText profileDob;

  @NonNull
  public final TextInputLayout profileDobLayout;

  @NonNull
  public final TextInputEditText profileEmail;

  @NonNull
  public final TextInputLayout profileEmailLayout;

  /**
   * Nested binding for the profile_form child, giving the profile form's own views without looking
   * them up again here.
   */
  @NonNull
  public final LayoutProfileFormBinding profileForm;

  @NonNull
  public final TextInputEditText profileGender;

  @NonNull
  public final TextInputLayout profileGenderLayout;

  @NonNull
  public final TextInputEditText profilePassword;

  @NonNull
  public final TextInputLayout profilePasswordLayout;

  /**
   * Second button on the screen, distinct from confirmButton; both are required by bind.
   */
  @NonNull
  public final Button signOutButton;

  /**
   * Private and reached only from bind, so every argument has already been checked non-null and
   * the nested profile binding has already been built.
   */
  private FragmentEditProfileBinding(@NonNull ScrollView rootView,
      @NonNull AddressFormView addressForm, @NonNull Button confirmButton,
      @NonNull TextInputEditText profileDob, @NonNull TextInputLayout profileDobLayout,
      @NonNull TextInputEditText profileEmail, @NonNull TextInputLayout profileEmailLayout,
      @NonNull LayoutProfileFormBinding profileForm, @NonNull TextInputEditText profileGender,
      @NonNull TextInputLayout profileGenderLayout, @NonNull TextInputEditText profilePassword,
      @NonNull TextInputLayout profilePasswordLayout, @NonNull Button signOutButton) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.confirmButton = confirmButton;
    this.profileDob = profileDob;
    this.profileDobLayout = profileDobLayout;
    this.profileEmail = profileEmail;
    this.profileEmailLayout = profileEmailLayout;
    this.profileForm = profileForm;
    this.profileGender = profileGender;
    this.profileGenderLayout = profileGenderLayout;
    this.profilePassword = profilePassword;
    this.profilePasswordLayout = profilePasswordLayout;
    this.signOutButton = signOutButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its ScrollView root;
    // attachToParent then decides whether addView adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in declaration order, and each one sets id first so that a break reports
    // the exact view; e.g. with profile_email_layout and sign_out_button both missing, only
    // profile_email_layout is named.
    missingId: {
      id = R.id.address_form;
      AddressFormView addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.profile_dob;
      TextInputEditText profileDob = ViewBindings.findChildViewById(rootView, id);
      if (profileDob == null) {
        break missingId;
      }

      id = R.id.profile_dob_layout;
      TextInputLayout profileDobLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileDobLayout == null) {
        break missingId;
      }

      id = R.id.profile_email;
      TextInputEditText profileEmail = ViewBindings.findChildViewById(rootView, id);
      if (profileEmail == null) {
        break missingId;
      }

      id = R.id.profile_email_layout;
      TextInputLayout profileEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileEmailLayout == null) {
        break missingId;
      }

      id = R.id.profile_form;
      View profileForm = ViewBindings.findChildViewById(rootView, id);
      if (profileForm == null) {
        break missingId;
      }
      // The nested bind runs between the profile_form and profile_gender lookups, so if it throws,
      // the gender, password and sign-out lookups never happen and its exception, not this
      // method's, reaches the caller.
      LayoutProfileFormBinding binding_profileForm = LayoutProfileFormBinding.bind(profileForm);

      id = R.id.profile_gender;
      TextInputEditText profileGender = ViewBindings.findChildViewById(rootView, id);
      if (profileGender == null) {
        break missingId;
      }

      id = R.id.profile_gender_layout;
      TextInputLayout profileGenderLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileGenderLayout == null) {
        break missingId;
      }

      id = R.id.profile_password;
      TextInputEditText profilePassword = ViewBindings.findChildViewById(rootView, id);
      if (profilePassword == null) {
        break missingId;
      }

      id = R.id.profile_password_layout;
      TextInputLayout profilePasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePasswordLayout == null) {
        break missingId;
      }

      id = R.id.sign_out_button;
      Button signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed.
      return new FragmentEditProfileBinding((ScrollView) rootView, addressForm, confirmButton,
          profileDob, profileDobLayout, profileEmail, profileEmailLayout, binding_profileForm,
          profileGender, profileGenderLayout, profilePassword, profilePasswordLayout,
          signOutButton);
    }
    // Only a break reaches here, so id is the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
