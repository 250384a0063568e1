/*
 * Inflates the splash layout and holds typed references to its guideline and video player views.
 * Both inflate overloads turn the layout into a view tree and hand it to bind. bind looks up each
 * required child by id and either returns a binding around the ConstraintLayout root or throws an
 * exception naming the first absent view.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

/**
 * A view binding class for the layout file {@code R.layout.activity_splash}.
 */
public final class ActivitySplashBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Guideline splashGuide;

  public final VideoView splashVideoPlayer;

  private ActivitySplashBinding(ConstraintLayout rootView, Guideline splashGuide,
      VideoView splashVideoPlayer) {
    this.rootView = rootView;
    this.splashGuide = splashGuide;
    this.splashVideoPlayer = splashVideoPlayer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is left detached.
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, so root stays the
    // layout's own root view instead of the parent. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // The lookups run in this order, so if both views are missing, the exception names
    // splashGuide.
    missingId: {
      id = R.id.splashGuide;
      Guideline splashGuide = ViewBindings.findChildViewById(rootView, id);
      if (splashGuide == null) {
        break missingId;
      }

      id = R.id.splashVideoPlayer;
      VideoView splashVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (splashVideoPlayer == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashGuide,
          splashVideoPlayer);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
