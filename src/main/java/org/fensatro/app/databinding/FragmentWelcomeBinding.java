/*
 * Holds typed references to the welcome screen layout: a ConstraintLayout root with a header text,
 * a ViewPager2, a TabLayout and two buttons. Both inflate overloads end in bind. bind looks up
 * each child by ID once and passes the results to the private constructor, so every public field
 * is set exactly once and is non-null once a binding exists. Callers take getRoot as the view to
 * show, and use the fields to fill the pager, link the tabs and set the button listeners.
 */
package org.fensatro.app.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.fensatro.app.R;

public final class FragmentWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView welcomeHeaderText;

  @NonNull
  public final ViewPager2 welcomePager;

  @NonNull
  public final TabLayout welcomeTabLayout;

  @NonNull
  public final Button welcomeRegisterButton;

  @NonNull
  public final Button welcomeSignInButton;

  private FragmentWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView welcomeHeaderText, @NonNull ViewPager2 welcomePager, @NonNull TabLayout welcomeTabLayout, @NonNull Button welcomeRegisterButton, @NonNull Button welcomeSignInButton) {
    this.rootView = rootView;
    this.welcomeHeaderText = welcomeHeaderText;
    this.welcomePager = welcomePager;
    this.welcomeTabLayout = welcomeTabLayout;
    this.welcomeRegisterButton = welcomeRegisterButton;
    this.welcomeSignInButton = welcomeSignInButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the layout root gets no layout params from a
    // parent, so whoever adds it later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than the
    // parent. Attaching is then done by hand below. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID that failed,
    // which the error message then names.
    int id;
    // Any lookup that returns null breaks out of this block. The binding is returned from inside
    // it only when all five views were found, checked in the order written.
    missingId: {
      id = R.id.welcomeHeaderText;
      TextView welcomeHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeHeaderText == null) {
        break missingId;
      }

      id = R.id.welcomePager;
      ViewPager2 welcomePager = ViewBindings.findChildViewById(rootView, id);
      if (welcomePager == null) {
        break missingId;
      }

      id = R.id.welcomeTabLayout;
      TabLayout welcomeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTabLayout == null) {
        break missingId;
      }

      id = R.id.welcomeRegisterButton;
      Button welcomeRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeRegisterButton == null) {
        break missingId;
      }

      id = R.id.welcomeSignInButton;
      Button welcomeSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSignInButton == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout. A root of another type throws
      // ClassCastException here, not the missing-view error.
      return new FragmentWelcomeBinding((ConstraintLayout) rootView, welcomeHeaderText, welcomePager, welcomeTabLayout, welcomeRegisterButton, welcomeSignInButton);
    }
    // Example: if the tab layout is absent, id still equals R.id.welcomeTabLayout. getResourceName
    // turns it into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
