/*
 * Sets the viewModelFactory field on a ContactPreferencesFragment from a held Provider of
 * ContactPreferencesViewModelFactory. create and the constructor do the same thing, and
 * injectMembers routes through the static injectViewModelFactory.
 */
package com.cysanix.fanscore2.ui.authentication.contactpreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactPreferencesFragment_MembersInjector implements MembersInjector<ContactPreferencesFragment> {
  private final Provider<ContactPreferencesViewModelFactory> viewModelFactoryProvider;

  public ContactPreferencesFragment_MembersInjector(
      Provider<ContactPreferencesViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ContactPreferencesFragment> create(
      Provider<ContactPreferencesViewModelFactory> viewModelFactoryProvider) {
    return new ContactPreferencesFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ContactPreferencesFragment instance) {
    // A new get happens on every injectMembers call, so injecting the same fragment twice
    // overwrites the field with whatever the provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ContactPreferencesFragment instance,
      ContactPreferencesViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
