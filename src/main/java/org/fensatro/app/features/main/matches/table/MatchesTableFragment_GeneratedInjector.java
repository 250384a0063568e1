/*
 * Declares the one method that injects dependencies into a MatchesTableFragment.
 */
package org.fensatro.app.features.main.matches.table;

public interface MatchesTableFragment_GeneratedInjector {
  void injectMatchesTableFragment(MatchesTableFragment matchesTableFragment);
}
