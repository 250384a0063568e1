/*
 * Binds a layout whose root is a single TextView, so rootView and welcomePageText refer to the
 * same view object. Unlike the other bindings shown, inflate creates a separate root view and can
 * optionally attach it to a parent.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

public final class WelcomePageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView welcomePageText;

  private WelcomePageBinding(@NonNull TextView rootView, @NonNull TextView welcomePageText) {
    this.rootView = rootView;
    this.welcomePageText = welcomePageText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the view gets no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so that LayoutInflater can build layout params
    // from it. When requested, the actual attachment happens afterwards through addView.
    View root = inflater.inflate(R.layout.welcome_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomePageBinding bind(@NonNull View rootView) {
    // Rejects a null root with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view; a root of any other type throws a ClassCastException here.
    TextView welcomePageText = (TextView) rootView;

    return new WelcomePageBinding((TextView) rootView, welcomePageText);
  }
}
