/*
 * Wires the app's object graph for Hilt through nested component classes, one per Android scope,
 * which hand out shared services and build ViewModels on request. The application component is
 * created once through Builder with an ApplicationContextModule and owns the long-lived
 * repositories, each behind a DoubleCheck provider so it is built at most once. Child components
 * for retained activity state, activities, fragments, views, ViewModels and services are created
 * from their parent's builder and keep references up the chain. A ViewModel request goes from an
 * activity's or fragment's factory lookup to ViewModelCImpl, whose map holds providers that build
 * a new ViewModel on each get(). Integer ids inside each SwitchingProvider pick which object to
 * build, so they must stay in step with the initialize method that assigns them.
 */
package org.fensatro.app;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.belralin.icutils.utils.CoroutineDispatchers;
import com.cysanix.analytics.core.domain.AnalyticsDataSource;
import com.cysanix.analytics.core.domain.usecase.SendAnalyticsEventsUseCase;
import com.cysanix.bridge.core.domain.BridgeDataSource;
import com.cysanix.bridge.core.usecase.LoadArticlesByLinkedIdsUseCase;
import com.cysanix.bridge.core.usecase.LoadBridgeArticleByIdUseCase;
import com.cysanix.bridge.core.usecase.LoadBridgeArticleBySlugUseCase;
import com.cysanix.bridge.core.usecase.LoadFormBlockUseCase;
import com.cysanix.bridge.core.usecase.LoadPcbByPlacementIdUseCase;
import com.cysanix.bridge.core.usecase.LoadPcbsByTagsUseCase;
import com.cysanix.bridge.core.usecase.LoadPollBlockUseCase;
import com.cysanix.bridge.core.usecase.LoadPollBlocksByLinkedIdsUseCase;
import com.cysanix.bridge.core.usecase.LoadPollBlocksUseCase;
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormBottomSheetFragment;
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel;
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogBottomSheetFragment;
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel;
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollBottomSheetFragment;
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel;
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel_HiltModules_KeyModule_ProvideFactory;
import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.profile.data.ProfileRepository;
import com.cysanix.notification.tags.core.data.TagsMediator;
import com.cysanix.notification.tags.core.domain.TagsDataSource;
import com.cysanix.opta.rugbyunion.core.data.OptaRepository;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import org.fensatro.app.data.BridgeMediator;
import org.fensatro.app.data.OptaMediator;
import org.fensatro.app.data.PrefsManager;
import org.fensatro.app.di.AppModule_IoSchedulerFactory;
import org.fensatro.app.di.AppModule_PrefsManagerFactory;
import org.fensatro.app.di.AppModule_ProvideAnalyticsDataSourceFactory;
import org.fensatro.app.di.AppModule_ProvideApplicationCoroutineScopeFactory;
import org.fensatro.app.di.AppModule_ProvideCoroutineDispatchersFactory;
import org.fensatro.app.di.AppModule_SharedPreferencesFactory;
import org.fensatro.app.di.AppModule_UiSchedulerFactory;
import org.fensatro.app.di.BridgeModule_BridgeRepositoryFactory;
import org.fensatro.app.di.BridgeModule_ProvideBridgeClientIdFactory;
import org.fensatro.app.di.FanscoreModule_AuthRepositoryFactory;
import org.fensatro.app.di.FanscoreModule_FanScoreClientIdFactory;
import org.fensatro.app.di.FanscoreModule_NavigatorFactory;
import org.fensatro.app.di.FanscoreModule_ProfileRepositoryFactory;
import org.fensatro.app.di.NotificationsModule_TagsDataSourceFactory;
import org.fensatro.app.di.NotificationsModule_TagsMediatorFactory;
import org.fensatro.app.di.OptaModule_OptaRepositoryFactory;
import org.fensatro.app.features.auth.AuthActivity;
import org.fensatro.app.features.auth.AuthViewModel;
import org.fensatro.app.features.auth.AuthViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.base.BaseFragment;
import org.fensatro.app.features.bridge.BridgeArticleFragment;
import org.fensatro.app.features.bridge.BridgeArticleViewModel;
import org.fensatro.app.features.bridge.BridgeArticleViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.MainActivity;
import org.fensatro.app.features.main.MainViewModel;
import org.fensatro.app.features.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.home.HomeFragment;
import org.fensatro.app.features.main.home.HomeViewModel;
import org.fensatro.app.features.main.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment;
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel;
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.matchcentre.commentary.MatchCentreCommentaryFragment;
import org.fensatro.app.features.main.matchcentre.lineups.LineupFragment;
import org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel;
import org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.matchcentre.lineups.TeamLineupFragment;
import org.fensatro.app.features.main.matchcentre.notification.MatchCenterNotificationConfigBottomSheet;
import org.fensatro.app.features.main.matchcentre.overview.MatchCentreOverviewFragment;
import org.fensatro.app.features.main.matchcentre.related.MatchCentreRelatedFragment;
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsFragment;
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel;
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.matchcentre.stats.StatsFragment;
import org.fensatro.app.features.main.matchcentre.vote.VoteFragment;
import org.fensatro.app.features.main.matches.MatchesFragment;
import org.fensatro.app.features.main.matches.MatchesViewModel;
import org.fensatro.app.features.main.matches.MatchesViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsFragment;
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel;
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.matches.table.MatchesTableFragment;
import org.fensatro.app.features.main.matches.table.MatchesTableViewModel;
import org.fensatro.app.features.main.matches.table.MatchesTableViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.matches.table.shields.ShieldTableBottomSheetFragment;
import org.fensatro.app.features.main.matches.table.shields.ShieldsViewModel;
import org.fensatro.app.features.main.matches.table.shields.ShieldsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.more.MoreFragment;
import org.fensatro.app.features.main.more.MoreViewModel;
import org.fensatro.app.features.main.more.MoreViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.news.NewsFragment;
import org.fensatro.app.features.main.news.NewsViewModel;
import org.fensatro.app.features.main.news.NewsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.notifications.NotificationCentreFragment;
import org.fensatro.app.features.main.notifications.NotificationCentreViewModel;
import org.fensatro.app.features.main.notifications.NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.play.PlayFragment;
import org.fensatro.app.features.main.play.PlayViewModel;
import org.fensatro.app.features.main.play.PlayViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.polls.PollsMainFragment;
import org.fensatro.app.features.main.polls.PollsMainViewModel;
import org.fensatro.app.features.main.polls.PollsMainViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.settings.AccountFragment;
import org.fensatro.app.features.main.settings.SettingsFragment;
import org.fensatro.app.features.main.settings.SettingsViewModel;
import org.fensatro.app.features.main.settings.SettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.team.TeamFragment;
import org.fensatro.app.features.main.team.TeamViewModel;
import org.fensatro.app.features.main.team.TeamViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.team.fixtures.TeamFixturesFragment;
import org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel;
import org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.main.team.related.TeamRelatedFragment;
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsFragment;
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel;
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.onboarding.OnBoardingActivity;
import org.fensatro.app.features.onboarding.OnBoardingViewModel;
import org.fensatro.app.features.onboarding.OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.onboarding.location.LocationPromptFragment;
import org.fensatro.app.features.onboarding.location.LocationPromptViewModel;
import org.fensatro.app.features.onboarding.location.LocationPromptViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment;
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel;
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.onboarding.notification.NotificationsFragment;
import org.fensatro.app.features.onboarding.notification.NotificationsViewModel;
import org.fensatro.app.features.onboarding.notification.NotificationsViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.onboarding.team.SelectTeamFragment;
import org.fensatro.app.features.onboarding.team.SelectTeamViewModel;
import org.fensatro.app.features.onboarding.team.SelectTeamViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.onboarding.welcome.WelcomeFragment;
import org.fensatro.app.features.onboarding.welcome.WelcomeViewModel;
import org.fensatro.app.features.onboarding.welcome.WelcomeViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.splash.SplashActivity;
import org.fensatro.app.features.splash.SplashViewModel;
import org.fensatro.app.features.splash.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.features.video.VideosFragment;
import org.fensatro.app.features.video.VideosViewModel;
import org.fensatro.app.features.video.VideosViewModel_HiltModules_KeyModule_ProvideFactory;
import org.fensatro.app.utils.Navigator;
import org.fensatro.app.utils.TagsHelper;

