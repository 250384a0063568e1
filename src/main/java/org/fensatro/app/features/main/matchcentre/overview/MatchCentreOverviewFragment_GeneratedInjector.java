/*
 * Declares the one entry point that performs member injection on MatchCentreOverviewFragment
 * instances.
 */
package org.fensatro.app.features.main.matchcentre.overview;

public interface MatchCentreOverviewFragment_GeneratedInjector {
  void injectMatchCentreOverviewFragment(MatchCentreOverviewFragment matchCentreOverviewFragment);
}
