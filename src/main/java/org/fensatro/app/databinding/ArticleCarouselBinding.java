/*
 * Holds typed references to the views of the article_carousel layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind finds the
 * header button, the list and the state view under that root, and fails at once with the missing
 * view's resource name if any of them is absent. The fields are fixed at construction and live as
 * long as the root they came from.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;

public final class ArticleCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GenericStateView genericStateView;

  private ArticleCarouselBinding(@NonNull ConstraintLayout rootView, @NonNull Button headerButton, @NonNull RecyclerView recyclerView, @NonNull GenericStateView genericStateView) {
    this.rootView = rootView;
    this.headerButton = headerButton;
    this.recyclerView = recyclerView;
    this.genericStateView = genericStateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params; the step below
    // does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.article_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break out of this labelled block leaves it naming the
    // view that was not found. Lookup order decides which id is reported when several views are
    // missing.
    missingId: {
      id = R.id.headerButton;
      Button headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ArticleCarouselBinding((ConstraintLayout) rootView, headerButton, recyclerView, genericStateView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
