/*
 * Its single method injects dependencies into an existing OnBoardingActivity.
 */
package org.fensatro.app.features.onboarding;

public interface OnBoardingActivity_GeneratedInjector {
  void injectOnBoardingActivity(OnBoardingActivity onBoardingActivity);
}
