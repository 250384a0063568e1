/*
 * Declares the one entry point that performs member injection on MatchCentreRelatedFragment
 * instances.
 */
package org.fensatro.app.features.main.matchcentre.related;

public interface MatchCentreRelatedFragment_GeneratedInjector {
  void injectMatchCentreRelatedFragment(MatchCentreRelatedFragment matchCentreRelatedFragment);
}
