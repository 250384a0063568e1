/*
 * Wraps a layout whose root is a ViewPager2 that is also exposed as
 * pollFragmentHorizontalPollPager. There are no child lookups, so bind only null-checks and casts
 * the root.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cysanix.bridge.ui.R;

public final class BridgePollFragmentHorizontalPollContainerBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 pollFragmentHorizontalPollPager;

  private BridgePollFragmentHorizontalPollContainerBinding(@NonNull ViewPager2 rootView,
      @NonNull ViewPager2 pollFragmentHorizontalPollPager) {
    this.rootView = rootView;
    this.pollFragmentHorizontalPollPager = pollFragmentHorizontalPollPager;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgePollFragmentHorizontalPollContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgePollFragmentHorizontalPollContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the ViewPager2 itself the returned view; attaching is done by addView, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.bridge_poll_fragment_horizontal_poll_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgePollFragmentHorizontalPollContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same ViewPager2 instance; a root of any other type fails here
    // with ClassCastException.
    ViewPager2 pollFragmentHorizontalPollPager = (ViewPager2) rootView;

    return new BridgePollFragmentHorizontalPollContainerBinding((ViewPager2) rootView, pollFragmentHorizontalPollPager);
  }
}
