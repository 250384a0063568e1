/*
 * Supplies a FanScoreContactPreferencesActivity with its ProfileRepository. injectMembers asks the
 * stored Provider for a repository and passes it to the static injectProfileRepo, which assigns
 * the activity's profileRepo field.
 */
package com.cysanix.fanscore2.ui.contact;

import com.cysanix.fs.profile.data.ProfileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FanScoreContactPreferencesActivity_MembersInjector implements
    MembersInjector<FanScoreContactPreferencesActivity> {
  private final Provider<ProfileRepository> profileRepoProvider;

  public FanScoreContactPreferencesActivity_MembersInjector(
      Provider<ProfileRepository> profileRepoProvider) {
    this.profileRepoProvider = profileRepoProvider;
  }

  public static MembersInjector<FanScoreContactPreferencesActivity> create(
      Provider<ProfileRepository> profileRepoProvider) {
    return new FanScoreContactPreferencesActivity_MembersInjector(profileRepoProvider);
  }

  @Override
  public void injectMembers(FanScoreContactPreferencesActivity instance) {
    // Resolves the Provider on every call, so injecting the same activity twice overwrites the
    // field with the second result.
    injectProfileRepo(instance, profileRepoProvider.get());
  }

  public static void injectProfileRepo(FanScoreContactPreferencesActivity instance,
      ProfileRepository profileRepo) {
    instance.profileRepo = profileRepo;
  }
}
