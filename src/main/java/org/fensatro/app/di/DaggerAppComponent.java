/*
 * Builds the application's object graph. The Builder collects an AppModule and a Context. The
 * private constructor then runs initialize, which assigns every provider field exactly once, in
 * dependency order. Providers wrapped in DoubleCheck hand out one shared instance for the
 * component's lifetime, while the others build a new object on each get. The inject methods push
 * those objects into App, BaseActivity and BaseFragment fields, and activities and fragments
 * receive a ViewModelFactory backed by a class-to-provider map covering 28 view-model types.
 * Provider fields are written only inside initialize, which finishes before builder() can return
 * the component, so every inject call sees them set.
 */
package org.fensatro.app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import androidx.lifecycle.ViewModel;

import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.bridge.core.domain.BridgeDataSource;
import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.navigator.Navigator;
import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.notification.tags.core.data.TagsMediator;
import com.cysanix.notification.tags.core.domain.TagsDataSource;
import com.cysanix.opta.rugbyunion.core.data.OptaRepository;
import com.cysanix.tracker.core.TrackingBroadcaster;
import com.cysanix.video.stream.core.service.SessionService;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.Map;

import javax.inject.Provider;

import org.fensatro.app.App;
import org.fensatro.app.App_MembersInjector;
import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.data.BridgeMediator_Factory;
import org.fensatro.app.data.CloudMatrixRepository;
import org.fensatro.app.data.CloudMatrixRepository_Factory;
import org.fensatro.app.data.CloudMatrixService;
import org.fensatro.app.data.OptaMediator;
import org.fensatro.app.data.OptaMediator_Factory;
import org.fensatro.app.data.PrefsManager;
import org.fensatro.app.features.auth.AuthViewModel;
import org.fensatro.app.features.auth.AuthViewModel_Factory;
import org.fensatro.app.features.base.BaseActivity;
import org.fensatro.app.features.base.BaseActivity_MembersInjector;
import org.fensatro.app.features.base.BaseFragment;
import org.fensatro.app.features.base.BaseFragment_MembersInjector;
import org.fensatro.app.features.main.MainViewModel;
import org.fensatro.app.features.main.MainViewModel_Factory;
import org.fensatro.app.features.main.home.HomeViewModel;
import org.fensatro.app.features.main.home.HomeViewModel_Factory;
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel;
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel_Factory;
import org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel;
import org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel_Factory;
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel;
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel_Factory;
import org.fensatro.app.features.main.matchcentre.related.matchcentrevideos.MatchCentreVideosViewModel;
import org.fensatro.app.features.main.matchcentre.related.matchcentrevideos.MatchCentreVideosViewModel_Factory;
import org.fensatro.app.features.main.matches.MatchesViewModel;
import org.fensatro.app.features.main.matches.MatchesViewModel_Factory;
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel;
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel_Factory;
import org.fensatro.app.features.main.matches.table.MatchesTableViewModel;
import org.fensatro.app.features.main.matches.table.MatchesTableViewModel_Factory;
import org.fensatro.app.features.main.more.MoreViewModel;
import org.fensatro.app.features.main.more.MoreViewModel_Factory;
import org.fensatro.app.features.main.news.NewsViewModel;
import org.fensatro.app.features.main.news.NewsViewModel_Factory;
import org.fensatro.app.features.main.notifications.NotificationCentreViewModel;
import org.fensatro.app.features.main.notifications.NotificationCentreViewModel_Factory;
import org.fensatro.app.features.main.play.PlayViewModel;
import org.fensatro.app.features.main.play.PlayViewModel_Factory;
import org.fensatro.app.features.main.polls.PollsMainViewModel;
import org.fensatro.app.features.main.polls.PollsMainViewModel_Factory;
import org.fensatro.app.features.main.settings.SettingsViewModel;
import org.fensatro.app.features.main.settings.SettingsViewModel_Factory;
import org.fensatro.app.features.main.team.TeamViewModel;
import org.fensatro.app.features.main.team.TeamViewModel_Factory;
import org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel;
import org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel_Factory;
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel;
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel_Factory;
import org.fensatro.app.features.main.team.related.video.TeamRelatedVideoViewModel;
import org.fensatro.app.features.main.team.related.video.TeamRelatedVideoViewModel_Factory;
import org.fensatro.app.features.main.tv.TvViewModel;
import org.fensatro.app.features.main.tv.TvViewModel_Factory;
import org.fensatro.app.features.main.tv.category.TvCategoryViewModel;
import org.fensatro.app.features.main.tv.category.TvCategoryViewModel_Factory;
import org.fensatro.app.features.onboarding.OnBoardingViewModel;
import org.fensatro.app.features.onboarding.OnBoardingViewModel_Factory;
import org.fensatro.app.features.onboarding.location.LocationPromptViewModel;
import org.fensatro.app.features.onboarding.location.LocationPromptViewModel_Factory;
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel;
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel_Factory;
import org.fensatro.app.features.onboarding.team.SelectTeamViewModel;
import org.fensatro.app.features.onboarding.team.SelectTeamViewModel_Factory;
import org.fensatro.app.features.onboarding.welcome.WelcomeViewModel;
import org.fensatro.app.features.onboarding.welcome.WelcomeViewModel_Factory;
import org.fensatro.app.features.splash.SplashViewModel;
import org.fensatro.app.features.splash.SplashViewModel_Factory;
import org.fensatro.app.utils.AppTracker;
import org.fensatro.app.utils.AppTracker_Factory;
import org.fensatro.app.utils.TagsHelper;

