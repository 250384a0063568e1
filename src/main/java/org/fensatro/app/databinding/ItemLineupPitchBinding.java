/*
 * Binds the item_lineup_pitch layout. bind looks up five Guideline children and fifteen
 * LineupPitchPlayerView children under a ConstraintLayout root and hands them to the private
 * constructor, and both inflate overloads create the view tree and route it through bind. The
 * result is all or nothing: either all twenty references are filled or bind throws, naming the
 * first missing id. Lookups, fields and constructor arguments share one name-sorted order,
 * pitchPlayer1 then pitchPlayer10 through pitchPlayer15, and only then pitchPlayer2 through
 * pitchPlayer9.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.fensatro.app.R;
import org.fensatro.app.common.views.LineupPitchPlayerView;

public final class ItemLineupPitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The guide fields are Guideline helpers that draw nothing; they are exposed so code can read or
   * change their positions.
   */
  @NonNull
  public final Guideline guide16;

  @NonNull
  public final Guideline guide33;

  @NonNull
  public final Guideline guide50;

  @NonNull
  public final Guideline guide66;

  @NonNull
  public final Guideline guide83;

  /**
   * The player fields follow name order, so pitchPlayer10 to pitchPlayer15 sit between
   * pitchPlayer1 and pitchPlayer2; code that walks them by number must list them itself rather
   * than rely on this order.
   */
  @NonNull
  public final LineupPitchPlayerView pitchPlayer1;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer10;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer11;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer12;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer13;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer14;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer15;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer2;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer3;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer4;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer5;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer6;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer7;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer8;

  @NonNull
  public final LineupPitchPlayerView pitchPlayer9;

  /**
   * Every player parameter has the same type, so the compiler cannot catch two arguments swapped
   * in the call from bind; that call must list them in exactly this order or views land in the
   * wrong fields.
   */
  private ItemLineupPitchBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide16,
      @NonNull Guideline guide33, @NonNull Guideline guide50, @NonNull Guideline guide66,
      @NonNull Guideline guide83, @NonNull LineupPitchPlayerView pitchPlayer1,
      @NonNull LineupPitchPlayerView pitchPlayer10, @NonNull LineupPitchPlayerView pitchPlayer11,
      @NonNull LineupPitchPlayerView pitchPlayer12, @NonNull LineupPitchPlayerView pitchPlayer13,
      @NonNull LineupPitchPlayerView pitchPlayer14, @NonNull LineupPitchPlayerView pitchPlayer15,
      @NonNull LineupPitchPlayerView pitchPlayer2, @NonNull LineupPitchPlayerView pitchPlayer3,
      @NonNull LineupPitchPlayerView pitchPlayer4, @NonNull LineupPitchPlayerView pitchPlayer5,
      @NonNull LineupPitchPlayerView pitchPlayer6, @NonNull LineupPitchPlayerView pitchPlayer7,
      @NonNull LineupPitchPlayerView pitchPlayer8, @NonNull LineupPitchPlayerView pitchPlayer9) {
    this.rootView = rootView;
    this.guide16 = guide16;
    this.guide33 = guide33;
    this.guide50 = guide50;
    this.guide66 = guide66;
    this.guide83 = guide83;
    this.pitchPlayer1 = pitchPlayer1;
    this.pitchPlayer10 = pitchPlayer10;
    this.pitchPlayer11 = pitchPlayer11;
    this.pitchPlayer12 = pitchPlayer12;
    this.pitchPlayer13 = pitchPlayer13;
    this.pitchPlayer14 = pitchPlayer14;
    this.pitchPlayer15 = pitchPlayer15;
    this.pitchPlayer2 = pitchPlayer2;
    this.pitchPlayer3 = pitchPlayer3;
    this.pitchPlayer4 = pitchPlayer4;
    this.pitchPlayer5 = pitchPlayer5;
    this.pitchPlayer6 = pitchPlayer6;
    this.pitchPlayer7 = pitchPlayer7;
    this.pitchPlayer8 = pitchPlayer8;
    this.pitchPlayer9 = pitchPlayer9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind, typed concretely so callers reach
    // ConstraintLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemLineupPitchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root's layout_ attributes nothing to resolve against; use the
    // three-argument overload when those values matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineupPitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root instead of parent, which is what
    // bind must receive; attaching happens afterwards, and needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.item_lineup_pitch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineupPitchBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    // With twenty sequential lookups the reported id is the first missing one in this order; if
    // pitchPlayer10 and pitchPlayer2 are both absent, pitchPlayer10 is named because it is checked
    // first.
    missingId: {
      // Guidelines are looked up first, so a layout missing a guideline fails before any player
      // view is checked.
      id = R.id.guide16;
      Guideline guide16 = ViewBindings.findChildViewById(rootView, id);
      if (guide16 == null) {
        break missingId;
      }

      id = R.id.guide33;
      Guideline guide33 = ViewBindings.findChildViewById(rootView, id);
      if (guide33 == null) {
        break missingId;
      }

      id = R.id.guide50;
      Guideline guide50 = ViewBindings.findChildViewById(rootView, id);
      if (guide50 == null) {
        break missingId;
      }

      id = R.id.guide66;
      Guideline guide66 = ViewBindings.findChildViewById(rootView, id);
      if (guide66 == null) {
        break missingId;
      }

      id = R.id.guide83;
      Guideline guide83 = ViewBindings.findChildViewById(rootView, id);
      if (guide83 == null) {
        break missingId;
      }

      // Player lookups follow the string order of the id names, matching the field and constructor
      // order.
      id = R.id.pitchPlayer1;
      LineupPitchPlayerView pitchPlayer1 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer1 == null) {
        break missingId;
      }

      // pitchPlayer10 through pitchPlayer15 are checked here, before pitchPlayer2, following that
      // name order.
      id = R.id.pitchPlayer10;
      LineupPitchPlayerView pitchPlayer10 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer10 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer11;
      LineupPitchPlayerView pitchPlayer11 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer11 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer12;
      LineupPitchPlayerView pitchPlayer12 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer12 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer13;
      LineupPitchPlayerView pitchPlayer13 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer13 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer14;
      LineupPitchPlayerView pitchPlayer14 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer14 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer15;
      LineupPitchPlayerView pitchPlayer15 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer15 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer2;
      LineupPitchPlayerView pitchPlayer2 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer2 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer3;
      LineupPitchPlayerView pitchPlayer3 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer3 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer4;
      LineupPitchPlayerView pitchPlayer4 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer4 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer5;
      LineupPitchPlayerView pitchPlayer5 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer5 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer6;
      LineupPitchPlayerView pitchPlayer6 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer6 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer7;
      LineupPitchPlayerView pitchPlayer7 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer7 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer8;
      LineupPitchPlayerView pitchPlayer8 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer8 == null) {
        break missingId;
      }

      id = R.id.pitchPlayer9;
      LineupPitchPlayerView pitchPlayer9 = ViewBindings.findChildViewById(rootView, id);
      if (pitchPlayer9 == null) {
        break missingId;
      }

      // Arguments mirror the constructor one for one; the cast to ConstraintLayout runs only after
      // all twenty children were found, so a wrong root type shows up as ClassCastException rather
      // than as a missing-view error.
      return new ItemLineupPitchBinding((ConstraintLayout) rootView, guide16, guide33, guide50,
          guide66, guide83, pitchPlayer1, pitchPlayer10, pitchPlayer11, pitchPlayer12,
          pitchPlayer13, pitchPlayer14, pitchPlayer15, pitchPlayer2, pitchPlayer3, pitchPlayer4,
          pitchPlayer5, pitchPlayer6, pitchPlayer7, pitchPlayer8, pitchPlayer9);
    }
    // getResourceName turns the last id assigned before the break into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
