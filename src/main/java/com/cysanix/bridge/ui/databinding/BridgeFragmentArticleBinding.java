/*
 * Binds the bridge_fragment_article layout, a CoordinatorLayout root holding an AppBarLayout, a
 * CollapsingToolbarLayout, a MaterialToolbar, a title TextView, a FrameLayout, a RecyclerView and
 * a SwipeRefreshLayout. inflate creates the root detached, attaches it when asked and always ends
 * in bind. bind looks up the seven children by id in field-name order, setting the shared id
 * before each lookup. The first absent child becomes a NullPointerException naming it. Only when
 * all seven are found is the root cast and the binding built.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.cysanix.bridge.ui.R;

public final class BridgeFragmentArticleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout bridgeAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout bridgeCollapsingToolbarLayout;

  /**
   * Typed FrameLayout, so bind accepts this id only if it names a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout bridgeFragmentHero;

  @NonNull
  public final RecyclerView bridgeFragmentRecycler;

  @NonNull
  public final SwipeRefreshLayout bridgeFragmentSwipeRefresh;

  @NonNull
  public final MaterialToolbar bridgeToolbar;

  @NonNull
  public final TextView bridgeToolbarTitle;

  private BridgeFragmentArticleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout bridgeAppBarLayout,
      @NonNull CollapsingToolbarLayout bridgeCollapsingToolbarLayout,
      @NonNull FrameLayout bridgeFragmentHero, @NonNull RecyclerView bridgeFragmentRecycler,
      @NonNull SwipeRefreshLayout bridgeFragmentSwipeRefresh,
      @NonNull MaterialToolbar bridgeToolbar, @NonNull TextView bridgeToolbarTitle) {
    this.rootView = rootView;
    this.bridgeAppBarLayout = bridgeAppBarLayout;
    this.bridgeCollapsingToolbarLayout = bridgeCollapsingToolbarLayout;
    this.bridgeFragmentHero = bridgeFragmentHero;
    this.bridgeFragmentRecycler = bridgeFragmentRecycler;
    this.bridgeFragmentSwipeRefresh = bridgeFragmentSwipeRefresh;
    this.bridgeToolbar = bridgeToolbar;
    this.bridgeToolbarTitle = bridgeToolbarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no LayoutParams, so layout_ attributes on the root element are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bridge_fragment_article, parent, false);
    // attachToParent true requires a non-null parent, which is dereferenced here. The binding is
    // still built from the root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFragmentArticleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      // AppBarLayout is looked up first, so a layout with none of these ids reports
      // bridgeAppBarLayout.
      id = R.id.bridgeAppBarLayout;
      AppBarLayout bridgeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bridgeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.bridgeCollapsingToolbarLayout;
      CollapsingToolbarLayout bridgeCollapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bridgeCollapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.bridgeFragmentHero;
      FrameLayout bridgeFragmentHero = ViewBindings.findChildViewById(rootView, id);
      if (bridgeFragmentHero == null) {
        break missingId;
      }

      id = R.id.bridgeFragmentRecycler;
      RecyclerView bridgeFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bridgeFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.bridgeFragmentSwipeRefresh;
      // For example, if only the swipe-refresh view is missing, the four earlier lookups succeed
      // and id is R.id.bridgeFragmentSwipeRefresh when the block breaks. bridgeToolbar and
      // bridgeToolbarTitle are never looked up.
      SwipeRefreshLayout bridgeFragmentSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (bridgeFragmentSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.bridgeToolbar;
      MaterialToolbar bridgeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bridgeToolbar == null) {
        break missingId;
      }

      id = R.id.bridgeToolbarTitle;
      TextView bridgeToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bridgeToolbarTitle == null) {
        break missingId;
      }

      // The cast is left to the end, so a root that is not a CoordinatorLayout throws
      // ClassCastException only after all children are found.
      return new BridgeFragmentArticleBinding((CoordinatorLayout) rootView, bridgeAppBarLayout,
          bridgeCollapsingToolbarLayout, bridgeFragmentHero, bridgeFragmentRecycler,
          bridgeFragmentSwipeRefresh, bridgeToolbar, bridgeToolbarTitle);
    }
    // The message joins the fixed prefix with the package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
