/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent, exposing two
 * buttons and a separator view. There is no parentless inflate here: inflate adds the layout's
 * views to parent and then binds parent itself, so getRoot returns the container the caller passed
 * in. bind checks the three children in order and throws on the first one it cannot find.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;

public final class MatchActionsBinding implements ViewBinding {
  /**
   * Either the parent given to inflate or the view given to bind; no cast is made, so any View
   * type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button matchActionNotifications;

  @NonNull
  public final Button matchActionTickets;

  @NonNull
  public final View matchActionTicketsSeparator;

  private MatchActionsBinding(@NonNull View rootView,
      @NonNull Button matchActionNotifications, @NonNull Button matchActionTickets,
      @NonNull View matchActionTicketsSeparator) {
    this.rootView = rootView;
    this.matchActionNotifications = matchActionNotifications;
    this.matchActionTickets = matchActionTickets;
    this.matchActionTicketsSeparator = matchActionTicketsSeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchActionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation does not stop a null at run time; this check fails with the message
    // "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, so the views become children of parent.
    inflater.inflate(R.layout.match_actions, parent);
    // Binding parent works because the lookups search under parent, where the inflated views now
    // sit.
    return bind(parent);
  }

  @NonNull
  public static MatchActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup result is cast to its declared type; a view with the right id but another
      // class raises ClassCastException rather than the missing-view error.
      id = R.id.matchActionNotifications;
      Button matchActionNotifications = ViewBindings.findChildViewById(rootView, id);
      if (matchActionNotifications == null) {
        break missingId;
      }

      id = R.id.matchActionTickets;
      Button matchActionTickets = ViewBindings.findChildViewById(rootView, id);
      if (matchActionTickets == null) {
        break missingId;
      }

      id = R.id.matchActionTicketsSeparator;
      View matchActionTicketsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (matchActionTicketsSeparator == null) {
        break missingId;
      }

      return new MatchActionsBinding(rootView, matchActionNotifications, matchActionTickets,
          matchActionTicketsSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
