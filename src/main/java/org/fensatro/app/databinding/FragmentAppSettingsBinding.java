/*
 * Binds the fragment_app_settings layout, a NestedScrollView holding nine text entries, such as
 * notification centre, favourite team, location services, legal pages, help and account deletion.
 * Either inflate overload creates the tree detached and passes it to bind. bind looks up each
 * entry under the root in field order and constructs the binding only if all are present.
 * Otherwise it throws a NullPointerException whose message carries the resource name of the first
 * entry not found.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class FragmentAppSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView notificationCentreTextView;

  @NonNull
  public final TextView editFavouriteTeamTextView;

  @NonNull
  public final TextView locationServicesTextView;

  @NonNull
  public final TextView aboutTextView;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final TextView termsOfUseTextView;

  @NonNull
  public final TextView licencesTextView;

  @NonNull
  public final TextView helpTextView;

  @NonNull
  public final TextView deleteMyAccount;

  private FragmentAppSettingsBinding(@NonNull NestedScrollView rootView, @NonNull TextView notificationCentreTextView, @NonNull TextView editFavouriteTeamTextView, @NonNull TextView locationServicesTextView, @NonNull TextView aboutTextView, @NonNull TextView privacyPolicyTextView, @NonNull TextView termsOfUseTextView, @NonNull TextView licencesTextView, @NonNull TextView helpTextView, @NonNull TextView deleteMyAccount) {
    this.rootView = rootView;
    this.notificationCentreTextView = notificationCentreTextView;
    this.editFavouriteTeamTextView = editFavouriteTeamTextView;
    this.locationServicesTextView = locationServicesTextView;
    this.aboutTextView = aboutTextView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.termsOfUseTextView = termsOfUseTextView;
    this.licencesTextView = licencesTextView;
    this.helpTextView = helpTextView;
    this.deleteMyAccount = deleteMyAccount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. If attachToParent is true, parent must be non-null because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_app_settings, parent, false);
    // Attaching after inflation still gives bind the layout's own root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is overwritten, so a break from this block leaves it pointing at the
    // entry that was not found.
    missingId: {
      id = R.id.notificationCentreTextView;
      TextView notificationCentreTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationCentreTextView == null) {
        break missingId;
      }

      id = R.id.editFavouriteTeamTextView;
      TextView editFavouriteTeamTextView = ViewBindings.findChildViewById(rootView, id);
      if (editFavouriteTeamTextView == null) {
        break missingId;
      }

      id = R.id.locationServicesTextView;
      TextView locationServicesTextView = ViewBindings.findChildViewById(rootView, id);
      if (locationServicesTextView == null) {
        break missingId;
      }

      id = R.id.aboutTextView;
      TextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      id = R.id.termsOfUseTextView;
      TextView termsOfUseTextView = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTextView == null) {
        break missingId;
      }

      id = R.id.licencesTextView;
      TextView licencesTextView = ViewBindings.findChildViewById(rootView, id);
      if (licencesTextView == null) {
        break missingId;
      }

      id = R.id.helpTextView;
      TextView helpTextView = ViewBindings.findChildViewById(rootView, id);
      if (helpTextView == null) {
        break missingId;
      }

      // This entry is looked up last, so it is only reported missing when the eight before it were
      // all found.
      id = R.id.deleteMyAccount;
      TextView deleteMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (deleteMyAccount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other type throws
      // ClassCastException.
      return new FragmentAppSettingsBinding((NestedScrollView) rootView, notificationCentreTextView, editFavouriteTeamTextView, locationServicesTextView, aboutTextView, privacyPolicyTextView, termsOfUseTextView, licencesTextView, helpTextView, deleteMyAccount);
    }
    // For example, if helpTextView were absent, the message would end with that id's
    // package:id/name resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