/**
 * The only way to get an instance is through builder(), because the constructor is private and
 * does all the wiring at once.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached via DoubleCheck, so the PrefsManager provider below always receives the same
   * SharedPreferences object.
   */
  private Provider<SharedPreferences> sharedPreferencesProvider;

  private Provider<PrefsManager> prefsManagerProvider;

  private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  /**
   * Two navigator types are used. This one comes from AppModule and is injected into App and most
   * view models. navigatorProvider holds the Navigator type from FanscoreModule and is used only
   * by MainViewModel here.
   */
  private Provider<org.fensatro.app.utils.Navigator> provideNavigatorProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Neither scheduler provider is wrapped in DoubleCheck, so every get calls back into AppModule
   * for a Scheduler.
   */
  private Provider<Scheduler> ioSchedulerProvider;

  private Provider<Scheduler> uiSchedulerProvider;

  private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

  private Provider<WelcomeViewModel> welcomeViewModelProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SessionService> videoSessionServiceProvider;

  private Provider<MainViewModel> mainViewModelProvider;

  private Provider<MarketingPreferencesViewModel> marketingPreferencesViewModelProvider;

  private Provider<SelectTeamViewModel> selectTeamViewModelProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<BridgeDataSource> bridgeRepositoryProvider;

  private Provider<Resources> resourcesProvider;

  /**
   * Not wrapped in DoubleCheck and fed by the cached Resources provider, so BridgeModule computes
   * the id again each time a BridgeMediator is built.
   */
  private Provider<String> bridgeIdProvider;

  private Provider<BridgeMediator> bridgeMediatorProvider;

  private Provider<CloudMatrixService> cloudMatrixServiceProvider;

  private Provider<CloudMatrixRepository> cloudMatrixRepositoryProvider;

  private Provider<OptaRepository> optaRepositoryProvider;

  private Provider<TagsDataSource> tagsDataSourceProvider;

  private Provider<TrackingBroadcaster> provideTrackingBroadcasterProvider;

  private Provider<AppTracker> appTrackerProvider;

  private Provider<HomeViewModel> homeViewModelProvider;

  private Provider<MoreViewModel> moreViewModelProvider;

  private Provider<MatchCentreViewModel> matchCentreViewModelProvider;

  private Provider<MatchCentreNewsViewModel> matchCentreNewsViewModelProvider;

  private Provider<MatchCentreVideosViewModel> matchCentreVideosViewModelProvider;

  private Provider<SettingsViewModel> settingsViewModelProvider;

  private Provider<PlayViewModel> playViewModelProvider;

  private Provider<TvViewModel> tvViewModelProvider;

  private Provider<TvCategoryViewModel> tvCategoryViewModelProvider;

  private Provider<NewsViewModel> newsViewModelProvider;

  private Provider<TeamViewModel> teamViewModelProvider;

  private Provider<OptaMediator> optaMediatorProvider;

  private Provider<TagsMediator> tagsMediatorProvider;

  private Provider<TeamFixturesViewModel> teamFixturesViewModelProvider;

  private Provider<TeamRelatedNewsViewModel> teamRelatedNewsViewModelProvider;

  private Provider<TeamRelatedVideoViewModel> teamRelatedVideoViewModelProvider;

  private Provider<MatchesViewModel> matchesViewModelProvider;

  private Provider<MatchesRoundsViewModel> matchesRoundsViewModelProvider;

  private Provider<MatchesTableViewModel> matchesTableViewModelProvider;

  private Provider<PollsMainViewModel> pollsMainViewModelProvider;

  private Provider<AuthViewModel> authViewModelProvider;

  private Provider<NotificationCentreViewModel> notificationCentreViewModelProvider;

  private Provider<LocationPromptViewModel> locationPromptViewModelProvider;

  private final DaggerAppComponent appComponent = this;

  /**
   * Receives the builder's checked, non-null arguments and wires all providers before the object
   * reaches the caller.
   */
  private DaggerAppComponent(AppModule appModuleParam, Context applicationContextParam) {

    initialize(appModuleParam, applicationContextParam);
  }

  /**
   * Callers set appModule and applicationContext on the returned builder and then call build. Both
   * setters are required.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each Factory.create captures the current value of the provider fields it is given, so a
   * dependency must be assigned before any factory that takes it. For example, moving
   * sharedPreferencesProvider below prefsManagerProvider would hand PrefsManager's factory a null
   * provider. Only provider chains are built here; objects appear on the first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Context applicationContextParam) {
    // DoubleCheck makes the first get call the module and cache the result. Later calls return
    // that same object, including calls from other threads.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            AppModule_SharedPreferencesFactory.create(appModuleParam));
    // Cached and built on the cached SharedPreferences provider, so the splash, onboarding, home
    // and team screens all see one PrefsManager.
    this.prefsManagerProvider =
        DoubleCheck.provider(
            AppModule_PrefsManagerFactory.create(appModuleParam, sharedPreferencesProvider));
    // Cached. Among the providers wired here, only SplashViewModel uses it.
    this.provideCoroutineDispatchersProvider =
        DoubleCheck.provider(
            AppModule_ProvideCoroutineDispatchersFactory.create(appModuleParam));
    // Not wrapped in DoubleCheck, so each get builds a new SplashViewModel, although it receives
    // the shared PrefsManager and dispatchers.
    this.splashViewModelProvider =
        SplashViewModel_Factory.create(
            prefsManagerProvider, provideCoroutineDispatchersProvider);
    this.provideNavigatorProvider =
        DoubleCheck.provider(
            AppModule_ProvideNavigatorFactory.create(appModuleParam));
    this.profileRepositoryProvider =
        DoubleCheck.provider(FanscoreModule_ProfileRepositoryFactory.create());
    this.ioSchedulerProvider = AppModule_IoSchedulerFactory.create(appModuleParam);
    this.uiSchedulerProvider = AppModule_UiSchedulerFactory.create(appModuleParam);
    // FanscoreModule_FanScoreClientIdFactory.create() is called again for each consumer instead of
    // being stored in a field. None of these providers is wrapped in DoubleCheck.
    this.onBoardingViewModelProvider =
        OnBoardingViewModel_Factory.create(
            provideNavigatorProvider,
            profileRepositoryProvider,
            prefsManagerProvider,
            ioSchedulerProvider,
            uiSchedulerProvider,
            FanscoreModule_FanScoreClientIdFactory.create());
    this.welcomeViewModelProvider =
        WelcomeViewModel_Factory.create(provideNavigatorProvider);
    this.navigatorProvider =
        DoubleCheck.provider(FanscoreModule_NavigatorFactory.create());
    // Cached, so every MainViewModel built over time shares one SessionService.
    this.videoSessionServiceProvider =
        DoubleCheck.provider(VideoModule_VideoSessionServiceFactory.create());
    this.mainViewModelProvider =
        MainViewModel_Factory.create(
            provideNavigatorProvider,
            navigatorProvider,
            profileRepositoryProvider,
            videoSessionServiceProvider,
            ioSchedulerProvider,
            uiSchedulerProvider,
            FanscoreModule_FanScoreClientIdFactory.create());
    this.marketingPreferencesViewModelProvider =
        MarketingPreferencesViewModel_Factory.create(
            provideNavigatorProvider,
            profileRepositoryProvider,
            prefsManagerProvider,
            ioSchedulerProvider,
            uiSchedulerProvider,
            FanscoreModule_FanScoreClientIdFactory.create());
    this.selectTeamViewModelProvider =
        SelectTeamViewModel_Factory.create(
            provideNavigatorProvider,
            profileRepositoryProvider,
            prefsManagerProvider,
            ioSchedulerProvider,
            uiSchedulerProvider,
            FanscoreModule_FanScoreClientIdFactory.create());
    this.authRepositoryProvider =
        DoubleCheck.provider(FanscoreModule_AuthRepositoryFactory.create());
    this.bridgeRepositoryProvider =
        DoubleCheck.provider(BridgeModule_BridgeRepositoryFactory.create());
    // Resources is cached and feeds both the bridge id and CloudMatrixService, so it must be
    // assigned before both.
    this.resourcesProvider =
        DoubleCheck.provider(AppModule_ResourcesFactory.create(appModuleParam));
    this.bridgeIdProvider =
        BridgeModule_BridgeIdFactory.create(
            resourcesProvider);
    // Not cached. Each view model that takes bridgeMediatorProvider gets its own mediator, built
    // over the cached bridge and auth repositories.
    this.bridgeMediatorProvider =
        BridgeMediator_Factory.create(
            bridgeRepositoryProvider,
            authRepositoryProvider,
            ioSchedulerProvider,
            bridgeIdProvider);
    // The service is cached while CloudMatrixRepository below is not, so every repository built
    // wraps the same service instance.
    this.cloudMatrixServiceProvider =
        DoubleCheck.provider(
            VideoModule_CloudMatrixServiceFactory.create(
                resourcesProvider));
    this.cloudMatrixRepositoryProvider =
        CloudMatrixRepository_Factory.create(cloudMatrixServiceProvider);
    this.optaRepositoryProvider =
        DoubleCheck.provider(OptaModule_OptaRepositoryFactory.create());
    this.tagsDataSourceProvider =
        DoubleCheck.provider(NotificationsModule_TagsDataSourceFactory.create());
    this.provideTrackingBroadcasterProvider =
        DoubleCheck.provider(
            AppModule_ProvideTrackingBroadcasterFactory.create(appModuleParam));
    // Cached, so the tracker injected into every BaseActivity and BaseFragment and handed to view
    // models is one object with one TrackingBroadcaster.
    this.appTrackerProvider =
        DoubleCheck.provider(
            AppTracker_Factory.create(provideTrackingBroadcasterProvider));
    // Takes ten providers. All are cached except the bridge mediator, the cloud repository and the
    // client id.
    this.homeViewModelProvider =
        HomeViewModel_Factory.create(
            authRepositoryProvider,
            bridgeMediatorProvider,
            cloudMatrixRepositoryProvider,
            profileRepositoryProvider,
            optaRepositoryProvider,
            tagsDataSourceProvider,
            appTrackerProvider,
            provideNavigatorProvider,
            prefsManagerProvider,
            FanscoreModule_FanScoreClientIdFactory.create());
    this.moreViewModelProvider =
        MoreViewModel_Factory.create(
            provideNavigatorProvider,
            bridgeMediatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    this.matchCentreViewModelProvider =
        MatchCentreViewModel_Factory.create(
            optaRepositoryProvider,
            bridgeMediatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    this.matchCentreNewsViewModelProvider =
        MatchCentreNewsViewModel_Factory.create(
            bridgeMediatorProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    this.matchCentreVideosViewModelProvider =
        MatchCentreVideosViewModel_Factory.create(
            authRepositoryProvider,
            cloudMatrixRepositoryProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    // Settings and Play take only the AppModule navigator.
    this.settingsViewModelProvider =
        SettingsViewModel_Factory.create(provideNavigatorProvider);
    this.playViewModelProvider = PlayViewModel_Factory.create(provideNavigatorProvider);
    this.tvViewModelProvider =
        TvViewModel_Factory.create(
            authRepositoryProvider,
            bridgeMediatorProvider,
            cloudMatrixRepositoryProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    this.tvCategoryViewModelProvider =
        TvCategoryViewModel_Factory.create(
            authRepositoryProvider,
            bridgeMediatorProvider,
            cloudMatrixRepositoryProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    this.newsViewModelProvider =
        NewsViewModel_Factory.create(
            bridgeMediatorProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    this.teamViewModelProvider =
        TeamViewModel_Factory.create(
            prefsManagerProvider,
            profileRepositoryProvider,
            optaRepositoryProvider,
            bridgeMediatorProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    // OptaMediator is not cached and combines the cached Opta repository with the tags data
    // source. It must be assigned before the fixtures and rounds view models that take it.
    this.optaMediatorProvider =
        OptaMediator_Factory.create(optaRepositoryProvider, tagsDataSourceProvider);
    // Cached, unlike the OptaMediator it is paired with in the fixtures and rounds view models.
    this.tagsMediatorProvider =
        DoubleCheck.provider(NotificationsModule_TagsMediatorFactory.create());
    this.teamFixturesViewModelProvider =
        TeamFixturesViewModel_Factory.create(
            provideNavigatorProvider,
            optaMediatorProvider,
            tagsMediatorProvider,
            appTrackerProvider,
            prefsManagerProvider);
    this.teamRelatedNewsViewModelProvider =
        TeamRelatedNewsViewModel_Factory.create(
            bridgeMediatorProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    this.teamRelatedVideoViewModelProvider =
        TeamRelatedVideoViewModel_Factory.create(
            authRepositoryProvider,
            cloudMatrixRepositoryProvider,
            provideNavigatorProvider,
            ioSchedulerProvider,
            uiSchedulerProvider);
    // Takes the bridge mediator alone. Because that provider is not cached, every MatchesViewModel
    // gets its own mediator.
    this.matchesViewModelProvider =
        MatchesViewModel_Factory.create(bridgeMediatorProvider);
    this.matchesRoundsViewModelProvider =
        MatchesRoundsViewModel_Factory.create(
            provideNavigatorProvider,
            optaMediatorProvider,
            tagsMediatorProvider,
            appTrackerProvider,
            prefsManagerProvider);
    this.matchesTableViewModelProvider =
        MatchesTableViewModel_Factory.create(
            optaRepositoryProvider,
            profileRepositoryProvider,
            ioSchedulerProvider,
            uiSchedulerProvider,
            FanscoreModule_FanScoreClientIdFactory.create());
    this.pollsMainViewModelProvider =
        PollsMainViewModel_Factory.create(
            bridgeMediatorProvider, ioSchedulerProvider, uiSchedulerProvider);
    // Takes the same inputs as the onboarding view models, minus PrefsManager.
    this.authViewModelProvider =
        AuthViewModel_Factory.create(
            provideNavigatorProvider,
            profileRepositoryProvider,
            ioSchedulerProvider,
            uiSchedulerProvider,
            FanscoreModule_FanScoreClientIdFactory.create());
    // Both inputs are cached, so every NotificationCentreViewModel shares one TagsMediator and one
    // AppTracker.
    this.notificationCentreViewModelProvider =
        NotificationCentreViewModel_Factory.create(
            tagsMediatorProvider, appTrackerProvider);
    this.locationPromptViewModelProvider =
        LocationPromptViewModel_Factory.create(
            provideNavigatorProvider, appTrackerProvider);
  }

  /**
   * Each public inject delegates to a private helper that sets fields and returns the instance.
   * The returned value is ignored here.
   */
  @Override
  public void inject(BaseActivity target) {
    injectBaseActivity(target);
  }

  @Override
  public void inject(BaseFragment target) {
    injectBaseFragment(target);
  }

  @Override
  public void inject(App target) {
    injectApp(target);
  }

  /**
   * Builds a new factory and a fresh map on every call. Each injected activity or fragment
   * therefore gets its own ViewModelFactory, while the providers inside it are shared.
   */
  private ViewModelFactory getViewModelFactory() {
    return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
  }

  /**
   * Calls get on three cached providers, so every TagsHelper made here wraps the same profile,
   * auth and tags objects. The first call may be what instantiates them.
   */
  private TagsHelper getTagsHelper() {
    return new TagsHelper(profileRepositoryProvider.get(), authRepositoryProvider.get(), tagsDataSourceProvider.get());
  }

  /**
   * Field injection into an activity that already exists. Its view-model factory is new, and its
   * tracker is the cached AppTracker.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    BaseActivity_MembersInjector.injectTracker(instance, appTrackerProvider.get());
    return instance;
  }

  /**
   * Same steps as injectBaseActivity, applied to fragments, so activities and fragments share one
   * tracker.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactory());
    BaseFragment_MembersInjector.injectTracker(instance, appTrackerProvider.get());
    return instance;
  }

  /**
   * Gives App a new TagsHelper and the cached AppModule navigator, the same navigator passed to
   * view models.
   */
  private App injectApp(App instance) {
    App_MembersInjector.injectTagsHelper(instance, getTagsHelper());
    App_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
    return instance;
  }

  /**
   * Keys are view-model classes and values are their providers, so a lookup by class finds the
   * provider that builds that view model.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
      ) {
    // The capacity of 28 matches the number of put calls. Each raw (Provider) cast is needed
    // because, under Java generics, Provider<SplashViewModel> is not a Provider<ViewModel>.
    // LineupViewModel takes no dependencies, so its factory is created inline rather than held in
    // a field.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(28).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(OnBoardingViewModel.class, (Provider) onBoardingViewModelProvider).put(WelcomeViewModel.class, (Provider) welcomeViewModelProvider).put(MainViewModel.class, (Provider) mainViewModelProvider).put(MarketingPreferencesViewModel.class, (Provider) marketingPreferencesViewModelProvider).put(SelectTeamViewModel.class, (Provider) selectTeamViewModelProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(MoreViewModel.class, (Provider) moreViewModelProvider).put(MatchCentreViewModel.class, (Provider) matchCentreViewModelProvider).put(MatchCentreNewsViewModel.class, (Provider) matchCentreNewsViewModelProvider).put(MatchCentreVideosViewModel.class, (Provider) matchCentreVideosViewModelProvider).put(LineupViewModel.class, (Provider) LineupViewModel_Factory.create()).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(PlayViewModel.class, (Provider) playViewModelProvider).put(TvViewModel.class, (Provider) tvViewModelProvider).put(TvCategoryViewModel.class, (Provider) tvCategoryViewModelProvider).put(NewsViewModel.class, (Provider) newsViewModelProvider).put(TeamViewModel.class, (Provider) teamViewModelProvider).put(TeamFixturesViewModel.class, (Provider) teamFixturesViewModelProvider).put(TeamRelatedNewsViewModel.class, (Provider) teamRelatedNewsViewModelProvider).put(TeamRelatedVideoViewModel.class, (Provider) teamRelatedVideoViewModelProvider).put(MatchesViewModel.class, (Provider) matchesViewModelProvider).put(MatchesRoundsViewModel.class, (Provider) matchesRoundsViewModelProvider).put(MatchesTableViewModel.class, (Provider) matchesTableViewModelProvider).put(PollsMainViewModel.class, (Provider) pollsMainViewModelProvider).put(AuthViewModel.class, (Provider) authViewModelProvider).put(NotificationCentreViewModel.class, (Provider) notificationCentreViewModelProvider).put(LocationPromptViewModel.class, (Provider) locationPromptViewModelProvider).build();
  }

  /**
   * Collects the two inputs. The setters reject null immediately, and build reports any input that
   * was never set.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Context applicationContext;

    /**
     * checkNotNull throws NullPointerException on a null module, so a bad value fails at this call
     * rather than later in build.
     */
    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rejection as appModule, applied to the Context.
     */
    @Override
    public Builder applicationContext(Context applicationContext) {
      this.applicationContext = Preconditions.checkNotNull(applicationContext);
      return this;
    }

    @Override
    public AppComponent build() {
      // Context is checked before the module, so when both are missing the error names Context.
      // checkBuilderRequirement throws IllegalStateException for an input that was never set.
      Preconditions.checkBuilderRequirement(applicationContext, Context.class);
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each build call yields a separate component with its own DoubleCheck caches, so two built
      // components share no cached instances.
      return new DaggerAppComponent(appModule, applicationContext);
    }
  }
}
