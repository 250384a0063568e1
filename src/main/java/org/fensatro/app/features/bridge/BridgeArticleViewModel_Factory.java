/*
 * Builds BridgeArticleViewModel instances from three providers stored at construction. create()
 * and the constructor only keep the providers. Each get() reads one value from every provider and
 * hands them to newInstance(), which calls the view model constructor, giving a new instance per
 * call.
 */
package org.fensatro.app.features.bridge;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.usecase.LoadBridgeArticleByIdUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BridgeArticleViewModel_Factory implements Factory<BridgeArticleViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<LoadBridgeArticleByIdUseCase> loadBridgeArticleByIdUseCaseProvider;

  private final Provider<String> bridgeClientIdProvider;

  public BridgeArticleViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoadBridgeArticleByIdUseCase> loadBridgeArticleByIdUseCaseProvider,
      Provider<String> bridgeClientIdProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.loadBridgeArticleByIdUseCaseProvider = loadBridgeArticleByIdUseCaseProvider;
    this.bridgeClientIdProvider = bridgeClientIdProvider;
  }

  @Override
  public BridgeArticleViewModel get() {
    // The arguments follow newInstance()'s order: dispatchers, then use case, then client id.
    // Reordering the parameters there requires the same change here.
    return newInstance(dispatchersProvider.get(), loadBridgeArticleByIdUseCaseProvider.get(), bridgeClientIdProvider.get());
  }

  public static BridgeArticleViewModel_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoadBridgeArticleByIdUseCase> loadBridgeArticleByIdUseCaseProvider,
      Provider<String> bridgeClientIdProvider) {
    return new BridgeArticleViewModel_Factory(dispatchersProvider, loadBridgeArticleByIdUseCaseProvider, bridgeClientIdProvider);
  }

  /**
   * This can be called without providers when the caller already holds the three dependencies.
   */
  public static BridgeArticleViewModel newInstance(CoroutineDispatchers dispatchers,
      LoadBridgeArticleByIdUseCase loadBridgeArticleByIdUseCase, String bridgeClientId) {
    return new BridgeArticleViewModel(dispatchers, loadBridgeArticleByIdUseCase, bridgeClientId);
  }
}
