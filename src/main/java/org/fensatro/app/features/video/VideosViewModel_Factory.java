/*
 * Builds VideosViewModel instances from three providers: coroutine dispatchers, a
 * LoadPcbsByTagsUseCase and a client id string. create only stores the providers. Each get call
 * resolves all three and passes them, in constructor order, to newInstance.
 */
package org.fensatro.app.features.video;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.usecase.LoadPcbsByTagsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideosViewModel_Factory implements Factory<VideosViewModel> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<LoadPcbsByTagsUseCase> loadPcbsByTagsUseCaseProvider;

  /**
   * A bare String provider. The only thing that distinguishes this id is the binding that supplies
   * it, so it must not be confused with any other String dependency.
   */
  private final Provider<String> bridgeClientIdProvider;

  public VideosViewModel_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoadPcbsByTagsUseCase> loadPcbsByTagsUseCaseProvider,
      Provider<String> bridgeClientIdProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.loadPcbsByTagsUseCaseProvider = loadPcbsByTagsUseCaseProvider;
    this.bridgeClientIdProvider = bridgeClientIdProvider;
  }

  @Override
  public VideosViewModel get() {
    // All three providers are resolved on every call, so each new view model gets whatever
    // instances those bindings return at that moment.
    return newInstance(dispatchersProvider.get(), loadPcbsByTagsUseCaseProvider.get(), bridgeClientIdProvider.get());
  }

  public static VideosViewModel_Factory create(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<LoadPcbsByTagsUseCase> loadPcbsByTagsUseCaseProvider,
      Provider<String> bridgeClientIdProvider) {
    return new VideosViewModel_Factory(dispatchersProvider, loadPcbsByTagsUseCaseProvider, bridgeClientIdProvider);
  }

  public static VideosViewModel newInstance(CoroutineDispatchers dispatchers,
      LoadPcbsByTagsUseCase loadPcbsByTagsUseCase, String bridgeClientId) {
    // Argument order must match the VideosViewModel constructor.
    return new VideosViewModel(dispatchers, loadPcbsByTagsUseCase, bridgeClientId);
  }
}
