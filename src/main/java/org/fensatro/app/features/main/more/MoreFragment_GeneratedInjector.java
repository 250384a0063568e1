/*
 * Declares the one method that injects dependencies into a MoreFragment.
 */
package org.fensatro.app.features.main.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
