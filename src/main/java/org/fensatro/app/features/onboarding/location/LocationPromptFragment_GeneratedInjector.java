/*
 * Its single method injects dependencies into an existing LocationPromptFragment.
 */
package org.fensatro.app.features.onboarding.location;

public interface LocationPromptFragment_GeneratedInjector {
  void injectLocationPromptFragment(LocationPromptFragment locationPromptFragment);
}
