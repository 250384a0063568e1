/*
 * Declares the one method through which a component injects a TeamRelatedFragment's dependencies.
 */
package org.fensatro.app.features.main.team.related;

public interface TeamRelatedFragment_GeneratedInjector {
  void injectTeamRelatedFragment(TeamRelatedFragment teamRelatedFragment);
}
