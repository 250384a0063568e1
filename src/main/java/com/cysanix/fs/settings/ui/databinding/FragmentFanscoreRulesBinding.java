/*
 * Binds the rules layout to typed fields, with the same flow as the prizes binding. inflate
 * creates the view tree and calls bind. bind requires one LinearLayout child, the rules container,
 * and returns a binding holding it and the ConstraintLayout root, or throws when the child is
 * absent.
 */
package com.cysanix.fs.settings.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.fs.settings.ui.R;

@SuppressWarnings({"unused", "deprecation"})
public final class FragmentFanscoreRulesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fanscoreRulesContainer;

  private FragmentFanscoreRulesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fanscoreRulesContainer) {
    this.rootView = rootView;
    this.fanscoreRulesContainer = fanscoreRulesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanscoreRulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFanscoreRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is left to the attachToParent
    // branch, so the view is never added twice.
    View root = inflater.inflate(R.layout.fragment_fanscore_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanscoreRulesBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out to the throw after this block, and id tells which view was
    // missing.
    missingId: {
      id = R.id.fanscore_rules_container;
      LinearLayout fanscoreRulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (fanscoreRulesContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast fails with ClassCastException.
      return new FragmentFanscoreRulesBinding((ConstraintLayout) rootView, fanscoreRulesContainer);
    }
    // Reports the missing view by resource name, for example fanscore_rules_container, which reads
    // better than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
