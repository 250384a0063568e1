/*
 * Declares one method that injects dependencies into a given MatchCentreFragment.
 */
package org.fensatro.app.features.main.matchcentre;

public interface MatchCentreFragment_GeneratedInjector {
  void injectMatchCentreFragment(MatchCentreFragment matchCentreFragment);
}
