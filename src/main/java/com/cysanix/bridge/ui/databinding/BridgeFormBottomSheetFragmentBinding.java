/*
 * Binds the bridge_form_bottom_sheet_fragment layout, a NestedScrollView root that contains a
 * WebView. inflate creates the view and passes it to bind. bind finds the WebView by id and throws
 * a NullPointerException naming that id if it is absent, then casts the root and builds the
 * binding.
 */
package com.cysanix.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cysanix.bridge.ui.R;

public final class BridgeFormBottomSheetFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The only child exposed; the scroll view itself is reached only through getRoot.
   */
  @NonNull
  public final WebView webView;

  private BridgeFormBottomSheetFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeFormBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeFormBottomSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here, so the inflater returns the NestedScrollView itself and bind
    // can cast it.
    View root = inflater.inflate(R.layout.bridge_form_bottom_sheet_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeFormBottomSheetFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.webView;
      // Null means no view with the webView id was found under the root, which sends control to
      // the exception below.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new BridgeFormBottomSheetFragmentBinding((NestedScrollView) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
