/*
 * Declares one method that takes a PlayFragment so its dependencies can be injected.
 */
package org.fensatro.app.features.main.play;

public interface PlayFragment_GeneratedInjector {
  void injectPlayFragment(PlayFragment playFragment);
}
