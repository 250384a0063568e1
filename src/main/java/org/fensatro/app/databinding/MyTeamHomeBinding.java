/*
 * Wraps the my_team_home layout, whose root must be a ConstraintLayout, in a binding that exposes
 * three header buttons, three RecyclerViews, the three groups around them, two guidelines and the
 * team's background, icon and name. Both inflate overloads create the view tree detached from any
 * parent, attach it only when asked, and then pass the root to bind. bind finds all fourteen
 * children by ID and fails at the first one that is absent. Callers keep the returned binding and
 * reach the tree through getRoot or the public fields.
 */
package org.fensatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import org.fensatro.app.R;
import org.fensatro.app.common.views.ImageScaleView;

public final class MyTeamHomeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that class, so getRoot can return it
   * without a further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group articleGroup;

  @NonNull
  public final Button articleHeaderButton;

  @NonNull
  public final RecyclerView articleRecyclerView;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Group fixtureGroup;

  @NonNull
  public final Button fixtureHeaderButton;

  @NonNull
  public final RecyclerView fixtureRecyclerView;

  @NonNull
  public final Group rankingGroup;

  @NonNull
  public final Button rankingHeaderButton;

  @NonNull
  public final RecyclerView rankingRecyclerView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ImageScaleView teamBackground;

  @NonNull
  public final CircleImageView teamIcon;

  @NonNull
  public final TextView teamName;

  private MyTeamHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Group articleGroup,
      @NonNull Button articleHeaderButton, @NonNull RecyclerView articleRecyclerView,
      @NonNull Guideline endGuideline, @NonNull Group fixtureGroup,
      @NonNull Button fixtureHeaderButton, @NonNull RecyclerView fixtureRecyclerView,
      @NonNull Group rankingGroup, @NonNull Button rankingHeaderButton,
      @NonNull RecyclerView rankingRecyclerView, @NonNull Guideline startGuideline,
      @NonNull ImageScaleView teamBackground, @NonNull CircleImageView teamIcon,
      @NonNull TextView teamName) {
    this.rootView = rootView;
    this.articleGroup = articleGroup;
    this.articleHeaderButton = articleHeaderButton;
    this.articleRecyclerView = articleRecyclerView;
    this.endGuideline = endGuideline;
    this.fixtureGroup = fixtureGroup;
    this.fixtureHeaderButton = fixtureHeaderButton;
    this.fixtureRecyclerView = fixtureRecyclerView;
    this.rankingGroup = rankingGroup;
    this.rankingHeaderButton = rankingHeaderButton;
    this.rankingRecyclerView = rankingRecyclerView;
    this.startGuideline = startGuideline;
    this.teamBackground = teamBackground;
    this.teamIcon = teamIcon;
    this.teamName = teamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyTeamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot build LayoutParams for the root view, so the size
    // attributes on the layout's root are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyTeamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false still lets the inflater use parent to create
    // fitting LayoutParams for the root. The actual attaching is left to the step below.
    View root = inflater.inflate(R.layout.my_team_home, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException. The root is added after parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyTeamHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id first, so when a view is missing the break leaves id
    // pointing at it. The checks run in alphabetical field order and stop at the first miss, so
    // with both rankingGroup and teamName absent only rankingGroup is reported.
    missingId: {
      id = R.id.articleGroup;
      Group articleGroup = ViewBindings.findChildViewById(rootView, id);
      if (articleGroup == null) {
        break missingId;
      }

      id = R.id.articleHeaderButton;
      Button articleHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (articleHeaderButton == null) {
        break missingId;
      }

      id = R.id.articleRecyclerView;
      RecyclerView articleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (articleRecyclerView == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.fixtureGroup;
      Group fixtureGroup = ViewBindings.findChildViewById(rootView, id);
      if (fixtureGroup == null) {
        break missingId;
      }

      id = R.id.fixtureHeaderButton;
      Button fixtureHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (fixtureHeaderButton == null) {
        break missingId;
      }

      id = R.id.fixtureRecyclerView;
      RecyclerView fixtureRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fixtureRecyclerView == null) {
        break missingId;
      }

      id = R.id.rankingGroup;
      Group rankingGroup = ViewBindings.findChildViewById(rootView, id);
      if (rankingGroup == null) {
        break missingId;
      }

      id = R.id.rankingHeaderButton;
      Button rankingHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (rankingHeaderButton == null) {
        break missingId;
      }

      id = R.id.rankingRecyclerView;
      RecyclerView rankingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankingRecyclerView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.teamBackground;
      ImageScaleView teamBackground = ViewBindings.findChildViewById(rootView, id);
      if (teamBackground == null) {
        break missingId;
      }

      id = R.id.teamIcon;
      CircleImageView teamIcon = ViewBindings.findChildViewById(rootView, id);
      if (teamIcon == null) {
        break missingId;
      }

      id = R.id.teamName;
      TextView teamName = ViewBindings.findChildViewById(rootView, id);
      if (teamName == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A layout whose root is not a
      // ConstraintLayout passes all fourteen lookups and then fails here with ClassCastException.
      return new MyTeamHomeBinding((ConstraintLayout) rootView, articleGroup, articleHeaderButton,
          articleRecyclerView, endGuideline, fixtureGroup, fixtureHeaderButton, fixtureRecyclerView,
          rankingGroup, rankingHeaderButton, rankingRecyclerView, startGuideline, teamBackground,
          teamIcon, teamName);
    }
    // The exception carries the resource name of the first absent ID, which is easier to match
    // against the layout file than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
