/*
 * Declares the one entry point that performs member injection on StatsFragment instances.
 */
package org.fensatro.app.features.main.matchcentre.stats;

public interface StatsFragment_GeneratedInjector {
  void injectStatsFragment(StatsFragment statsFragment);
}
