/*
 * Declares the one entry point that performs member injection on MatchCentreNewsFragment
 * instances.
 */
package org.fensatro.app.features.main.matchcentre.related.matchcentrenews;

public interface MatchCentreNewsFragment_GeneratedInjector {
  void injectMatchCentreNewsFragment(MatchCentreNewsFragment matchCentreNewsFragment);
}
