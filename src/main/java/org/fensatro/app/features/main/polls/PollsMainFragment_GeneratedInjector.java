/*
 * Declares one method that takes a PollsMainFragment so its dependencies can be injected.
 */
package org.fensatro.app.features.main.polls;

public interface PollsMainFragment_GeneratedInjector {
  void injectPollsMainFragment(PollsMainFragment pollsMainFragment);
}
