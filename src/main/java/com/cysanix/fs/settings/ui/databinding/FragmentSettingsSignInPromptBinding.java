/*
 * Binds the sign-in prompt layout: a ConstraintLayout root holding a club logo image, two title
 * and two subtitle texts, the sing_up_title text, two plain line views, sign-in and sign-up
 * buttons, and a top FrameLayout panel. inflate builds the tree, optionally attaches it, and
 * passes the root to bind. bind resolves all eleven children in a fixed order and stops at the
 * first one absent. A binding is therefore only built with every field non-null, and callers can
 * set text, images and click handlers on the fields directly.
 */
package com.cysanix.fs.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.settings.ui.R;

@SuppressWarnings({"unused", "deprecation"})
public final class FragmentSettingsSignInPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clubLogo;

  // Typed as plain View, so a view of any class carrying the line_1 id satisfies the lookup. The
  // same holds for line2.
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final Button signInButton;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final TextView singUpTitle;

  @NonNull
  public final TextView subTitle1;

  @NonNull
  public final TextView subTitle2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final FrameLayout topPanel;

  // Private, so instances come only from bind, which has already found every argument.
  private FragmentSettingsSignInPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clubLogo, @NonNull View line1, @NonNull View line2,
      @NonNull Button signInButton, @NonNull Button signUpButton,
      @NonNull TextView singUpTitle, @NonNull TextView subTitle1, @NonNull TextView subTitle2,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull FrameLayout topPanel) {
    this.rootView = rootView;
    this.clubLogo = clubLogo;
    this.line1 = line1;
    this.line2 = line2;
    this.signInButton = signInButton;
    this.signUpButton = signUpButton;
    this.singUpTitle = singUpTitle;
    this.subTitle1 = subTitle1;
    this.subTitle2 = subTitle2;
    this.title1 = title1;
    this.title2 = title2;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsSignInPromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsSignInPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
    // Attachment happens only through the branch below.
    View root = inflater.inflate(R.layout.fragment_settings_sign_in_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsSignInPromptBinding bind(@NonNull View rootView) {
    // id keeps the resource currently being looked up, so the throw after the block can report
    // exactly which child broke the chain.
    int id;
    missingId: {
      // The order of lookups decides which id the error names when several are missing. For
      // example, with both club_logo and top_panel absent, only club_logo is reported, because the
      // first break skips every later check.
      id = R.id.club_logo;
      ImageView clubLogo = ViewBindings.findChildViewById(rootView, id);
      if (clubLogo == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.sign_in_button;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view of
      // another class under sign_in_button raises ClassCastException here rather than the
      // missing-view error.
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.sing_up_title;
      TextView singUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (singUpTitle == null) {
        break missingId;
      }

      id = R.id.sub_title_1;
      TextView subTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle1 == null) {
        break missingId;
      }

      id = R.id.sub_title_2;
      TextView subTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (subTitle2 == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.top_panel;
      FrameLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new FragmentSettingsSignInPromptBinding((ConstraintLayout) rootView, clubLogo, line1,
          line2, signInButton, signUpButton, singUpTitle, subTitle1, subTitle2, title1, title2,
          topPanel);
    }
    // getResourceName yields a readable name such as the one for top_panel, which the message then
    // carries instead of the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
