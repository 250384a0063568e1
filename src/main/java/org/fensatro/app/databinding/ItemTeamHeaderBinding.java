/*
 * Gives typed access to the team header layout: an AppBarLayout root holding a collapsing toolbar,
 * a constraint layout with logo, name, position and form views, card images, ConstraintLayout
 * helpers and a PCBView. inflate builds the tree detached and optionally adds it to a parent, then
 * bind resolves seventeen child views by id in a fixed order. It either returns a binding holding
 * them all or throws a NullPointerException naming the first id it could not find. Every field is
 * final and set once in the private constructor, so a binding never holds a partly resolved
 * header.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.fensatro.app.R;
import org.fensatro.app.features.bridge.PCBView;

/**
 * ViewBinding class for the team header
 */

public final class ItemTeamHeaderBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  /**
   * Refers to the same object as rootView; bind casts the root itself instead of looking it up
   * among the children.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * The barriers and the guideline are ConstraintLayout helpers; they are looked up like the
   * visible views, so leaving one out of the layout also makes bind throw.
   */
  @NonNull
  public final Barrier formEndBarrier;

  @NonNull
  public final Barrier formStartBarrier;

  @NonNull
  public final PCBView pcb;

  @NonNull
  public final Barrier positionEndBarrier;

  @NonNull
  public final Guideline startVerticalGuideline;

  @NonNull
  public final ImageView teamCardImageView;

  @NonNull
  public final ImageView teamCardLoadingImageView;

  /**
   * Typed only as View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View teamDividerView;

  @NonNull
  public final LinearLayout teamFormContainer;

  @NonNull
  public final TextView teamFormTitleTextView;

  @NonNull
  public final ImageView teamLogoImageView;

  @NonNull
  public final TextView teamNameTextView;

  @NonNull
  public final TextView teamPositionTextView;

  @NonNull
  public final TextView teamPositionTitleTextView;

  @NonNull
  public final CollapsingToolbarLayout toolbar;

  @NonNull
  public final ConstraintLayout toolbarContent;

  /**
   * Takes the root twice, as rootView and appBarLayout; several neighbouring parameters share a
   * type, so this order must match the call at the end of bind or views would land in the wrong
   * fields without a compile error.
   */
  private ItemTeamHeaderBinding(@NonNull AppBarLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView arrowImageView,
      @NonNull Barrier formEndBarrier, @NonNull Barrier formStartBarrier, @NonNull PCBView pcb,
      @NonNull Barrier positionEndBarrier, @NonNull Guideline startVerticalGuideline,
      @NonNull ImageView teamCardImageView, @NonNull ImageView teamCardLoadingImageView,
      @NonNull View teamDividerView, @NonNull LinearLayout teamFormContainer,
      @NonNull TextView teamFormTitleTextView, @NonNull ImageView teamLogoImageView,
      @NonNull TextView teamNameTextView, @NonNull TextView teamPositionTextView,
      @NonNull TextView teamPositionTitleTextView,
      @NonNull CollapsingToolbarLayout toolbar, @NonNull ConstraintLayout toolbarContent) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.arrowImageView = arrowImageView;
    this.formEndBarrier = formEndBarrier;
    this.formStartBarrier = formStartBarrier;
    this.pcb = pcb;
    this.positionEndBarrier = positionEndBarrier;
    this.startVerticalGuideline = startVerticalGuideline;
    this.teamCardImageView = teamCardImageView;
    this.teamCardLoadingImageView = teamCardLoadingImageView;
    this.teamDividerView = teamDividerView;
    this.teamFormContainer = teamFormContainer;
    this.teamFormTitleTextView = teamFormTitleTextView;
    this.teamLogoImageView = teamLogoImageView;
    this.teamNameTextView = teamNameTextView;
    this.teamPositionTextView = teamPositionTextView;
    this.teamPositionTitleTextView = teamPositionTitleTextView;
    this.toolbar = toolbar;
    this.toolbarContent = toolbarContent;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the header is created detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout params, and attachment is decided solely by attachToParent below.
    View root = inflater.inflate(R.layout.item_team_header, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not an AppBarLayout fails
      // with ClassCastException rather than the missing-view message.
      AppBarLayout appBarLayout = (AppBarLayout) rootView;

      // id is reassigned before each lookup so that, on a break, it still holds the view just
      // searched for; the order therefore decides the reported id when several are absent, e.g.
      // with both pcb and toolbar missing the message names pcb.
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.formEndBarrier;
      Barrier formEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (formEndBarrier == null) {
        break missingId;
      }

      id = R.id.formStartBarrier;
      Barrier formStartBarrier = ViewBindings.findChildViewById(rootView, id);
      if (formStartBarrier == null) {
        break missingId;
      }

      id = R.id.pcb;
      PCBView pcb = ViewBindings.findChildViewById(rootView, id);
      if (pcb == null) {
        break missingId;
      }

      id = R.id.positionEndBarrier;
      Barrier positionEndBarrier = ViewBindings.findChildViewById(rootView, id);
      if (positionEndBarrier == null) {
        break missingId;
      }

      id = R.id.startVerticalGuideline;
      Guideline startVerticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startVerticalGuideline == null) {
        break missingId;
      }

      id = R.id.teamCardImageView;
      ImageView teamCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (teamCardImageView == null) {
        break missingId;
      }

      id = R.id.teamCardLoadingImageView;
      ImageView teamCardLoadingImageView = ViewBindings.findChildViewById(rootView, id);
      if (teamCardLoadingImageView == null) {
        break missingId;
      }

      id = R.id.teamDividerView;
      View teamDividerView = ViewBindings.findChildViewById(rootView, id);
      if (teamDividerView == null) {
        break missingId;
      }

      id = R.id.teamFormContainer;
      LinearLayout teamFormContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamFormContainer == null) {
        break missingId;
      }

      id = R.id.teamFormTitleTextView;
      TextView teamFormTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamFormTitleTextView == null) {
        break missingId;
      }

      id = R.id.teamLogoImageView;
      ImageView teamLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (teamLogoImageView == null) {
        break missingId;
      }

      id = R.id.teamNameTextView;
      TextView teamNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamNameTextView == null) {
        break missingId;
      }

      id = R.id.teamPositionTextView;
      TextView teamPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamPositionTextView == null) {
        break missingId;
      }

      id = R.id.teamPositionTitleTextView;
      TextView teamPositionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamPositionTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      CollapsingToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContent;
      ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded, so every field of the new binding is
      // non-null.
      return new ItemTeamHeaderBinding((AppBarLayout) rootView, appBarLayout, arrowImageView,
          formEndBarrier, formStartBarrier, pcb, positionEndBarrier, startVerticalGuideline,
          teamCardImageView, teamCardLoadingImageView, teamDividerView, teamFormContainer,
          teamFormTitleTextView, teamLogoImageView, teamNameTextView, teamPositionTextView,
          teamPositionTitleTextView, toolbar, toolbarContent);
    }
    // Runs only after a break; getResourceName turns the stored numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, the same type the single-view bindings throw for a null root.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
