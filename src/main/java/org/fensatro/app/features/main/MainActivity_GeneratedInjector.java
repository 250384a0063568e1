/*
 * Declares the entry point a component implements to inject MainActivity's fields.
 */
package org.fensatro.app.features.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity unsafeCastedInstanceAsMainActivity);
}
