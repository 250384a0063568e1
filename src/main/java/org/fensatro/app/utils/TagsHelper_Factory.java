/*
 * Supplies TagsHelper objects to Dagger from three providers, for profile data, auth data and a
 * tags data source. get() reads each provider once per call and passes the three values, in
 * constructor order, to newInstance, which builds the TagsHelper; create only wraps the providers
 * without reading any.
 */
package org.fensatro.app.utils;

import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.notification.tags.core.domain.TagsDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsHelper_Factory implements Factory<TagsHelper> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TagsDataSource> tagsDataSourceProvider;

  public TagsHelper_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TagsDataSource> tagsDataSourceProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.tagsDataSourceProvider = tagsDataSourceProvider;
  }

  @Override
  public TagsHelper get() {
    // Providers are read here, not in the constructor, so a factory built through create does no
    // lookups until get() is called.
    return newInstance(profileRepositoryProvider.get(), authRepositoryProvider.get(), tagsDataSourceProvider.get());
  }

  public static TagsHelper_Factory create(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TagsDataSource> tagsDataSourceProvider) {
    return new TagsHelper_Factory(profileRepositoryProvider, authRepositoryProvider, tagsDataSourceProvider);
  }

  /**
   * Builds a TagsHelper straight from given instances, with no providers involved.
   */
  public static TagsHelper newInstance(ProfileRepository profileRepository,
      AuthRepository authRepository, TagsDataSource tagsDataSource) {
    return new TagsHelper(profileRepository, authRepository, tagsDataSource);
  }
}
