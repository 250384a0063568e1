/*
 * Declares the one entry point that performs member injection on MatchesRoundsFragment instances.
 */
package org.fensatro.app.features.main.matches.rounds;

public interface MatchesRoundsFragment_GeneratedInjector {
  void injectMatchesRoundsFragment(MatchesRoundsFragment matchesRoundsFragment);
}
