/*
 * Declares the one method through which a component injects a TeamRelatedNewsFragment's
 * dependencies.
 */
package org.fensatro.app.features.main.team.related.news;

public interface TeamRelatedNewsFragment_GeneratedInjector {
  void injectTeamRelatedNewsFragment(TeamRelatedNewsFragment teamRelatedNewsFragment);
}
