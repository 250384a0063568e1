/*
 * Binds the bridge_form_block layout, whose root is a MaterialCardView holding a MaterialButton,
 * two TextViews, two ImageViews and a ProgressBar. Both inflate overloads lead to bind, which
 * looks up the six children by id in field-name order. It stops at the first one not found with a
 * NullPointerException carrying its resource name. Only when every child is present is the root
 * cast to MaterialCardView and the binding built, so callers get either a fully filled binding or
 * an exception.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.cysanix.bridge.ui.R;

public final class BridgeFormBlockBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton formBlockButton;

  @NonNull
  public final TextView formBlockDescription;

  @NonNull
  public final ImageView formBlockImage;

  @NonNull
  public final ProgressBar formBlockImageProgress;

  @NonNull
  public final ImageView formBlockPlayIcon;

  @NonNull
  public final TextView formBlockTitle;

  private BridgeFormBlockBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton formBlockButton, @NonNull TextView formBlockDescription,
      @NonNull ImageView formBlockImage, @NonNull ProgressBar formBlockImageProgress,
      @NonNull ImageView formBlockPlayIcon, @NonNull TextView formBlockTitle) {
    this.rootView = rootView;
    this.formBlockButton = formBlockButton;
    this.formBlockDescription = formBlockDescription;
    this.formBlockImage = formBlockImage;
    this.formBlockImageProgress = formBlockImageProgress;
    this.formBlockPlayIcon = formBlockPlayIcon;
    this.formBlockTitle = formBlockTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFormBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFormBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root, not parent, because the attach flag passed to the inflater is
    // always false.
    View root = inflater.inflate(R.layout.bridge_form_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFormBlockBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.formBlockButton;
      // The button is checked first, so a layout missing every child reports formBlockButton.
      MaterialButton formBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (formBlockButton == null) {
        break missingId;
      }

      id = R.id.formBlockDescription;
      TextView formBlockDescription = ViewBindings.findChildViewById(rootView, id);
      if (formBlockDescription == null) {
        break missingId;
      }

      id = R.id.formBlockImage;
      ImageView formBlockImage = ViewBindings.findChildViewById(rootView, id);
      if (formBlockImage == null) {
        break missingId;
      }

      id = R.id.formBlockImageProgress;
      // A view under this id that is not a ProgressBar fails with ClassCastException on
      // assignment, not with the missing-view message.
      ProgressBar formBlockImageProgress = ViewBindings.findChildViewById(rootView, id);
      if (formBlockImageProgress == null) {
        break missingId;
      }

      id = R.id.formBlockPlayIcon;
      ImageView formBlockPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (formBlockPlayIcon == null) {
        break missingId;
      }

      id = R.id.formBlockTitle;
      TextView formBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (formBlockTitle == null) {
        break missingId;
      }

      // The cast to MaterialCardView is the last step, so a root of another type throws
      // ClassCastException after all six children were found.
      return new BridgeFormBlockBinding((MaterialCardView) rootView, formBlockButton,
          formBlockDescription, formBlockImage, formBlockImageProgress, formBlockPlayIcon,
          formBlockTitle);
    }
    // id holds the lookup that broke out, so a missing formBlockPlayIcon gives a message ending in
    // ":id/formBlockPlayIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
