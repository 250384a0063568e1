/*
 * Declares the hook that injects dependencies into a SelectTeamFragment instance.
 */
package org.fensatro.app.features.onboarding.team;

public interface SelectTeamFragment_GeneratedInjector {
  void injectSelectTeamFragment(SelectTeamFragment selectTeamFragment);
}
