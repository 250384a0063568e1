/*
 * Sets App's three injectable fields from providers held since construction. The dispatchers and
 * the application scope are fetched with get() as soon as injectMembers runs. The tags helper is
 * passed as a Lazy, so nothing is built for it until App first asks.
 */
package org.fensatro.app;

import com.belralin.icutils.utils.CoroutineDispatchers;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.fensatro.app.utils.TagsHelper;

public final class App_MembersInjector implements MembersInjector<App> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<CoroutineScope> applicationScopeProvider;

  private final Provider<TagsHelper> tagsHelperProvider;

  public App_MembersInjector(Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<TagsHelper> tagsHelperProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.applicationScopeProvider = applicationScopeProvider;
    this.tagsHelperProvider = tagsHelperProvider;
  }

  public static MembersInjector<App> create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<CoroutineScope> applicationScopeProvider,
      Provider<TagsHelper> tagsHelperProvider) {
    return new App_MembersInjector(coroutineDispatchersProvider, applicationScopeProvider, tagsHelperProvider);
  }

  @Override
  public void injectMembers(App instance) {
    injectCoroutineDispatchers(instance, coroutineDispatchersProvider.get());
    injectApplicationScope(instance, applicationScopeProvider.get());
    // DoubleCheck.lazy calls tagsHelperProvider at most once, on the first get, and returns that
    // same instance afterward.
    injectTagsHelper(instance, DoubleCheck.lazy(tagsHelperProvider));
  }

  /**
   * These setters are static and assign fields directly, so App's fields must be visible from this
   * package, and component code can call them without an injector instance.
   */
  public static void injectCoroutineDispatchers(App instance,
      CoroutineDispatchers coroutineDispatchers) {
    instance.coroutineDispatchers = coroutineDispatchers;
  }

  /**
   * The qualifier marks this scope as the binding named applicationScope, not any unqualified
   * CoroutineScope.
   */
  @Named("applicationScope")
  public static void injectApplicationScope(App instance, CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  public static void injectTagsHelper(App instance, Lazy<TagsHelper> tagsHelper) {
    instance.tagsHelper = tagsHelper;
  }
}
