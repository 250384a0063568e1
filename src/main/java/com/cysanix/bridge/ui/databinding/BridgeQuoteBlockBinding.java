/*
 * Binds the quote block layout: title, quote text and author text views plus a keyline view, all
 * under a ConstraintLayout root. Each inflate overload creates the layout and passes its root to
 * bind. bind checks the four children by id in a fixed order and returns a binding only when all
 * of them exist. Otherwise it throws an exception naming the first id it could not find.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgeQuoteBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bridgeQuoteAuthor;

  /**
   * Held as a plain View, so only generic View operations such as visibility or background are
   * available on it without a cast.
   */
  @NonNull
  public final View bridgeQuoteKeyline;

  @NonNull
  public final TextView bridgeQuoteText;

  @NonNull
  public final TextView bridgeQuoteTitle;

  private BridgeQuoteBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bridgeQuoteAuthor, @NonNull View bridgeQuoteKeyline,
      @NonNull TextView bridgeQuoteText, @NonNull TextView bridgeQuoteTitle) {
    this.rootView = rootView;
    this.bridgeQuoteAuthor = bridgeQuoteAuthor;
    this.bridgeQuoteKeyline = bridgeQuoteKeyline;
    this.bridgeQuoteText = bridgeQuoteText;
    this.bridgeQuoteTitle = bridgeQuoteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeQuoteBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeQuoteBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachment off gives the root matching layout params while still
    // handing bind the quote layout's root.
    View root = inflater.inflate(R.layout.bridge_quote_block, parent, false);
    // When this is true the parent must not be null, or the addView call throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeQuoteBlockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The search order is author, keyline, text, title, and id is updated before each lookup, so a
    // break reports the first absent view in that order.
    missingId: {
      id = R.id.bridgeQuoteAuthor;
      TextView bridgeQuoteAuthor = ViewBindings.findChildViewById(rootView, id);
      if (bridgeQuoteAuthor == null) {
        break missingId;
      }

      id = R.id.bridgeQuoteKeyline;
      View bridgeQuoteKeyline = ViewBindings.findChildViewById(rootView, id);
      if (bridgeQuoteKeyline == null) {
        break missingId;
      }

      id = R.id.bridgeQuoteText;
      TextView bridgeQuoteText = ViewBindings.findChildViewById(rootView, id);
      if (bridgeQuoteText == null) {
        break missingId;
      }

      id = R.id.bridgeQuoteTitle;
      TextView bridgeQuoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (bridgeQuoteTitle == null) {
        break missingId;
      }

      // Every child has been found, but the cast throws ClassCastException if bind was given a
      // root that is not a ConstraintLayout.
      return new BridgeQuoteBlockBinding((ConstraintLayout) rootView, bridgeQuoteAuthor,
          bridgeQuoteKeyline, bridgeQuoteText, bridgeQuoteTitle);
    }
    // The stored id is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
