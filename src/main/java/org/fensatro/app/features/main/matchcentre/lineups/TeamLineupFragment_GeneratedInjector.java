/*
 * Declares one method that injects dependencies into a given TeamLineupFragment.
 */
package org.fensatro.app.features.main.matchcentre.lineups;

public interface TeamLineupFragment_GeneratedInjector {
  void injectTeamLineupFragment(TeamLineupFragment teamLineupFragment);
}
