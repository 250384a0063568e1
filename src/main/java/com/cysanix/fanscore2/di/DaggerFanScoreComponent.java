/*
 * Builds the FanScore object graph from a single FanScoreModule. Builder takes the module, build
 * checks it and calls the private constructor, and initialize links every provider field once, in
 * an order where each provider is created only from ones already assigned. Providers wrapped in
 * DoubleCheck keep their first result for the life of the component; the scheduler, navigator,
 * tracking broadcaster and location checker providers are not wrapped, so each get calls the
 * module again. The inject methods set one field on an activity or fragment from these providers,
 * and four accessor methods expose repositories to other code.
 */
package com.cysanix.fanscore2.di;

import com.cysanix.fanscore2.data.fanscore.FanScoreRepository;
import com.cysanix.fanscore2.data.fanscore.FanScoreRepository_Factory;
import com.cysanix.fanscore2.data.polls.PollsRepository;
import com.cysanix.fanscore2.data.polls.PollsRepository_Factory;
import com.cysanix.fanscore2.data.polls.PollsService;
import com.cysanix.fanscore2.data.pundits.PunditRepository;
import com.cysanix.fanscore2.data.pundits.PunditRepository_Factory;
import com.cysanix.fanscore2.data.pundits.PunditService;
import com.cysanix.fanscore2.data.sponsor.SponsorRepository;
import com.cysanix.fanscore2.data.sponsor.SponsorRepository_Factory;
import com.cysanix.fanscore2.data.sponsor.SponsorService;
import com.cysanix.fanscore2.ui.PredictorContainerFragment;
import com.cysanix.fanscore2.ui.PredictorContainerFragment_MembersInjector;
import com.cysanix.fanscore2.ui.PredictorContainerViewModelFactory;
import com.cysanix.fanscore2.ui.PredictorContainerViewModelFactory_Factory;
import com.cysanix.fanscore2.ui.authentication.FanScoreCreateAccount1Fragment;
import com.cysanix.fanscore2.ui.authentication.FanScoreCreateAccount1Fragment_MembersInjector;
import com.cysanix.fanscore2.ui.authentication.FanScoreCreateAccount1ViewModelFactory;
import com.cysanix.fanscore2.ui.authentication.FanScoreCreateAccount1ViewModelFactory_Factory;
import com.cysanix.fanscore2.ui.authentication.contactpreferences.ContactPreferencesFragment;
import com.cysanix.fanscore2.ui.authentication.contactpreferences.ContactPreferencesFragment_MembersInjector;
import com.cysanix.fanscore2.ui.authentication.contactpreferences.ContactPreferencesViewModelFactory;
import com.cysanix.fanscore2.ui.authentication.contactpreferences.ContactPreferencesViewModelFactory_Factory;
import com.cysanix.fanscore2.ui.confirmemail.FanScoreConfirmEmailActivity;
import com.cysanix.fanscore2.ui.confirmemail.FanScoreConfirmEmailActivity_MembersInjector;
import com.cysanix.fanscore2.ui.confirmemail.FanScoreConfirmEmailViewModelFactory;
import com.cysanix.fanscore2.ui.confirmemail.FanScoreConfirmEmailViewModelFactory_Factory;
import com.cysanix.fanscore2.ui.contact.FanScoreContactPreferencesActivity;
import com.cysanix.fanscore2.ui.contact.FanScoreContactPreferencesActivity_MembersInjector;
import com.cysanix.fanscore2.ui.main.FanScore1x2PredictorFragment;
import com.cysanix.fanscore2.ui.main.FanScore1x2PredictorFragment_MembersInjector;
import com.cysanix.fanscore2.ui.main.FanScoreFirstTryScorerPredictorFragment;
import com.cysanix.fanscore2.ui.main.FanScoreFirstTryScorerPredictorFragment_MembersInjector;
import com.cysanix.fanscore2.ui.main.FanScoreFullTimePredictorFragment;
import com.cysanix.fanscore2.ui.main.FanScoreFullTimePredictorFragment_MembersInjector;
import com.cysanix.fanscore2.ui.motm.FanScoreManualMotmFragment;
import com.cysanix.fanscore2.ui.motm.FanScoreManualMotmFragment_MembersInjector;
import com.cysanix.fanscore2.ui.motm.FanScoreManualMotmViewModelFactory;
import com.cysanix.fanscore2.ui.motm.FanScoreManualMotmViewModelFactory_Factory;
import com.cysanix.fanscore2.ui.widget.PredictionsFragment;
import com.cysanix.fanscore2.ui.widget.PredictionsFragment_MembersInjector;
import com.cysanix.fanscore2.ui.widget.PredictionsViewModelFactory;
import com.cysanix.fanscore2.ui.widget.PredictionsViewModelFactory_Factory;
import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.betting.data.BettingRepository;
import com.cysanix.fs.common.LocationChecker;
import com.cysanix.fs.navigator.Navigator;
import com.cysanix.fs.predictor.data.PredictorRepository;
import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.tracker.core.TrackingBroadcaster;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Each built component owns its own cached instances, so two components made from the builder do
 * not share repositories or view model factories.
 */
