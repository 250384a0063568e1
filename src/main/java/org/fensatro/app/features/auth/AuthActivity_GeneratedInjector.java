/*
 * Declares the entry point a component implements to inject AuthActivity's fields.
 */
package org.fensatro.app.features.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity unsafeCastedInstanceAsAuthActivity);
}
