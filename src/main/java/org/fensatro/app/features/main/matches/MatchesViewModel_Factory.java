/*
 * Builds MatchesViewModel instances for Dagger from one BridgeMediator provider. get reads that
 * provider and passes the value to newInstance, which calls the view model constructor, and create
 * wraps a provider in a new factory.
 */
package org.fensatro.app.features.main.matches;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.fensatro.app.data.BridgeMediator;

public final class MatchesViewModel_Factory implements Factory<MatchesViewModel> {
  private final Provider<BridgeMediator> bridgeMediatorProvider;

  public MatchesViewModel_Factory(Provider<BridgeMediator> bridgeMediatorProvider) {
    this.bridgeMediatorProvider = bridgeMediatorProvider;
  }

  @Override
  public MatchesViewModel get() {
    // The provider is read on every call, so sharing a BridgeMediator depends on its scope.
    return newInstance(bridgeMediatorProvider.get());
  }

  public static MatchesViewModel_Factory create(Provider<BridgeMediator> bridgeMediatorProvider) {
    return new MatchesViewModel_Factory(bridgeMediatorProvider);
  }

  public static MatchesViewModel newInstance(BridgeMediator bridgeMediator) {
    return new MatchesViewModel(bridgeMediator);
  }
}
