/*
 * Wraps a layout whose root view is itself a RecyclerView, so the binding's root and its one
 * public field are the same object. Both inflate overloads pass the new view to bind, which only
 * checks and casts it, with no child lookup.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.fensatro.app.R;

public final class GenericRecyclerviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView genericRecyclerView;

  private GenericRecyclerviewLayoutBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView genericRecyclerView) {
    this.rootView = rootView;
    this.genericRecyclerView = genericRecyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static GenericRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericRecyclerviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the RecyclerView itself because attachToRoot is false. With attachToParent true, it
    // is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.generic_recyclerview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericRecyclerviewLayoutBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so without this check a binding with null fields could
    // be built. The check makes a null root fail at once with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is the list itself, so genericRecyclerView and rootView hold the same instance. A
    // root that is not a RecyclerView throws ClassCastException.
    RecyclerView genericRecyclerView = (RecyclerView) rootView;

    return new GenericRecyclerviewLayoutBinding((RecyclerView) rootView, genericRecyclerView);
  }
}
