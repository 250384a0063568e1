/*
 * Declares the one method through which a component injects an AccountFragment's dependencies.
 */
package org.fensatro.app.features.main.settings;

public interface AccountFragment_GeneratedInjector {
  void injectAccountFragment(AccountFragment accountFragment);
}
