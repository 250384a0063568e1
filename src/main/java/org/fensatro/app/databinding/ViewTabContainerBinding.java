/*
 * Binds a Material TabLayout and a ViewPager2 from the tab container layout. inflate adds the
 * layout into the given parent and binds the parent as root. bind requires the tab layout first
 * and then the pager. Nothing here links the tabs to the pager; the binding only holds both
 * references.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import org.fensatro.app.R;

public final class ViewTabContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout tabContainerTabLayout;

  @NonNull
  public final ViewPager2 tabContainerViewPager;

  private ViewTabContainerBinding(@NonNull View rootView, @NonNull TabLayout tabContainerTabLayout,
      @NonNull ViewPager2 tabContainerViewPager) {
    this.rootView = rootView;
    this.tabContainerTabLayout = tabContainerTabLayout;
    this.tabContainerViewPager = tabContainerViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Throws a NullPointerException with the message "parent" when no parent is given. The inflate
   * return value is unused because the lookups run against the parent.
   */
  @NonNull
  public static ViewTabContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_tab_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTabContainerBinding bind(@NonNull View rootView) {
    int id;
    // If the tab layout is missing, the block exits before the pager is checked, so the error
    // names tabContainerTabLayout even when both views are absent.
    missingId: {
      id = R.id.tabContainerTabLayout;
      TabLayout tabContainerTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerTabLayout == null) {
        break missingId;
      }

      id = R.id.tabContainerViewPager;
      ViewPager2 tabContainerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerViewPager == null) {
        break missingId;
      }

      return new ViewTabContainerBinding(rootView, tabContainerTabLayout, tabContainerViewPager);
    }
    // Converts the missing ID into its resource name and throws rather than building an incomplete
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