public final class DaggerFanScoreComponent implements FanScoreComponent {
  /**
   * Cached, so the same AuthRepository reaches the create-account, confirm-email, polls, FanScore,
   * predictions and predictor-container consumers and the authRepository accessor.
   */
  private Provider<AuthRepository> provideAuthRepoProvider;

  /**
   * Not cached: every injection that needs it calls provideIoScheduler on the module again; most
   * consumers take it together with the UI scheduler.
   */
  private Provider<Scheduler> provideIoSchedulerProvider;

  private Provider<Scheduler> provideUiSchedulerProvider;

  /**
   * Not cached, so each consumer built from it gets whatever provideNavigator returns at that
   * moment.
   */
  private Provider<Navigator> provideNavigatorProvider;

  /**
   * Cached, so every FanScoreCreateAccount1Fragment injected by this component gets the same view
   * model factory.
   */
  private Provider<FanScoreCreateAccount1ViewModelFactory> fanScoreCreateAccount1ViewModelFactoryProvider;

  private Provider<FanScoreConfirmEmailViewModelFactory> fanScoreConfirmEmailViewModelFactoryProvider;

  private Provider<ProfileRepository> provideProfileRepoProvider;

  /**
   * Cached service feeding only pollsRepositoryProvider; it is created on the first request for
   * the polls repository.
   */
  private Provider<PollsService> providePollsServiceProvider;

  /**
   * Cached service used only to build sponsorRepositoryProvider.
   */
  private Provider<SponsorService> provideSponsorServiceProvider;

  /**
   * Shared by the MOTM and predictions view model factories, which therefore see the same
   * SponsorRepository.
   */
  private Provider<SponsorRepository> sponsorRepositoryProvider;

  private Provider<PollsRepository> pollsRepositoryProvider;

  private Provider<FanScoreManualMotmViewModelFactory> fanScoreManualMotmViewModelFactoryProvider;

  /**
   * Cached; the three predictor fragments and the FanScore repository all receive this one
   * PredictorRepository.
   */
  private Provider<PredictorRepository> providePredictorRepoProvider;

  private Provider<ContactPreferencesViewModelFactory> contactPreferencesViewModelFactoryProvider;

  private Provider<FanScoreRepository> fanScoreRepositoryProvider;

  private Provider<PunditService> providePunditServiceProvider;

  private Provider<PunditRepository> punditRepositoryProvider;

  private Provider<BettingRepository> provideBettingRepoProvider;

  private Provider<LocationChecker> provideLocationCheckerProvider;

  /**
   * Not cached; only the contact preferences view model factory uses it.
   */
  private Provider<TrackingBroadcaster> provideTrackingBroadcasterProvider;

  private Provider<PredictionsViewModelFactory> predictionsViewModelFactoryProvider;

