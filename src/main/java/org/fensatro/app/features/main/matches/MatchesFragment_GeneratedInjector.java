/*
 * Declares the one entry point that performs member injection on MatchesFragment instances.
 */
package org.fensatro.app.features.main.matches;

public interface MatchesFragment_GeneratedInjector {
  void injectMatchesFragment(MatchesFragment matchesFragment);
}
