/*
 * Declares the hook that injects dependencies into a WelcomeFragment instance.
 */
package org.fensatro.app.features.onboarding.welcome;

public interface WelcomeFragment_GeneratedInjector {
  void injectWelcomeFragment(WelcomeFragment welcomeFragment);
}
