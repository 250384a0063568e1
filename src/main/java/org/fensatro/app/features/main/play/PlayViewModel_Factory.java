/*
 * Builds PlayViewModel instances for Dagger from one Navigator provider. get resolves that
 * provider and passes the value to newInstance, which calls the constructor.
 */
package org.fensatro.app.features.main.play;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.utils.Navigator;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlayViewModel_Factory implements Factory<PlayViewModel> {
  private final Provider<Navigator> navigatorProvider;

  public PlayViewModel_Factory(Provider<Navigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PlayViewModel get() {
    // Constructs a new PlayViewModel on every call.
    return newInstance(navigatorProvider.get());
  }

  public static PlayViewModel_Factory create(Provider<Navigator> navigatorProvider) {
    return new PlayViewModel_Factory(navigatorProvider);
  }

  public static PlayViewModel newInstance(Navigator navigator) {
    return new PlayViewModel(navigator);
  }
}
