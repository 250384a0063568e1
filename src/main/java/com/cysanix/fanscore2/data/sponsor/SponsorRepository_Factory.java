/*
 * Builds SponsorRepository objects: get fetches a SponsorService from the stored provider and
 * hands it to newInstance, which calls the repository constructor.
 */
package com.cysanix.fanscore2.data.sponsor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SponsorRepository_Factory implements Factory<SponsorRepository> {
  private final Provider<SponsorService> sponsorServiceProvider;

  public SponsorRepository_Factory(Provider<SponsorService> sponsorServiceProvider) {
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  @Override
  public SponsorRepository get() {
    // A fresh repository per call; DaggerFanScoreComponent caches it with DoubleCheck, so the MOTM
    // and predictions view model factories share one instance.
    return newInstance(sponsorServiceProvider.get());
  }

  public static SponsorRepository_Factory create(Provider<SponsorService> sponsorServiceProvider) {
    return new SponsorRepository_Factory(sponsorServiceProvider);
  }

  public static SponsorRepository newInstance(SponsorService sponsorService) {
    return new SponsorRepository(sponsorService);
  }
}
