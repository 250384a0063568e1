/*
 * Wraps the bridge_activity_article layout, whose root view is itself a FragmentContainerView, so
 * there are no child lookups. Both inflate overloads inflate the view detached and pass it to
 * bind. bind casts it once and stores the same object in both fields.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.cysanix.bridge.ui.R;

public final class BridgeActivityArticleBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView bridgeArticleFragment;

  private BridgeActivityArticleBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView bridgeArticleFragment) {
    this.rootView = rootView;
    this.bridgeArticleFragment = bridgeArticleFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeActivityArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching is done separately below, so the
    // returned View is always the layout root and never the parent.
    View root = inflater.inflate(R.layout.bridge_activity_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeActivityArticleBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any other view type.
    FragmentContainerView bridgeArticleFragment = (FragmentContainerView) rootView;

    return new BridgeActivityArticleBinding((FragmentContainerView) rootView, bridgeArticleFragment
        );
  }
}
