/*
 * Binds a view tree for the address form and keeps typed references to its six text fields and
 * their six TextInputLayout counterparts. inflate adds the layout's content directly into a
 * caller-supplied parent and then calls bind on that same parent, so the parent becomes the
 * binding's root. bind looks up every view by ID before the private constructor runs, so a binding
 * is only ever built with all twelve views present. If any view is missing, bind throws a
 * NullPointerException that names the missing ID.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.cysanix.fs.auth.ui.R;

public final class LayoutAddressFormBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent passed in, not a view
   * created here.
   */
  @NonNull
  private final View rootView;

  /**
   * Each edit-text field has a matching field with the Layout suffix, and bind looks up each of
   * the two by its own ID.
   */
  @NonNull
  public final TextInputEditText signUpAddressCountry;

  @NonNull
  public final TextInputLayout signUpAddressCountryLayout;

  @NonNull
  public final TextInputEditText signUpAddressCounty;

  @NonNull
  public final TextInputLayout signUpAddressCountyLayout;

  @NonNull
  public final TextInputEditText signUpAddressLine1;

  @NonNull
  public final TextInputLayout signUpAddressLine1Layout;

  @NonNull
  public final TextInputEditText signUpAddressLine2;

  @NonNull
  public final TextInputLayout signUpAddressLine2Layout;

  @NonNull
  public final TextInputEditText signUpAddressPostcode;

  @NonNull
  public final TextInputLayout signUpAddressPostcodeLayout;

  @NonNull
  public final TextInputEditText signUpAddressTown;

  @NonNull
  public final TextInputLayout signUpAddressTownLayout;

  /**
   * Only bind calls this, and only after all twelve lookups found a view, so every field is
   * non-null.
   */
  private LayoutAddressFormBinding(@NonNull View rootView,
      @NonNull TextInputEditText signUpAddressCountry,
      @NonNull TextInputLayout signUpAddressCountryLayout,
      @NonNull TextInputEditText signUpAddressCounty,
      @NonNull TextInputLayout signUpAddressCountyLayout,
      @NonNull TextInputEditText signUpAddressLine1,
      @NonNull TextInputLayout signUpAddressLine1Layout,
      @NonNull TextInputEditText signUpAddressLine2,
      @NonNull TextInputLayout signUpAddressLine2Layout,
      @NonNull TextInputEditText signUpAddressPostcode,
      @NonNull TextInputLayout signUpAddressPostcodeLayout,
      @NonNull TextInputEditText signUpAddressTown,
      @NonNull TextInputLayout signUpAddressTownLayout) {
    this.rootView = rootView;
    this.signUpAddressCountry = signUpAddressCountry;
    this.signUpAddressCountryLayout = signUpAddressCountryLayout;
    this.signUpAddressCounty = signUpAddressCounty;
    this.signUpAddressCountyLayout = signUpAddressCountyLayout;
    this.signUpAddressLine1 = signUpAddressLine1;
    this.signUpAddressLine1Layout = signUpAddressLine1Layout;
    this.signUpAddressLine2 = signUpAddressLine2;
    this.signUpAddressLine2Layout = signUpAddressLine2Layout;
    this.signUpAddressPostcode = signUpAddressPostcode;
    this.signUpAddressPostcodeLayout = signUpAddressPostcodeLayout;
    this.signUpAddressTown = signUpAddressTown;
    this.signUpAddressTownLayout = signUpAddressTownLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact object passed to bind, so a binding made by inflate returns the parent
    // group, which may also hold other children.
    return rootView;
  }

  @NonNull
  public static LayoutAddressFormBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // bind treats parent as the root, so a null parent would leave no root at all; the call fails
    // at once with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument LayoutInflater.inflate attaches the inflated content
    // to parent; its return value is ignored because the lookups run against parent.
    inflater.inflate(R.layout.layout_address_form, parent);
    // IDs are resolved across all of parent's children, not only the content just added.
    return bind(parent);
  }

  @NonNull
  public static LayoutAddressFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a break out of this labelled block leaves it
    // naming the first view that was not found.
    missingId: {
      id = R.id.sign_up_address_country;
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself, and
      // returns null when nothing matches.
      TextInputEditText signUpAddressCountry = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressCountry == null) {
        break missingId;
      }

      id = R.id.sign_up_address_country_layout;
      TextInputLayout signUpAddressCountryLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressCountryLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_address_county;
      TextInputEditText signUpAddressCounty = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressCounty == null) {
        break missingId;
      }

      id = R.id.sign_up_address_county_layout;
      TextInputLayout signUpAddressCountyLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressCountyLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_address_line_1;
      TextInputEditText signUpAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressLine1 == null) {
        break missingId;
      }

      id = R.id.sign_up_address_line_1_layout;
      TextInputLayout signUpAddressLine1Layout = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressLine1Layout == null) {
        break missingId;
      }

      id = R.id.sign_up_address_line_2;
      TextInputEditText signUpAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressLine2 == null) {
        break missingId;
      }

      id = R.id.sign_up_address_line_2_layout;
      TextInputLayout signUpAddressLine2Layout = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressLine2Layout == null) {
        break missingId;
      }

      id = R.id.sign_up_address_postcode;
      TextInputEditText signUpAddressPostcode = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressPostcode == null) {
        break missingId;
      }

      id = R.id.sign_up_address_postcode_layout;
      TextInputLayout signUpAddressPostcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressPostcodeLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_address_town;
      TextInputEditText signUpAddressTown = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressTown == null) {
        break missingId;
      }

      id = R.id.sign_up_address_town_layout;
      TextInputLayout signUpAddressTownLayout = ViewBindings.findChildViewById(rootView, id);
      if (signUpAddressTownLayout == null) {
        break missingId;
      }

      // This line is reached only when all twelve lookups succeed. Many parameters share a type,
      // so a swapped argument would still compile; the order must match the constructor.
      return new LayoutAddressFormBinding(rootView, signUpAddressCountry, signUpAddressCountryLayout,
          signUpAddressCounty, signUpAddressCountyLayout, signUpAddressLine1, signUpAddressLine1Layout,
          signUpAddressLine2, signUpAddressLine2Layout, signUpAddressPostcode,
          signUpAddressPostcodeLayout, signUpAddressTown, signUpAddressTownLayout);
    }
    // Example: if both country views are found but the county field is not, id still equals
    // R.id.sign_up_address_county. getResourceName then yields a name ending in
    // id/sign_up_address_county, and that name is appended to the message. The remaining lookups
    // are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
