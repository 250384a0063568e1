/*
 * Declares the one method that injects dependencies into a given MatchCentreCommentaryFragment.
 */
package org.fensatro.app.features.main.matchcentre.commentary;

public interface MatchCentreCommentaryFragment_GeneratedInjector {
  void injectMatchCentreCommentaryFragment(MatchCentreCommentaryFragment matchCentreCommentaryFragment);
}
