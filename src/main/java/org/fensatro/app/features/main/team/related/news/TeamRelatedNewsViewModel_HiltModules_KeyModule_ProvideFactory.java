/*
 * Exposes KeyModule's TeamRelatedNewsViewModel key string as a Dagger Factory of String. create()
 * always returns one shared instance held in a nested class, and get() delegates to the static
 * provide().
 */
package org.fensatro.app.features.main.team.related.news;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TeamRelatedNewsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TeamRelatedNewsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide() makes this check throw rather than reach the caller.
    return Preconditions.checkNotNullFromProvides(TeamRelatedNewsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TeamRelatedNewsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeamRelatedNewsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
