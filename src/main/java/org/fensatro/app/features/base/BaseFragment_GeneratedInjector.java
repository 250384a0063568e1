/*
 * Declares the entry point a component implements to inject BaseFragment's fields.
 */
package org.fensatro.app.features.base;

public interface BaseFragment_GeneratedInjector {
  void injectBaseFragment(BaseFragment unsafeCastedInstanceAsBaseFragment);
}