  private Provider<PredictorContainerViewModelFactory> predictorContainerViewModelFactoryProvider;

  /**
   * Private: only Builder.build reaches it, after the module has been checked as non-null, so
   * initialize never sees a null module.
   */
  private DaggerFanScoreComponent(FanScoreModule fanScoreModuleParam) {
    initialize(fanScoreModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call captures the provider fields as they are at that moment, so a
   * field read before its assignment would be captured as null. For example the sponsor repository
   * at the sponsor repository line needs provideSponsorServiceProvider set just before it, and the
   * MOTM factory then needs both the sponsor and polls repository providers.
   */
  private void initialize(final FanScoreModule fanScoreModuleParam) {
    // DoubleCheck.provider stores the first value from the wrapped factory and returns it on later
    // calls, locking so concurrent first calls still yield one AuthRepository.
    this.provideAuthRepoProvider = DoubleCheck.provider(FanScoreModule_ProvideAuthRepoFactory.create(fanScoreModuleParam));
    this.provideIoSchedulerProvider = FanScoreModule_ProvideIoSchedulerFactory.create(fanScoreModuleParam);
    this.provideUiSchedulerProvider = FanScoreModule_ProvideUiSchedulerFactory.create(fanScoreModuleParam);
    this.provideNavigatorProvider = FanScoreModule_ProvideNavigatorFactory.create(fanScoreModuleParam);
    // Cached, so the view model factory and its cached auth repository are built when the first
    // fragment is injected and reused afterwards.
    this.fanScoreCreateAccount1ViewModelFactoryProvider = DoubleCheck.provider(FanScoreCreateAccount1ViewModelFactory_Factory.create(provideAuthRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideNavigatorProvider));
    this.fanScoreConfirmEmailViewModelFactoryProvider = DoubleCheck.provider(FanScoreConfirmEmailViewModelFactory_Factory.create(provideAuthRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.provideProfileRepoProvider = DoubleCheck.provider(FanScoreModule_ProvideProfileRepoFactory.create(fanScoreModuleParam));
    this.providePollsServiceProvider = DoubleCheck.provider(FanScoreModule_ProvidePollsServiceFactory.create(fanScoreModuleParam));
    this.provideSponsorServiceProvider = DoubleCheck.provider(FanScoreModule_ProvideSponsorServiceFactory.create(fanScoreModuleParam));
    this.sponsorRepositoryProvider = DoubleCheck.provider(SponsorRepository_Factory.create(provideSponsorServiceProvider));
    // Takes the auth repository and both schedulers as well as the polls service; the cached auth
    // provider means this repository shares login state objects with the other consumers.
    this.pollsRepositoryProvider = DoubleCheck.provider(PollsRepository_Factory.create(providePollsServiceProvider, provideAuthRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.fanScoreManualMotmViewModelFactoryProvider = DoubleCheck.provider(FanScoreManualMotmViewModelFactory_Factory.create(sponsorRepositoryProvider, pollsRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideNavigatorProvider));
    this.providePredictorRepoProvider = DoubleCheck.provider(FanScoreModule_ProvidePredictorRepoFactory.create(fanScoreModuleParam));
    // Assigned before the contact preferences factory on the next line because that factory
    // captures it.
    this.provideTrackingBroadcasterProvider = FanScoreModule_ProvideTrackingBroadcasterFactory.create(fanScoreModuleParam);
    this.contactPreferencesViewModelFactoryProvider = DoubleCheck.provider(ContactPreferencesViewModelFactory_Factory.create(provideProfileRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideTrackingBroadcasterProvider));
    // Depends on three cached repositories, so it must come after the auth, profile and predictor
    // repository assignments above.
    this.fanScoreRepositoryProvider = DoubleCheck.provider(FanScoreRepository_Factory.create(provideAuthRepoProvider, provideProfileRepoProvider, providePredictorRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.providePunditServiceProvider = DoubleCheck.provider(FanScoreModule_ProvidePunditServiceFactory.create(fanScoreModuleParam));
    this.punditRepositoryProvider = DoubleCheck.provider(PunditRepository_Factory.create(providePunditServiceProvider));
    this.provideBettingRepoProvider = DoubleCheck.provider(FanScoreModule_ProvideBettingRepoFactory.create(fanScoreModuleParam));
    this.provideLocationCheckerProvider = FanScoreModule_ProvideLocationCheckerFactory.create(fanScoreModuleParam);
    // Takes eight providers, all assigned earlier in this method; the location checker is not
    // cached, so a new one is fetched each time this factory's dependencies are resolved.
    this.predictionsViewModelFactoryProvider = DoubleCheck.provider(PredictionsViewModelFactory_Factory.create(fanScoreRepositoryProvider, provideAuthRepoProvider, provideProfileRepoProvider, sponsorRepositoryProvider, provideBettingRepoProvider, provideLocationCheckerProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
    this.predictorContainerViewModelFactoryProvider = DoubleCheck.provider(PredictorContainerViewModelFactory_Factory.create(provideAuthRepoProvider, provideNavigatorProvider));
  }

  @Override
  public void inject(FanScoreCreateAccount1Fragment fanScoreCreateAccount1Fragment) {
    // Delegates to the private helper that sets the view model factory; the fragment's factory
    // field is unset until this runs.
    injectFanScoreCreateAccount1Fragment(fanScoreCreateAccount1Fragment);
  }

  @Override
  public void inject(FanScoreConfirmEmailActivity fanScoreConfirmEmailActivity) {
    injectFanScoreConfirmEmailActivity(fanScoreConfirmEmailActivity);
  }

  @Override
  public void inject(FanScoreContactPreferencesActivity fanScoreContactPreferencesActivity) {
    injectFanScoreContactPreferencesActivity(fanScoreContactPreferencesActivity);
  }

  @Override
  public void inject(FanScoreManualMotmFragment fanScoreManualMotmFragment) {
    injectFanScoreManualMotmFragment(fanScoreManualMotmFragment);
  }

  @Override
  public void inject(FanScore1x2PredictorFragment fanScore1x2PredictorFragment) {
    injectFanScore1x2PredictorFragment(fanScore1x2PredictorFragment);
  }

  @Override
  public void inject(FanScoreFirstTryScorerPredictorFragment fanScoreFirstTryScorerPredictorFragment) {
    injectFanScoreFirstTryScorerPredictorFragment(fanScoreFirstTryScorerPredictorFragment);
  }

  @Override
  public void inject(FanScoreFullTimePredictorFragment fanScoreFullTimePredictorFragment) {
    injectFanScoreFullTimePredictorFragment(fanScoreFullTimePredictorFragment);
  }

  @Override
  public void inject(ContactPreferencesFragment contactPreferencesFragment) {
    injectContactPreferencesFragment(contactPreferencesFragment);
  }

  @Override
  public PollsRepository pollsRepository() {
    // Returns the cached repository; the first call also creates the polls service and, if not yet
    // made, the auth repository.
    return pollsRepositoryProvider.get();
  }

  @Override
  public FanScoreRepository fanScoreRepository() {
    return fanScoreRepositoryProvider.get();
  }

  @Override
  public AuthRepository authRepository() {
    // Same AuthRepository instance the view model factories receive.
    return provideAuthRepoProvider.get();
  }

  @Override
  public PunditRepository punditRepository() {
    return punditRepositoryProvider.get();
  }

  @Override
  public void inject(PredictionsFragment predictionsFragment) {
    injectPredictionsFragment(predictionsFragment);
  }

  @Override
  public void inject(PredictorContainerFragment predictorContainerFragment) {
    injectPredictorContainerFragment(predictorContainerFragment);
  }

  /**
   * Returns the instance so calls can chain, though the public inject methods ignore the result.
   */
  private FanScoreCreateAccount1Fragment injectFanScoreCreateAccount1Fragment(
      FanScoreCreateAccount1Fragment instance) {
    FanScoreCreateAccount1Fragment_MembersInjector.injectViewModelFactory(instance, fanScoreCreateAccount1ViewModelFactoryProvider.get());
    return instance;
  }

  private FanScoreConfirmEmailActivity injectFanScoreConfirmEmailActivity(
      FanScoreConfirmEmailActivity instance) {
    FanScoreConfirmEmailActivity_MembersInjector.injectViewModelFactory(instance, fanScoreConfirmEmailViewModelFactoryProvider.get());
    return instance;
  }

  private FanScoreContactPreferencesActivity injectFanScoreContactPreferencesActivity(
      FanScoreContactPreferencesActivity instance) {
    // This activity receives the profile repository itself rather than a view model factory; it is
    // the same cached instance the contact preferences factory uses.
    FanScoreContactPreferencesActivity_MembersInjector.injectProfileRepo(instance, provideProfileRepoProvider.get());
    return instance;
  }

  private FanScoreManualMotmFragment injectFanScoreManualMotmFragment(
      FanScoreManualMotmFragment instance) {
    FanScoreManualMotmFragment_MembersInjector.injectViewModelFactory(instance, fanScoreManualMotmViewModelFactoryProvider.get());
    return instance;
  }

  private FanScore1x2PredictorFragment injectFanScore1x2PredictorFragment(
      FanScore1x2PredictorFragment instance) {
    // The 1x2, first-try-scorer and full-time fragments all get the same cached
    // PredictorRepository; the first-try injector uses a differently named method for the same
    // kind of field.
    FanScore1x2PredictorFragment_MembersInjector.injectPredictorRepo(instance, providePredictorRepoProvider.get());
    return instance;
  }

  private FanScoreFirstTryScorerPredictorFragment injectFanScoreFirstTryScorerPredictorFragment(
      FanScoreFirstTryScorerPredictorFragment instance) {
    FanScoreFirstTryScorerPredictorFragment_MembersInjector.injectPredictorRepository(instance, providePredictorRepoProvider.get());
    return instance;
  }

  private FanScoreFullTimePredictorFragment injectFanScoreFullTimePredictorFragment(
      FanScoreFullTimePredictorFragment instance) {
    FanScoreFullTimePredictorFragment_MembersInjector.injectPredictorRepo(instance, providePredictorRepoProvider.get());
    return instance;
  }

  private ContactPreferencesFragment injectContactPreferencesFragment(
      ContactPreferencesFragment instance) {
    ContactPreferencesFragment_MembersInjector.injectViewModelFactory(instance, contactPreferencesViewModelFactoryProvider.get());
    return instance;
  }

  private PredictionsFragment injectPredictionsFragment(PredictionsFragment instance) {
    // The predictions view model factory is created here on first injection, along with any of its
    // eight dependencies not yet cached.
    PredictionsFragment_MembersInjector.injectViewModelFactory(instance, predictionsViewModelFactoryProvider.get());
    return instance;
  }

  private PredictorContainerFragment injectPredictorContainerFragment(
      PredictorContainerFragment instance) {
    PredictorContainerFragment_MembersInjector.injectViewModelFactory(instance, predictorContainerViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Collects the one required module before a component can be made; its constructor is private,
   * so it is reached only through builder().
   */
  public static final class Builder {
    private FanScoreModule fanScoreModule;

    private Builder() {
    }

    public Builder fanScoreModule(FanScoreModule fanScoreModule) {
      // A null module is rejected at once with a NullPointerException instead of failing later
      // inside build.
      this.fanScoreModule = Preconditions.checkNotNull(fanScoreModule);
      return this;
    }

    public FanScoreComponent build() {
      // Throws IllegalStateException when fanScoreModule was never called, since the field would
      // still be null.
      Preconditions.checkBuilderRequirement(fanScoreModule, FanScoreModule.class);
      return new DaggerFanScoreComponent(fanScoreModule);
    }
  }
}
