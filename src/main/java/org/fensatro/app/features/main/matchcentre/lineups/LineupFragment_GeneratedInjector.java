/*
 * Declares one method that injects dependencies into a given LineupFragment.
 */
package org.fensatro.app.features.main.matchcentre.lineups;

public interface LineupFragment_GeneratedInjector {
  void injectLineupFragment(LineupFragment lineupFragment);
}
