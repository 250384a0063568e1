/*
 * Binds the extended_media_card layout, which is inflated into a caller-supplied parent instead of
 * producing a root of its own. inflate adds the card's views to that parent and binds the parent,
 * so getRoot returns it. bind collects eight views, among them two gradient overlays, text for
 * category, date and description, two extra images and a Material ShapeableImageView thumbnail. It
 * throws naming the first one that cannot be found.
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

public final class ExtendedMediaCardBinding implements ViewBinding {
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

  private ExtendedMediaCardBinding(@NonNull View rootView, @NonNull View articleThumbnailGradient, @NonNull TextView category, @NonNull TextView date, @NonNull TextView description, @NonNull ImageView extraContentImage, @NonNull ImageView overlappedImage, @NonNull ShapeableImageView thumbnail, @NonNull View videoThumbnailGradient) {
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
  public static ExtendedMediaCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Giving a non-null root makes this overload attach the inflated views to parent.
    inflater.inflate(R.layout.extended_media_card, parent);
    // The inflated views now sit under parent, so binding parent finds them.
    return bind(parent);
  }

  @NonNull
  public static ExtendedMediaCardBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break leaves it holding the id of the absent view for
    // the message after this block.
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
      // The target type comes from the variable, so a plain ImageView under this id throws
      // ClassCastException here instead of being reported as missing.
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoThumbnailGradient;
      View videoThumbnailGradient = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailGradient == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so no field is ever null.
      return new ExtendedMediaCardBinding(rootView, articleThumbnailGradient, category, date, description, extraContentImage, overlappedImage, thumbnail, videoThumbnailGradient);
    }
    // The numeric id is turned into its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
