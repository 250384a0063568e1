/*
 * Gives typed access to the contact opt-in layout: a LinearLayout root holding a title, body text,
 * terms text and yes and no buttons. Inflating funnels through bind, which also accepts a view
 * inflated elsewhere. bind resolves every child before the private constructor fills the final
 * fields, so a half-built binding never exists.
 */
package com.cysanix.fs.auth.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.auth.ui.R;

public final class FragmentFanscoreOptInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button contactOptInNoButton;

  @NonNull
  public final TextView contactOptInTerms;

  @NonNull
  public final TextView contactOptInText;

  @NonNull
  public final TextView contactOptInTitle;

  @NonNull
  public final Button contactOptInYesButton;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private FragmentFanscoreOptInBinding(@NonNull LinearLayout rootView,
      @NonNull Button contactOptInNoButton, @NonNull TextView contactOptInTerms,
      @NonNull TextView contactOptInText, @NonNull TextView contactOptInTitle,
      @NonNull Button contactOptInYesButton) {
    this.rootView = rootView;
    this.contactOptInNoButton = contactOptInNoButton;
    this.contactOptInTerms = contactOptInTerms;
    this.contactOptInText = contactOptInText;
    this.contactOptInTitle = contactOptInTitle;
    this.contactOptInYesButton = contactOptInYesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanscoreOptInBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into no parent: no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanscoreOptInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the LinearLayout as the returned view. The parent,
    // when given, only supplies layout params until addView, which requires it to be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fanscore_opt_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanscoreOptInBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run from the no button to the yes button, and the first null ends the search. If only
    // the yes button is missing, the four earlier lookups succeed and its id is reported.
    missingId: {
      id = R.id.contact_opt_in_no_button;
      Button contactOptInNoButton = ViewBindings.findChildViewById(rootView, id);
      if (contactOptInNoButton == null) {
        break missingId;
      }

      id = R.id.contact_opt_in_terms;
      TextView contactOptInTerms = ViewBindings.findChildViewById(rootView, id);
      if (contactOptInTerms == null) {
        break missingId;
      }

      id = R.id.contact_opt_in_text;
      TextView contactOptInText = ViewBindings.findChildViewById(rootView, id);
      if (contactOptInText == null) {
        break missingId;
      }

      id = R.id.contact_opt_in_title;
      TextView contactOptInTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactOptInTitle == null) {
        break missingId;
      }

      id = R.id.contact_opt_in_yes_button;
      Button contactOptInYesButton = ViewBindings.findChildViewById(rootView, id);
      if (contactOptInYesButton == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, or the cast fails.
      return new FragmentFanscoreOptInBinding((LinearLayout) rootView, contactOptInNoButton,
          contactOptInTerms, contactOptInText, contactOptInTitle, contactOptInYesButton);
    }
    // id holds the missing view's id at this point; getResourceName expands it to a readable
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
