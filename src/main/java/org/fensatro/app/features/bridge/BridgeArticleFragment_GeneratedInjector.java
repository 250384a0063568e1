/*
 * Declares the entry point a component implements to inject BridgeArticleFragment's fields.
 */
package org.fensatro.app.features.bridge;

public interface BridgeArticleFragment_GeneratedInjector {
  void injectBridgeArticleFragment(BridgeArticleFragment unsafeCastedInstanceAsBridgeArticleFragment);
}
