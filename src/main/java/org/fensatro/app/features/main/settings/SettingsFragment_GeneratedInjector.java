/*
 * Declares the one method through which a component injects a SettingsFragment's dependencies.
 */
package org.fensatro.app.features.main.settings;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