/**
 * Silences a nullness checker that would otherwise flag the provider fields, which are assigned in
 * initialize methods called from constructors rather than at declaration.
 */
@SuppressWarnings("nullness:initialization.field.uninitialized")
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private, so the class is used only through the static builder() entry point.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new, empty Builder; builders share no state with each other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single module the application component needs; build() will not proceed until
   * that module is set.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) is called; build() checks it before
     * constructing anything.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null argument fails here at once with a NullPointerException, so the error points at the
      // caller; a second call simply replaces the earlier module.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public App_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if the module was never set. Each build() creates a new
      // SingletonCImpl with its own cached singletons, so two calls yield two independent graphs
      // that share no instances.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds the component that outlives a single activity instance; it receives the application
   * component at construction and needs a SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Null until savedStateHandleHolder(...) is called; build() requires it.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      // Throws IllegalStateException when savedStateHandleHolder(...) was skipped, so no retained
      // component exists without its holder.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Created only by ActivityRetainedCImpl.activityComponentBuilder() in this class, so every
   * activity component is tied to the retained component that made it.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The activity must be supplied before build(); it is checked for null on entry and again for
     * presence in build().
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries all three ancestor components so the resulting FragmentCImpl can reach singletons,
   * retained state and its activity's ViewModel factory source.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      // Throws IllegalStateException if fragment(...) was not called.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * For views attached inside a fragment: unlike ViewCBuilder it also holds the FragmentCImpl,
   * giving a four-level chain up to the application component.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      // Every ancestor is forwarded unchanged, so the view component sees exactly the same
      // singleton and retained instances as its fragment.
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * For views owned directly by an activity; the chain stops at ActivityCImpl and has no fragment
   * level.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Needs both a SavedStateHandle and a ViewModelLifecycle. It holds only the application and
   * retained components and no Activity, so a ViewModelCImpl built from it can reach nothing
   * scoped to a single activity instance.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      // Checks run in this order, so when both values are missing the IllegalStateException names
      // SavedStateHandle first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Hangs directly off the application component: services skip the retained and activity levels
   * entirely.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Adds no bindings or methods of its own; it only records its ancestors.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Self-reference kept so code in this component can pass itself in the same way it passes its
     * ancestors.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for one fragment instance. ViewModel factory lookup is delegated to its activity,
   * and it can start a child component for views inside the fragment.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's factory source, so a fragment's ViewModels are looked up
      // with the same key set and built against the same retained component; each call still
      // yields a new factory object.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder on each call; the fragmentCImpl self-reference becomes the parent of any
      // view component built from it.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Each inject method in this class has an empty body, so injecting any of these fragments
     * assigns no fields; they are overrides of App_HiltComponents.FragmentC.
     */
    @Override
    public void injectAccountFragment(AccountFragment arg0) {
    }

    @Override
    public void injectBaseFragment(BaseFragment arg0) {
    }

    @Override
    public void injectBridgeArticleFragment(BridgeArticleFragment arg0) {
    }

    @Override
    public void injectBridgeFormBottomSheetFragment(BridgeFormBottomSheetFragment arg0) {
    }

    @Override
    public void injectBridgeLiveBlogBottomSheetFragment(BridgeLiveBlogBottomSheetFragment arg0) {
    }

    @Override
    public void injectBridgePollBottomSheetFragment(BridgePollBottomSheetFragment arg0) {
    }

    /**
     * Overload for the app's own BridgePollBottomSheetFragment in
     * org.fensatro.app.features.bridge, distinct from the library class of the same simple name
     * above; Java chooses between the two by the argument's static type.
     */
    @Override
    public void injectBridgePollBottomSheetFragment(
        org.fensatro.app.features.bridge.BridgePollBottomSheetFragment arg0) {
    }

    @Override
    public void injectHomeFragment(HomeFragment arg0) {
    }

    @Override
    public void injectLineupFragment(LineupFragment arg0) {
    }

    @Override
    public void injectLocationPromptFragment(LocationPromptFragment arg0) {
    }

    @Override
    public void injectMarketingPreferencesFragment(MarketingPreferencesFragment arg0) {
    }

    @Override
    public void injectMatchCenterNotificationConfigBottomSheet(
        MatchCenterNotificationConfigBottomSheet arg0) {
    }

    @Override
    public void injectMatchCentreCommentaryFragment(MatchCentreCommentaryFragment arg0) {
    }

    @Override
    public void injectMatchCentreFragment(MatchCentreFragment arg0) {
    }

    @Override
    public void injectMatchCentreNewsFragment(MatchCentreNewsFragment arg0) {
    }

    @Override
    public void injectMatchCentreOverviewFragment(MatchCentreOverviewFragment arg0) {
    }

    @Override
    public void injectMatchCentreRelatedFragment(MatchCentreRelatedFragment arg0) {
    }

    @Override
    public void injectMatchesFragment(MatchesFragment arg0) {
    }

    @Override
    public void injectMatchesRoundsFragment(MatchesRoundsFragment arg0) {
    }

    @Override
    public void injectMatchesTableFragment(MatchesTableFragment arg0) {
    }

    @Override
    public void injectMoreFragment(MoreFragment arg0) {
    }

    @Override
    public void injectNewsFragment(NewsFragment arg0) {
    }

    @Override
    public void injectNotificationCentreFragment(NotificationCentreFragment arg0) {
    }

    @Override
    public void injectNotificationsFragment(NotificationsFragment arg0) {
    }

    @Override
    public void injectPlayFragment(PlayFragment arg0) {
    }

    @Override
    public void injectPollsMainFragment(PollsMainFragment arg0) {
    }

    @Override
    public void injectSelectTeamFragment(SelectTeamFragment arg0) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment arg0) {
    }

    @Override
    public void injectShieldTableBottomSheetFragment(ShieldTableBottomSheetFragment arg0) {
    }

    @Override
    public void injectStatsFragment(StatsFragment arg0) {
    }

    @Override
    public void injectTeamFixturesFragment(TeamFixturesFragment arg0) {
    }

    @Override
    public void injectTeamFragment(TeamFragment arg0) {
    }

    @Override
    public void injectTeamLineupFragment(TeamLineupFragment arg0) {
    }

    @Override
    public void injectTeamRelatedFragment(TeamRelatedFragment arg0) {
    }

    @Override
    public void injectTeamRelatedNewsFragment(TeamRelatedNewsFragment arg0) {
    }

    @Override
    public void injectVideosFragment(VideosFragment arg0) {
    }

    @Override
    public void injectVoteFragment(VoteFragment arg0) {
    }

    @Override
    public void injectWelcomeFragment(WelcomeFragment arg0) {
    }
  }

  /**
   * Component for a view created under an activity without a fragment; like ViewWithFragmentCImpl
   * it adds no bindings of its own.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Component for one Activity, and the point where ViewModel lookup starts: it supplies the set
   * of known ViewModel keys plus a ViewModelCBuilder, and creates child builders for fragments and
   * views.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to fragment and view builders so their components record this activity component as
     * their parent.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call packs the current key set and a new ViewModelCBuilder into a new
      // InternalFactoryFactory. The builder is bound to activityRetainedCImpl, so ViewModels are
      // built against the retained component rather than this activity component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Lists 31 ViewModel keys, one for each ViewModel that ViewModelCImpl.getHiltViewModelMap
      // can build. Adding a ViewModel means adding its key here and its map entry and switch case
      // there, or a lookup will not find a provider. ImmutableSet.of drops duplicates, so the size
      // stays 31 only while every key is distinct. A new set is built on every call.
      return ImmutableSet.<String>of(AuthViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BridgeArticleViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BridgeFormViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BridgeLiveBlogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), BridgePollViewModel_HiltModules_KeyModule_ProvideFactory.provide(), HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LineupViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LocationPromptViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MarketingPreferencesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchCentreNewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchCentreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchesRoundsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchesTableViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MatchesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), MoreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationCentreViewModel_HiltModules_KeyModule_ProvideFactory.provide(), NotificationsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), OnBoardingViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PlayViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PollsMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SelectTeamViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ShieldsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TeamFixturesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TeamRelatedNewsViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TeamViewModel_HiltModules_KeyModule_ProvideFactory.provide(), VideosViewModel_HiltModules_KeyModule_ProvideFactory.provide(), WelcomeViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Equivalent to the builder inside getHiltInternalFactoryFactory: another new builder bound
      // to the same retained component.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each fragment gets its own builder, and so its own FragmentCImpl, all sharing this
      // activity component.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The activity inject methods are empty as well; none of these activities receives fields from
     * this component.
     */
    @Override
    public void injectAuthActivity(AuthActivity arg0) {
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
    }

    @Override
    public void injectOnBoardingActivity(OnBoardingActivity arg0) {
    }

    @Override
    public void injectSplashActivity(SplashActivity arg0) {
    }
  }

  /**
   * Component created for one ViewModel request. Its constructor wires 31 providers,
   * getHiltViewModelMap exposes them by class name, and each provider's get() constructs a new
   * ViewModel from the application component's singletons plus use cases and mediators that the
   * helper methods below build fresh.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Handed to every SwitchingProvider so its cases can call this component's helper methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is assigned only in initialize and is an uncached SwitchingProvider, so
     * every get() returns a new ViewModel instance.
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BridgeArticleViewModel> bridgeArticleViewModelProvider;

    private Provider<BridgeFormViewModel> bridgeFormViewModelProvider;

    private Provider<BridgeLiveBlogViewModel> bridgeLiveBlogViewModelProvider;

    private Provider<BridgePollViewModel> bridgePollViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<LineupViewModel> lineupViewModelProvider;

    private Provider<LocationPromptViewModel> locationPromptViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MarketingPreferencesViewModel> marketingPreferencesViewModelProvider;

    private Provider<MatchCentreNewsViewModel> matchCentreNewsViewModelProvider;

    private Provider<MatchCentreViewModel> matchCentreViewModelProvider;

    private Provider<MatchesRoundsViewModel> matchesRoundsViewModelProvider;

    private Provider<MatchesTableViewModel> matchesTableViewModelProvider;

    private Provider<MatchesViewModel> matchesViewModelProvider;

    private Provider<MoreViewModel> moreViewModelProvider;

    private Provider<NewsViewModel> newsViewModelProvider;

    private Provider<NotificationCentreViewModel> notificationCentreViewModelProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    private Provider<OnBoardingViewModel> onBoardingViewModelProvider;

    private Provider<PlayViewModel> playViewModelProvider;

    private Provider<PollsMainViewModel> pollsMainViewModelProvider;

    private Provider<SelectTeamViewModel> selectTeamViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<ShieldsViewModel> shieldsViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private Provider<TeamFixturesViewModel> teamFixturesViewModelProvider;

    private Provider<TeamRelatedNewsViewModel> teamRelatedNewsViewModelProvider;

    private Provider<TeamViewModel> teamViewModelProvider;

    private Provider<VideosViewModel> videosViewModelProvider;

    private Provider<WelcomeViewModel> welcomeViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      // Must run inside the constructor: getHiltViewModelMap reads these fields, and an unassigned
      // one would put a null into ImmutableMap, which rejects null values with a
      // NullPointerException.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new use case on each call; only its two arguments, the BridgeDataSource and
     * CoroutineDispatchers, are shared singletons, so no two ViewModels share a use case object.
     */
    private LoadBridgeArticleByIdUseCase loadBridgeArticleByIdUseCase() {
      return new LoadBridgeArticleByIdUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    private LoadFormBlockUseCase loadFormBlockUseCase() {
      return new LoadFormBlockUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    /**
     * The only helper here that takes the analytics source instead of the bridge repository and
     * dispatchers; BridgeFormViewModel and BridgePollViewModel each receive their own copy.
     */
    private SendAnalyticsEventsUseCase sendAnalyticsEventsUseCase() {
      return new SendAnalyticsEventsUseCase(singletonCImpl.provideAnalyticsDataSourceProvider.get());
    }

    private LoadPollBlockUseCase loadPollBlockUseCase() {
      return new LoadPollBlockUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    private BridgeMediator bridgeMediator() {
      // Builds a BridgeMediator from the shared bridge and auth repositories, a new
      // LoadPcbsByTagsUseCase, the io scheduler and the client id string. Because it calls
      // loadPcbsByTagsUseCase() and namedString() every time, each ViewModel given a mediator
      // (Home, Matches, More, News and Team) gets its own mediator, use case and freshly computed
      // client id.
      return new BridgeMediator(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), loadPcbsByTagsUseCase(), AppModule_IoSchedulerFactory.ioScheduler(), singletonCImpl.namedString());
    }

    private LoadPcbsByTagsUseCase loadPcbsByTagsUseCase() {
      return new LoadPcbsByTagsUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    private LoadArticlesByLinkedIdsUseCase loadArticlesByLinkedIdsUseCase() {
      return new LoadArticlesByLinkedIdsUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    private LoadBridgeArticleBySlugUseCase loadBridgeArticleBySlugUseCase() {
      return new LoadBridgeArticleBySlugUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    private LoadPollBlocksByLinkedIdsUseCase loadPollBlocksByLinkedIdsUseCase() {
      return new LoadPollBlocksByLinkedIdsUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    private LoadPcbByPlacementIdUseCase loadPcbByPlacementIdUseCase() {
      return new LoadPcbByPlacementIdUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    private OptaMediator optaMediator() {
      // Pairs the shared OptaRepository with the shared TagsDataSource in a new mediator per call;
      // MatchesRoundsViewModel and TeamFixturesViewModel are its two users.
      return new OptaMediator(singletonCImpl.optaRepositoryProvider.get(), singletonCImpl.tagsDataSourceProvider.get());
    }

    private LoadPollBlocksUseCase loadPollBlocksUseCase() {
      // Multi-block poll loader, separate from the single-block LoadPollBlockUseCase that
      // BridgePollViewModel gets.
      return new LoadPollBlocksUseCase(singletonCImpl.bridgeRepositoryProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 30 here must match the case labels in SwitchingProvider.get below. A mismatch
      // does not fail here; it shows up only as the wrong ViewModel, or an AssertionError, when
      // that provider is first asked. None of these providers is wrapped in DoubleCheck, which is
      // why each lookup builds a new object.
      this.authViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.bridgeArticleViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.bridgeFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.bridgeLiveBlogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.bridgePollViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.lineupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.locationPromptViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.marketingPreferencesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.matchCentreNewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.matchCentreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.matchesRoundsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.matchesTableViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.matchesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.moreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.newsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.notificationCentreViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.onBoardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.playViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.pollsMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.selectTeamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.shieldsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.teamFixturesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.teamRelatedNewsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.teamViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.videosViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
    }

    @Override
    public Map<String, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each fully qualified ViewModel class name to its provider. The raw Provider casts
      // widen Provider<XViewModel> to Provider<ViewModel>, which generics would reject otherwise.
      // builderWithExpectedSize(31) only presizes, and build() throws IllegalArgumentException if
      // two entries share a key. A new map is built per call, but it holds the same provider
      // objects each time.
      return ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(31).put("org.fensatro.app.features.auth.AuthViewModel", ((Provider) authViewModelProvider)).put("org.fensatro.app.features.bridge.BridgeArticleViewModel", ((Provider) bridgeArticleViewModelProvider)).put("com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel", ((Provider) bridgeFormViewModelProvider)).put("com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel", ((Provider) bridgeLiveBlogViewModelProvider)).put("com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel", ((Provider) bridgePollViewModelProvider)).put("org.fensatro.app.features.main.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel", ((Provider) lineupViewModelProvider)).put("org.fensatro.app.features.onboarding.location.LocationPromptViewModel", ((Provider) locationPromptViewModelProvider)).put("org.fensatro.app.features.main.MainViewModel", ((Provider) mainViewModelProvider)).put("org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel", ((Provider) marketingPreferencesViewModelProvider)).put("org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel", ((Provider) matchCentreNewsViewModelProvider)).put("org.fensatro.app.features.main.matchcentre.MatchCentreViewModel", ((Provider) matchCentreViewModelProvider)).put("org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel", ((Provider) matchesRoundsViewModelProvider)).put("org.fensatro.app.features.main.matches.table.MatchesTableViewModel", ((Provider) matchesTableViewModelProvider)).put("org.fensatro.app.features.main.matches.MatchesViewModel", ((Provider) matchesViewModelProvider)).put("org.fensatro.app.features.main.more.MoreViewModel", ((Provider) moreViewModelProvider)).put("org.fensatro.app.features.main.news.NewsViewModel", ((Provider) newsViewModelProvider)).put("org.fensatro.app.features.main.notifications.NotificationCentreViewModel", ((Provider) notificationCentreViewModelProvider)).put("org.fensatro.app.features.onboarding.notification.NotificationsViewModel", ((Provider) notificationsViewModelProvider)).put("org.fensatro.app.features.onboarding.OnBoardingViewModel", ((Provider) onBoardingViewModelProvider)).put("org.fensatro.app.features.main.play.PlayViewModel", ((Provider) playViewModelProvider)).put("org.fensatro.app.features.main.polls.PollsMainViewModel", ((Provider) pollsMainViewModelProvider)).put("org.fensatro.app.features.onboarding.team.SelectTeamViewModel", ((Provider) selectTeamViewModelProvider)).put("org.fensatro.app.features.main.settings.SettingsViewModel", ((Provider) settingsViewModelProvider)).put("org.fensatro.app.features.main.matches.table.shields.ShieldsViewModel", ((Provider) shieldsViewModelProvider)).put("org.fensatro.app.features.splash.SplashViewModel", ((Provider) splashViewModelProvider)).put("org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel", ((Provider) teamFixturesViewModelProvider)).put("org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel", ((Provider) teamRelatedNewsViewModelProvider)).put("org.fensatro.app.features.main.team.TeamViewModel", ((Provider) teamViewModelProvider)).put("org.fensatro.app.features.video.VideosViewModel", ((Provider) videosViewModelProvider)).put("org.fensatro.app.features.onboarding.welcome.WelcomeViewModel", ((Provider) welcomeViewModelProvider)).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // No ViewModel in this graph takes assisted arguments, so this map is always empty.
      return ImmutableMap.<String, Object>of();
    }

    /**
     * One class serves all 31 ViewModel providers: the id chosen at construction decides in get()
     * which ViewModel to build. It keeps viewModelCImpl for the helper methods and singletonCImpl
     * for shared services.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; it is the only thing that tells instances of this class apart.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: the provider made with id 5 runs case 5, which calls bridgeMediator() (building
        // a new LoadPcbsByTagsUseCase and computing namedString()), then
        // loadArticlesByLinkedIdsUseCase(), and adds the cached repositories, navigator,
        // PrefsManager, dispatchers and two client ids before returning a new HomeViewModel; a
        // second get() repeats every step.
        switch (id) {
          case 0: // org.fensatro.app.features.auth.AuthViewModel 
          // The schedulers and fan score client id come from static factory calls rather than
          // cached providers, so each is evaluated again for every AuthViewModel built.
          return (T) new AuthViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.profileRepositoryProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId());

          case 1: // org.fensatro.app.features.bridge.BridgeArticleViewModel 
          // namedString() derives the bridge client id from the application context on every call;
          // nothing caches it.
          return (T) new BridgeArticleViewModel(singletonCImpl.provideCoroutineDispatchersProvider.get(), viewModelCImpl.loadBridgeArticleByIdUseCase(), singletonCImpl.namedString());

          case 2: // com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel 
          return (T) new BridgeFormViewModel(singletonCImpl.provideCoroutineDispatchersProvider.get(), viewModelCImpl.loadFormBlockUseCase(), viewModelCImpl.sendAnalyticsEventsUseCase());

          case 3: // com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel 
          // Needs only the dispatchers, so building it triggers at most the creation of the
          // CoroutineDispatchers singleton.
          return (T) new BridgeLiveBlogViewModel(singletonCImpl.provideCoroutineDispatchersProvider.get());

          case 4: // com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel 
          // Receives the BridgeDataSource both directly and inside the new LoadPollBlockUseCase;
          // since that provider is DoubleCheck-wrapped, both refer to the same instance.
          return (T) new BridgePollViewModel(singletonCImpl.provideCoroutineDispatchersProvider.get(), singletonCImpl.bridgeRepositoryProvider.get(), viewModelCImpl.loadPollBlockUseCase(), viewModelCImpl.sendAnalyticsEventsUseCase());

          case 5: // org.fensatro.app.features.main.home.HomeViewModel 
          return (T) new HomeViewModel(viewModelCImpl.bridgeMediator(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.optaRepositoryProvider.get(), singletonCImpl.tagsDataSourceProvider.get(), singletonCImpl.navigatorProvider.get(), singletonCImpl.prefsManagerProvider.get(), viewModelCImpl.loadArticlesByLinkedIdsUseCase(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId(), singletonCImpl.namedString(), singletonCImpl.provideCoroutineDispatchersProvider.get());

          case 6: // org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel 
          // Has no dependencies at all; the provider still returns a new instance on each request.
          return (T) new LineupViewModel();

          case 7: // org.fensatro.app.features.onboarding.location.LocationPromptViewModel 
          return (T) new LocationPromptViewModel(singletonCImpl.navigatorProvider.get());

          case 8: // org.fensatro.app.features.main.MainViewModel 
          // Receives both navigator bindings: the app's own Navigator and
          // com.cysanix.fs.navigator.Navigator, which are separate singletons.
          return (T) new MainViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.navigatorProvider2.get(), singletonCImpl.profileRepositoryProvider.get(), viewModelCImpl.loadBridgeArticleBySlugUseCase(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId(), singletonCImpl.provideCoroutineDispatchersProvider.get());

          case 9: // org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel 
          // MarketingPreferences, OnBoarding and SelectTeam take the same six arguments in the
          // same order: navigator, profile repository, PrefsManager, io scheduler, ui scheduler
          // and fan score client id.
          return (T) new MarketingPreferencesViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.prefsManagerProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId());

          case 10: // org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel 
          return (T) new MatchCentreNewsViewModel(singletonCImpl.navigatorProvider.get(), viewModelCImpl.loadArticlesByLinkedIdsUseCase(), singletonCImpl.provideCoroutineDispatchersProvider.get(), singletonCImpl.namedString());

          case 11: // org.fensatro.app.features.main.matchcentre.MatchCentreViewModel 
          // Both Bridge use cases here are built fresh for this ViewModel but are backed by the
          // one BridgeDataSource singleton.
          return (T) new MatchCentreViewModel(singletonCImpl.optaRepositoryProvider.get(), viewModelCImpl.loadPollBlocksByLinkedIdsUseCase(), singletonCImpl.namedString(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), viewModelCImpl.loadPcbByPlacementIdUseCase());

          case 12: // org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel 
          // Gets a new OptaMediator plus the shared TagsMediator; only the TagsMediator is the
          // same object across ViewModels.
          return (T) new MatchesRoundsViewModel(singletonCImpl.navigatorProvider.get(), viewModelCImpl.optaMediator(), singletonCImpl.tagsMediatorProvider.get(), singletonCImpl.prefsManagerProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());

          case 13: // org.fensatro.app.features.main.matches.table.MatchesTableViewModel 
          return (T) new MatchesTableViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.optaRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId());

          case 14: // org.fensatro.app.features.main.matches.MatchesViewModel 
          // A new BridgeMediator is this ViewModel's only dependency, so its data reaches it
          // through the bridge and auth repositories wrapped inside.
          return (T) new MatchesViewModel(viewModelCImpl.bridgeMediator());

          case 15: // org.fensatro.app.features.main.more.MoreViewModel 
          return (T) new MoreViewModel(singletonCImpl.navigatorProvider.get(), viewModelCImpl.bridgeMediator(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler());

          case 16: // org.fensatro.app.features.main.news.NewsViewModel 
          return (T) new NewsViewModel(viewModelCImpl.bridgeMediator(), singletonCImpl.navigatorProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler());

          case 17: // org.fensatro.app.features.main.notifications.NotificationCentreViewModel 
          // Takes only the shared TagsMediator, the same instance MatchesRoundsViewModel and
          // TeamFixturesViewModel receive.
          return (T) new NotificationCentreViewModel(singletonCImpl.tagsMediatorProvider.get());

          case 18: // org.fensatro.app.features.onboarding.notification.NotificationsViewModel 
          return (T) new NotificationsViewModel(singletonCImpl.navigatorProvider.get());

          case 19: // org.fensatro.app.features.onboarding.OnBoardingViewModel 
          return (T) new OnBoardingViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.prefsManagerProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId());

          case 20: // org.fensatro.app.features.main.play.PlayViewModel 
          return (T) new PlayViewModel(singletonCImpl.navigatorProvider.get());

          case 21: // org.fensatro.app.features.main.polls.PollsMainViewModel 
          return (T) new PollsMainViewModel(viewModelCImpl.loadPollBlocksUseCase(), singletonCImpl.provideCoroutineDispatchersProvider.get(), singletonCImpl.namedString());

          case 22: // org.fensatro.app.features.onboarding.team.SelectTeamViewModel 
          return (T) new SelectTeamViewModel(singletonCImpl.navigatorProvider.get(), singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.prefsManagerProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId());

          case 23: // org.fensatro.app.features.main.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.navigatorProvider.get());

          case 24: // org.fensatro.app.features.main.matches.table.shields.ShieldsViewModel 
          return (T) new ShieldsViewModel(singletonCImpl.optaRepositoryProvider.get(), singletonCImpl.profileRepositoryProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId());

          case 25: // org.fensatro.app.features.splash.SplashViewModel 
          // If no PrefsManager has been requested yet, this get() first builds SharedPreferences
          // (singleton id 10) from the application context, then PrefsManager (id 9), and caches
          // both for later ViewModels.
          return (T) new SplashViewModel(singletonCImpl.prefsManagerProvider.get(), singletonCImpl.provideCoroutineDispatchersProvider.get());

          case 26: // org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel 
          return (T) new TeamFixturesViewModel(singletonCImpl.navigatorProvider.get(), viewModelCImpl.optaMediator(), singletonCImpl.tagsMediatorProvider.get(), singletonCImpl.prefsManagerProvider.get());

          case 27: // org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel 
          // Same four kinds of argument as MatchCentreNewsViewModel, each with its own new
          // LoadArticlesByLinkedIdsUseCase.
          return (T) new TeamRelatedNewsViewModel(singletonCImpl.navigatorProvider.get(), viewModelCImpl.loadArticlesByLinkedIdsUseCase(), singletonCImpl.provideCoroutineDispatchersProvider.get(), singletonCImpl.namedString());

          case 28: // org.fensatro.app.features.main.team.TeamViewModel 
          return (T) new TeamViewModel(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.optaRepositoryProvider.get(), viewModelCImpl.bridgeMediator(), singletonCImpl.navigatorProvider.get(), AppModule_IoSchedulerFactory.ioScheduler(), AppModule_UiSchedulerFactory.uiScheduler(), FanscoreModule_FanScoreClientIdFactory.fanScoreClientId());

          case 29: // org.fensatro.app.features.video.VideosViewModel 
          // Uses LoadPcbsByTagsUseCase directly rather than through a BridgeMediator, so it
          // receives no auth repository.
          return (T) new VideosViewModel(singletonCImpl.provideCoroutineDispatchersProvider.get(), viewModelCImpl.loadPcbsByTagsUseCase(), singletonCImpl.namedString());

          case 30: // org.fensatro.app.features.onboarding.welcome.WelcomeViewModel 
          return (T) new WelcomeViewModel(singletonCImpl.navigatorProvider.get());

          // Reached only for an id outside 0 to 30; the AssertionError carries the offending id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Component that outlives a single activity instance. It creates activity components and holds
   * one ActivityRetainedLifecycle, cached by DoubleCheck so every getActivityRetainedLifecycle
   * call on this component returns the same object.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // With DoubleCheck, the first get() asks the factory and later calls reuse that result;
      // without it every call would ask the factory again.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder bound to this retained component, so all activity
      // components built from it share it and its lifecycle.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle; the first call creates it.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switching scheme as the other providers, with a single case.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component with no bindings of its own; it keeps only the application component.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Application-wide component. Every provider in it except tagsHelperProvider is
   * DoubleCheck-wrapped, so each of those services is built once per component on first get() and
   * then reused by all child components and ViewModels.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    /**
     * Passed to every SwitchingProvider so its cases can read sibling providers such as
     * sharedPreferencesProvider.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<BridgeDataSource> bridgeRepositoryProvider;

    private Provider<TagsDataSource> tagsDataSourceProvider;

    private Provider<TagsMediator> tagsMediatorProvider;

    private Provider<AnalyticsDataSource> provideAnalyticsDataSourceProvider;

    private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

    private Provider<OptaRepository> optaRepositoryProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<ProfileRepository> profileRepositoryProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<PrefsManager> prefsManagerProvider;

    /**
     * Second navigator binding, of type com.cysanix.fs.navigator.Navigator; within this component
     * only MainViewModel reads it.
     */
    private Provider<com.cysanix.fs.navigator.Navigator> navigatorProvider2;

    /**
     * Unscoped: each get() builds a new TagsHelper. App receives it wrapped in DoubleCheck.lazy,
     * so App's own instance is built once, on first use.
     */
    private Provider<TagsHelper> tagsHelperProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // initialize must finish before any provider is read; the constructor calls it last so that
      // every field is set by the time build() returns the component.
      initialize(applicationContextModuleParam);

    }

    private CoroutineScope namedCoroutineScope() {
      // Builds a new application CoroutineScope from the shared dispatchers on each call;
      // injectApp2 is its only caller, so one scope is made per injectApp call.
      return AppModule_ProvideApplicationCoroutineScopeFactory.provideApplicationCoroutineScope(provideCoroutineDispatchersProvider.get());
    }

    private String namedString() {
      // Recomputed from the application context on every call; a ViewModel that takes the id
      // directly and also through bridgeMediator() causes two computations per construction.
      return BridgeModule_ProvideBridgeClientIdFactory.provideBridgeClientId(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Only assigns providers and creates no service objects, since neither SwitchingProvider nor
      // DoubleCheck.provider calls get(). Assignment order therefore does not matter as long as
      // initialize finishes first: prefsManagerProvider (id 9) reaches sharedPreferencesProvider
      // (id 10) only when its get() runs.
      this.provideCoroutineDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.tagsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.tagsHelperProvider = new SwitchingProvider<>(singletonCImpl, 1);
      this.navigatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.bridgeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.provideAnalyticsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.optaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.sharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.prefsManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.navigatorProvider2 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.tagsMediatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
    }

    @Override
    public void injectApp(App app) {
      // Delegates to injectApp2, which fills App's fields; the returned instance is not used here.
      injectApp2(app);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No binding contributes to this set, so it is always empty.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new ActivityRetainedCBuilder, and every retained component built from it
      // shares this application component.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Services get a builder straight from the application level, bypassing any activity.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Injects in this order: the shared dispatchers, then a scope built from those same
     * dispatchers, then a lazy TagsHelper that builds nothing until App first asks for it. That
     * first request also creates ProfileRepository, AuthRepository and TagsDataSource if they are
     * not cached yet.
     */
    private App injectApp2(App instance) {
      App_MembersInjector.injectCoroutineDispatchers(instance, provideCoroutineDispatchersProvider.get());
      App_MembersInjector.injectApplicationScope(instance, namedCoroutineScope());
      App_MembersInjector.injectTagsHelper(instance, DoubleCheck.lazy(tagsHelperProvider));
      return instance;
    }

    /**
     * Builds application-level objects by id. Most cases call a module's static factory; cases
     * that need other services fetch them through singletonCImpl's providers, which are resolved
     * only when get() runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.belralin.icutils.utils.CoroutineDispatchers 
          return (T) AppModule_ProvideCoroutineDispatchersFactory.provideCoroutineDispatchers();

          case 1: // org.fensatro.app.utils.TagsHelper 
          // Reads three cached singletons; a second TagsHelper built through this case shares all
          // three with the first.
          return (T) new TagsHelper(singletonCImpl.profileRepositoryProvider.get(), singletonCImpl.authRepositoryProvider.get(), singletonCImpl.tagsDataSourceProvider.get());

          case 2: // com.cysanix.fs.profile.data.ProfileRepository 
          return (T) FanscoreModule_ProfileRepositoryFactory.profileRepository();

          case 3: // com.cysanix.fs.auth.data.AuthRepository 
          return (T) FanscoreModule_AuthRepositoryFactory.authRepository();

          case 4: // com.cysanix.notification.tags.core.domain.TagsDataSource 
          return (T) NotificationsModule_TagsDataSourceFactory.tagsDataSource();

          case 5: // org.fensatro.app.utils.Navigator 
          // The app's Navigator needs the shared dispatchers, so the first navigator get() also
          // creates CoroutineDispatchers if nothing has asked for them yet.
          return (T) new Navigator(singletonCImpl.provideCoroutineDispatchersProvider.get());

          case 6: // com.cysanix.bridge.core.domain.BridgeDataSource 
          return (T) BridgeModule_BridgeRepositoryFactory.bridgeRepository();

          case 7: // com.cysanix.analytics.core.domain.AnalyticsDataSource 
          return (T) AppModule_ProvideAnalyticsDataSourceFactory.provideAnalyticsDataSource();

          case 8: // com.cysanix.opta.rugbyunion.core.data.OptaRepository 
          return (T) OptaModule_OptaRepositoryFactory.optaRepository();

          case 9: // org.fensatro.app.data.PrefsManager 
          // Example: the first prefsManagerProvider.get() runs this case, which calls
          // sharedPreferencesProvider.get(); that runs case 10, caches the SharedPreferences and
          // returns it here. The PrefsManager is then cached too, so later calls run neither case.
          return (T) AppModule_PrefsManagerFactory.prefsManager(singletonCImpl.sharedPreferencesProvider.get());

          case 10: // android.content.SharedPreferences 
          // Needs the application context from applicationContextModule, the one module the
          // Builder required before build().
          return (T) AppModule_SharedPreferencesFactory.sharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.cysanix.fs.navigator.Navigator 
          return (T) FanscoreModule_NavigatorFactory.navigator();

          case 12: // com.cysanix.notification.tags.core.data.TagsMediator 
          return (T) NotificationsModule_TagsMediatorFactory.tagsMediator();

          // Any id outside 0 to 12 throws AssertionError with that id; initialize assigns only ids
          // 0 to 12.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
