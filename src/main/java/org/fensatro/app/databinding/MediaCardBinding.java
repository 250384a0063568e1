/*
 * Holds typed references to the views of the media_card layout, which is inflated straight into a
 * parent the caller supplies instead of into a root of its own. inflate adds the layout's children
 * to that parent and then passes the same parent to bind. bind looks up each of the eight required
 * children by ID and builds the binding only when all of them are found. Because the parent serves
 * as the root, getRoot returns the very ViewGroup that was passed to inflate.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import org.fensatro.app.R;

public final class MediaCardBinding implements ViewBinding {
  /**
   * The view the children were looked up from; after inflate this is the caller's parent, not a
   * view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View articleThumbnailGradient;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView extraContentImage;

  @NonNull
  public final ImageView overlappedImage;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final View videoThumbnailGradient;

  private MediaCardBinding(@NonNull View rootView, @NonNull View articleThumbnailGradient,
      @NonNull TextView category, @NonNull TextView date, @NonNull TextView description,
      @NonNull ImageView extraContentImage, @NonNull ImageView overlappedImage,
      @NonNull ShapeableImageView thumbnail, @NonNull View videoThumbnailGradient) {
    this.rootView = rootView;
    this.articleThumbnailGradient = articleThumbnailGradient;
    this.category = category;
    this.date = date;
    this.description = description;
    this.extraContentImage = extraContentImage;
    this.overlappedImage = overlappedImage;
    this.thumbnail = thumbnail;
    this.videoThumbnailGradient = videoThumbnailGradient;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always attached to parent, so there is no overload without a parent. A null
    // parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, so parent already holds
    // the card's views when bind searches it.
    inflater.inflate(R.layout.media_card, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID into id before the lookup, so on a break id still names the view
    // that was not found. Lookups run in alphabetical field order, so only the first missing view
    // is reported. A view that has a matching ID but the wrong type fails with ClassCastException
    // at the assignment instead.
    missingId: {
      id = R.id.articleThumbnailGradient;
      View articleThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (articleThumbnailGradient == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.extraContentImage;
      ImageView extraContentImage = ViewBindings.findChildViewById(rootView, id);
      if (extraContentImage == null) {
        break missingId;
      }

      id = R.id.overlappedImage;
      ImageView overlappedImage = ViewBindings.findChildViewById(rootView, id);
      if (overlappedImage == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoThumbnailGradient;
      View videoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailGradient == null) {
        break missingId;
      }

      return new MediaCardBinding(rootView, articleThumbnailGradient, category, date, description,
          extraContentImage, overlappedImage, thumbnail, videoThumbnailGradient);
    }
    // getResourceName turns the numeric ID into a readable package:type/name string for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
