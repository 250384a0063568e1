package org.fensatro.app;

/**
 * Injects the members of {@link App}.
 */
public interface App_GeneratedInjector {
  /**
   * Implemented by SingletonC, so the app's fields can use only application-wide bindings.
   */
  void injectApp(App app);
}
