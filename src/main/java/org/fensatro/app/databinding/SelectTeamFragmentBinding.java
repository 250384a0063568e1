/*
 * Binds the select_team_fragment screen, a ConstraintLayout holding a header and sub-header, a
 * RecyclerView, a select button, a GenericStateView, a bottom space, and a current-team section.
 * That section is made of a title, a group and an included item. inflate builds the tree detached,
 * adds it to a parent only when asked, and passes the root to bind. bind resolves each ID in
 * order. For the included item, it hands the found view to SelectTeamItemBinding.bind, so the
 * field holds a nested binding instead of a bare view.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.views.GenericStateView;

public final class SelectTeamFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final Group currentTeamGroup;

  /**
   * A nested binding, not a view. Its getRoot is the view found under the currentTeamItem ID, and
   * its fields are that view's children.
   */
  @NonNull
  public final SelectTeamItemBinding currentTeamItem;

  @NonNull
  public final TextView currentTeamTitle;

  @NonNull
  public final GenericStateView genericStateView;

  @NonNull
  public final TextView header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button selectTeamButton;

  @NonNull
  public final TextView subHeader;

  private SelectTeamFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Space bottomSpace, @NonNull Group currentTeamGroup,
      @NonNull SelectTeamItemBinding currentTeamItem, @NonNull TextView currentTeamTitle,
      @NonNull GenericStateView genericStateView, @NonNull TextView header,
      @NonNull RecyclerView recyclerView, @NonNull Button selectTeamButton,
      @NonNull TextView subHeader) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.currentTeamGroup = currentTeamGroup;
    this.currentTeamItem = currentTeamItem;
    this.currentTeamTitle = currentTeamTitle;
    this.genericStateView = genericStateView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.selectTeamButton = selectTeamButton;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTeamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built for the root during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTeamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's LayoutParams, and the
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.select_team_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTeamFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bottomSpace;
      Space bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.currentTeamGroup;
      Group currentTeamGroup = ViewBindings.findChildViewById(rootView, id);
      if (currentTeamGroup == null) {
        break missingId;
      }

      id = R.id.currentTeamItem;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View currentTeamItem = ViewBindings.findChildViewById(rootView, id);
      if (currentTeamItem == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. It throws its own NullPointerException
      // naming its own missing child, or ClassCastException if the view found here is not a
      // ConstraintLayout. Neither exception goes through the handler at the end of this method.
      SelectTeamItemBinding binding_currentTeamItem = SelectTeamItemBinding.bind(currentTeamItem);

      id = R.id.currentTeamTitle;
      TextView currentTeamTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTeamTitle == null) {
        break missingId;
      }

      id = R.id.genericStateView;
      GenericStateView genericStateView = ViewBindings.findChildViewById(rootView, id);
      if (genericStateView == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectTeamButton;
      Button selectTeamButton = ViewBindings.findChildViewById(rootView, id);
      if (selectTeamButton == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child and the nested item are
      // resolved, so a different root type fails here with ClassCastException.
      return new SelectTeamFragmentBinding((ConstraintLayout) rootView, bottomSpace,
          currentTeamGroup, binding_currentTeamItem, currentTeamTitle, genericStateView, header,
          recyclerView, selectTeamButton, subHeader);
    }
    // id still holds the first ID that was not found, in the order the lookups ran, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
