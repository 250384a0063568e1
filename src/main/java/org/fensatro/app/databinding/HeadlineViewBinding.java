/*
 * Binds a layout that is inflated directly into a given parent. The list, category, date and
 * description views are then looked up under that parent, which also becomes the binding's root.
 * bind can be called on any view whose subtree holds all four IDs. A lookup that returns null
 * stops binding with an exception that names the missing ID.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class HeadlineViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView category;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  private HeadlineViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView, @NonNull TextView category, @NonNull TextView date, @NonNull TextView description) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.category = category;
    this.date = date;
    this.description = description;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeadlineViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is refused here with the parameter name, because the layout's views must be
    // added to it and it serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the views to parent. bind therefore searches
    // parent, not the returned view.
    inflater.inflate(R.layout.headline_view, parent);
    return bind(parent);
  }

  @NonNull
  public static HeadlineViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of this block. id keeps the failing value, for
    // example R.id.date when the date text is absent.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all four views exist. The root is passed through uncast, so any View
      // type is accepted as root.
      return new HeadlineViewBinding(rootView, recyclerView, category, date, description);
    }
    // Converts the failing ID into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
