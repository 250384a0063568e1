/*
 * Gives typed access to the create-profile address screen's view tree. Callers either call
 * inflate, which builds the layout and then hands its root to bind, or call bind on a tree that
 * already exists. bind looks up five required children by id and only then calls the private
 * constructor, so an instance never exists with a missing view. The ScrollView root stays private
 * behind getRoot, and the children are public final references fixed at construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.auth.ui.R;
import com.cysanix.fs.auth.ui.common.AddressFormView;

public final class FragmentCreateProfileAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AddressFormView addressForm;

  @NonNull
  public final Button fanscoreSignUpButton;

  @NonNull
  public final TextView fanscoreSignUpTerms;

  @NonNull
  public final TextView pageIndicator;

  @NonNull
  public final TextView pageTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentCreateProfileAddressBinding(@NonNull ScrollView rootView,
      @NonNull AddressFormView addressForm, @NonNull Button fanscoreSignUpButton,
      @NonNull TextView fanscoreSignUpTerms, @NonNull TextView pageIndicator,
      @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.addressForm = addressForm;
    this.fanscoreSignUpButton = fanscoreSignUpButton;
    this.fanscoreSignUpTerms = fanscoreSignUpTerms;
    this.pageIndicator = pageIndicator;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout's own root rather than the
    // parent, which is what bind needs, while a given parent still supplies the root's layout
    // params; attaching happens afterwards through addView, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_profile_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateProfileAddressBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the first missing view in this
    // order; e.g. if address_form is found but fanscore_sign_up_button is not, the message names
    // fanscore_sign_up_button.
    missingId: {
      id = R.id.address_form;
      AddressFormView addressForm = ViewBindings.findChildViewById(rootView, id);
      if (addressForm == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_up_button;
      Button fanscoreSignUpButton = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpButton == null) {
        break missingId;
      }

      id = R.id.fanscore_sign_up_terms;
      TextView fanscoreSignUpTerms = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreSignUpTerms == null) {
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

      // The cast needs the root to be a ScrollView and is reached only once all five lookups
      // succeed.
      return new FragmentCreateProfileAddressBinding((ScrollView) rootView, addressForm,
          fanscoreSignUpButton, fanscoreSignUpTerms, pageIndicator, pageTitle);
    }
    // getResourceName converts the numeric id into its package-qualified name, so the exception
    // reports a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
