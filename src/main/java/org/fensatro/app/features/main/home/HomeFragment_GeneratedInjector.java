/*
 * Declares one method that injects dependencies into a given HomeFragment.
 */
package org.fensatro.app.features.main.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
