/*
 * Its single method injects dependencies into an existing MarketingPreferencesFragment.
 */
package org.fensatro.app.features.onboarding.marketing;

public interface MarketingPreferencesFragment_GeneratedInjector {
  void injectMarketingPreferencesFragment(MarketingPreferencesFragment marketingPreferencesFragment);
}
