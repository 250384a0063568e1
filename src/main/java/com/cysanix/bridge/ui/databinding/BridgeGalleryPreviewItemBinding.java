/*
 * Binds one page of the preview pager, made up of a caption, an error text, the image, a link
 * image, a progress bar and a title. Unlike the other bindings it keeps its root as a plain View,
 * so any root type is accepted and bind never casts. Both inflate methods end in bind, which
 * checks the six children in order and returns a binding only when all are present. Otherwise it
 * throws NullPointerException naming the first one it missed.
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

import com.cysanix.bridge.ui.R;

public final class BridgeGalleryPreviewItemBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns a View and the layout's root element may be any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bridgeGalleryPreviewCaption;

  @NonNull
  public final TextView bridgeGalleryPreviewError;

  @NonNull
  public final ImageView bridgeGalleryPreviewImage;

  @NonNull
  public final ImageView bridgeGalleryPreviewImageLink;

  @NonNull
  public final ProgressBar bridgeGalleryPreviewProgress;

  @NonNull
  public final TextView bridgeGalleryPreviewTitle;

  private BridgeGalleryPreviewItemBinding(@NonNull View rootView,
      @NonNull TextView bridgeGalleryPreviewCaption, @NonNull TextView bridgeGalleryPreviewError,
      @NonNull ImageView bridgeGalleryPreviewImage,
      @NonNull ImageView bridgeGalleryPreviewImageLink,
      @NonNull ProgressBar bridgeGalleryPreviewProgress,
      @NonNull TextView bridgeGalleryPreviewTitle) {
    this.rootView = rootView;
    this.bridgeGalleryPreviewCaption = bridgeGalleryPreviewCaption;
    this.bridgeGalleryPreviewError = bridgeGalleryPreviewError;
    this.bridgeGalleryPreviewImage = bridgeGalleryPreviewImage;
    this.bridgeGalleryPreviewImageLink = bridgeGalleryPreviewImageLink;
    this.bridgeGalleryPreviewProgress = bridgeGalleryPreviewProgress;
    this.bridgeGalleryPreviewTitle = bridgeGalleryPreviewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BridgeGalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the page gets no parent LayoutParams here and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BridgeGalleryPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false because attaching makes inflate return the parent. bind
    // has to receive the page's own root to find its children.
    View root = inflater.inflate(R.layout.bridge_gallery_preview_item, parent, false);
    if (attachToParent) {
      // Reached only for attachToParent true, and the parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BridgeGalleryPreviewItemBinding bind(@NonNull View rootView) {
    // id is set before each of the six lookups: caption, error, image, link image, progress,
    // title. On a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.bridgeGalleryPreviewCaption;
      TextView bridgeGalleryPreviewCaption = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewCaption == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewError;
      TextView bridgeGalleryPreviewError = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewError == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewImage;
      ImageView bridgeGalleryPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewImage == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewImageLink;
      ImageView bridgeGalleryPreviewImageLink = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewImageLink == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewProgress;
      ProgressBar bridgeGalleryPreviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewProgress == null) {
        break missingId;
      }

      id = R.id.bridgeGalleryPreviewTitle;
      TextView bridgeGalleryPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (bridgeGalleryPreviewTitle == null) {
        break missingId;
      }

      // No cast is done, so whatever view bind received becomes the root, once all six children
      // are present.
      return new BridgeGalleryPreviewItemBinding(rootView, bridgeGalleryPreviewCaption,
          bridgeGalleryPreviewError, bridgeGalleryPreviewImage, bridgeGalleryPreviewImageLink,
          bridgeGalleryPreviewProgress, bridgeGalleryPreviewTitle);
    }
    // For example, if the title alone is missing, the first five lookups succeed, id ends as
    // R.id.bridgeGalleryPreviewTitle, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
