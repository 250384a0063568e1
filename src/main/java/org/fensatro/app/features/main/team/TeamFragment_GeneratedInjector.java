/*
 * Declares the one method through which a component injects a TeamFragment's dependencies.
 */
package org.fensatro.app.features.main.team;

public interface TeamFragment_GeneratedInjector {
  void injectTeamFragment(TeamFragment teamFragment);
}
