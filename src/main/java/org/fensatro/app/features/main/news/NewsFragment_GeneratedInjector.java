/*
 * Declares one method that takes a NewsFragment so its dependencies can be injected.
 */
package org.fensatro.app.features.main.news;

public interface NewsFragment_GeneratedInjector {
  void injectNewsFragment(NewsFragment newsFragment);
}
