/*
 * Declares the dependency-injection component tree from which Dagger and Hilt build the app's
 * objects. SingletonC is the single root. Each builder module names one subcomponent as a child of
 * whichever component installs it. That gives the chain SingletonC, ActivityRetainedC, ActivityC,
 * FragmentC, ViewWithFragmentC, with ViewModelC under ActivityRetainedC, ViewC under ActivityC and
 * ServiceC under SingletonC. Each parent implements an entry-point interface through which Hilt's
 * component managers fetch the child's builder, so a child can only be created after its parent
 * exists. Each component also implements the injector interfaces of the classes injected at its
 * level.
 */
package org.fensatro.app;

import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormBottomSheetFragment_GeneratedInjector;
import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel_HiltModules;
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogBottomSheetFragment_GeneratedInjector;
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel_HiltModules;
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollBottomSheetFragment_GeneratedInjector;
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import org.fensatro.app.di.AppModule;
import org.fensatro.app.di.BridgeModule;
import org.fensatro.app.di.FanscoreModule;
import org.fensatro.app.di.NotificationsModule;
import org.fensatro.app.di.OptaModule;
import org.fensatro.app.features.auth.AuthActivity_GeneratedInjector;
import org.fensatro.app.features.auth.AuthViewModel_HiltModules;
import org.fensatro.app.features.base.BaseFragment_GeneratedInjector;
import org.fensatro.app.features.bridge.BridgeArticleFragment_GeneratedInjector;
import org.fensatro.app.features.bridge.BridgeArticleViewModel_HiltModules;
import org.fensatro.app.features.main.MainActivity_GeneratedInjector;
import org.fensatro.app.features.main.MainViewModel_HiltModules;
import org.fensatro.app.features.main.home.HomeFragment_GeneratedInjector;
import org.fensatro.app.features.main.home.HomeViewModel_HiltModules;
import org.fensatro.app.features.main.matchcentre.MatchCentreFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.MatchCentreViewModel_HiltModules;
import org.fensatro.app.features.main.matchcentre.commentary.MatchCentreCommentaryFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.lineups.LineupFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.lineups.LineupViewModel_HiltModules;
import org.fensatro.app.features.main.matchcentre.lineups.TeamLineupFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.notification.MatchCenterNotificationConfigBottomSheet_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.overview.MatchCentreOverviewFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.related.MatchCentreRelatedFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.related.matchcentrenews.MatchCentreNewsViewModel_HiltModules;
import org.fensatro.app.features.main.matchcentre.stats.StatsFragment_GeneratedInjector;
import org.fensatro.app.features.main.matchcentre.vote.VoteFragment_GeneratedInjector;
import org.fensatro.app.features.main.matches.MatchesFragment_GeneratedInjector;
import org.fensatro.app.features.main.matches.MatchesViewModel_HiltModules;
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsFragment_GeneratedInjector;
import org.fensatro.app.features.main.matches.rounds.MatchesRoundsViewModel_HiltModules;
import org.fensatro.app.features.main.matches.table.MatchesTableFragment_GeneratedInjector;
import org.fensatro.app.features.main.matches.table.MatchesTableViewModel_HiltModules;
import org.fensatro.app.features.main.matches.table.shields.ShieldTableBottomSheetFragment_GeneratedInjector;
import org.fensatro.app.features.main.matches.table.shields.ShieldsViewModel_HiltModules;
import org.fensatro.app.features.main.more.MoreFragment_GeneratedInjector;
import org.fensatro.app.features.main.more.MoreViewModel_HiltModules;
import org.fensatro.app.features.main.news.NewsFragment_GeneratedInjector;
import org.fensatro.app.features.main.news.NewsViewModel_HiltModules;
import org.fensatro.app.features.main.notifications.NotificationCentreFragment_GeneratedInjector;
import org.fensatro.app.features.main.notifications.NotificationCentreViewModel_HiltModules;
import org.fensatro.app.features.main.play.PlayFragment_GeneratedInjector;
import org.fensatro.app.features.main.play.PlayViewModel_HiltModules;
import org.fensatro.app.features.main.polls.PollsMainFragment_GeneratedInjector;
import org.fensatro.app.features.main.polls.PollsMainViewModel_HiltModules;
import org.fensatro.app.features.main.settings.AccountFragment_GeneratedInjector;
import org.fensatro.app.features.main.settings.SettingsFragment_GeneratedInjector;
import org.fensatro.app.features.main.settings.SettingsViewModel_HiltModules;
import org.fensatro.app.features.main.team.TeamFragment_GeneratedInjector;
import org.fensatro.app.features.main.team.TeamViewModel_HiltModules;
import org.fensatro.app.features.main.team.fixtures.TeamFixturesFragment_GeneratedInjector;
import org.fensatro.app.features.main.team.fixtures.TeamFixturesViewModel_HiltModules;
import org.fensatro.app.features.main.team.related.TeamRelatedFragment_GeneratedInjector;
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsFragment_GeneratedInjector;
import org.fensatro.app.features.main.team.related.news.TeamRelatedNewsViewModel_HiltModules;
import org.fensatro.app.features.onboarding.OnBoardingActivity_GeneratedInjector;
import org.fensatro.app.features.onboarding.OnBoardingViewModel_HiltModules;
import org.fensatro.app.features.onboarding.location.LocationPromptFragment_GeneratedInjector;
import org.fensatro.app.features.onboarding.location.LocationPromptViewModel_HiltModules;
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesFragment_GeneratedInjector;
import org.fensatro.app.features.onboarding.marketing.MarketingPreferencesViewModel_HiltModules;
import org.fensatro.app.features.onboarding.notification.NotificationsFragment_GeneratedInjector;
import org.fensatro.app.features.onboarding.notification.NotificationsViewModel_HiltModules;
import org.fensatro.app.features.onboarding.team.SelectTeamFragment_GeneratedInjector;
import org.fensatro.app.features.onboarding.team.SelectTeamViewModel_HiltModules;
import org.fensatro.app.features.onboarding.welcome.WelcomeFragment_GeneratedInjector;
import org.fensatro.app.features.onboarding.welcome.WelcomeViewModel_HiltModules;
import org.fensatro.app.features.splash.SplashActivity_GeneratedInjector;
import org.fensatro.app.features.splash.SplashViewModel_HiltModules;
import org.fensatro.app.features.video.VideosFragment_GeneratedInjector;
import org.fensatro.app.features.video.VideosViewModel_HiltModules;

/**
 * Holds only nested declarations; the outer class itself carries no state or behavior.
 */
public final class App_HiltComponents {
  /**
   * Private so no instance of the holder can be created; the nested types are reached through
   * their qualified names.
   */
  private App_HiltComponents() {
  }

  /**
   * Installing this module in SingletonC is what makes ActivityRetainedC a child of the singleton
   * component, and it places an ActivityRetainedC.Builder inside SingletonC's graph.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Lets code that asks for the library type ActivityRetainedComponentBuilder receive
     * ActivityRetainedC's builder; there is no body because Dagger implements binds methods
     * itself.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ActivityC becomes a child of the retained component and
   * sees its bindings, including the view model keys listed there.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Exposes ActivityC's builder under the library-wide ActivityComponentBuilder type, which
     * ActivityRetainedC hands out through its ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed only by FragmentC, so a ViewWithFragmentC can exist only beneath a fragment
   * component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Binds the library builder type to ViewWithFragmentC.Builder; FragmentC exposes it through
     * ViewComponentManager's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ServiceC a direct child of the root rather than of any
   * activity-level component.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, the builder SingletonC exposes through
     * ServiceComponentManager's entry point.
     */
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed by ActivityC, so plain view components hang off the activity component and not off a
   * fragment.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder, which is reached through ActivityC's
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed by ActivityC, which makes FragmentC a child of the activity component and gives
   * fragments access to activity-level bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Maps FragmentComponentBuilder to FragmentC.Builder, which ActivityC exposes through
     * FragmentComponentManager's entry point.
     */
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so ViewModelC is a sibling of ActivityC rather than its child
   * and cannot see activity-level bindings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder, so a view model component can be built
     * from anywhere inside ActivityRetainedC's graph, including ActivityC and FragmentC below it.
     */
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Leaf of the fragment branch. It installs no modules and implements no injector interface, so
   * it only sees bindings inherited from FragmentC and the levels above.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Declares no methods of its own; every builder method Dagger implements comes from
     * ViewWithFragmentComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component: the listed injector interfaces make Dagger implement their injection
   * methods here, so those fragments and bottom sheets are injected from this component. Its entry
   * points let Hilt fetch the default view model factories and the ViewWithFragmentC builder.
   * BridgePollBottomSheetFragment_GeneratedInjector appears twice, from two packages. The second
   * is fully qualified because the import of the cysanix one already takes the simple name. Both
   * are needed so that both fragment classes can be injected.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements BridgeFormBottomSheetFragment_GeneratedInjector,
      BridgeLiveBlogBottomSheetFragment_GeneratedInjector,
      BridgePollBottomSheetFragment_GeneratedInjector, FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent, BaseFragment_GeneratedInjector,
      BridgeArticleFragment_GeneratedInjector,
      org.fensatro.app.features.bridge.BridgePollBottomSheetFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector, MatchCentreFragment_GeneratedInjector,
      MatchCentreCommentaryFragment_GeneratedInjector, LineupFragment_GeneratedInjector,
      TeamLineupFragment_GeneratedInjector,
      MatchCenterNotificationConfigBottomSheet_GeneratedInjector,
      MatchCentreOverviewFragment_GeneratedInjector, MatchCentreRelatedFragment_GeneratedInjector,
      MatchCentreNewsFragment_GeneratedInjector, StatsFragment_GeneratedInjector,
      VoteFragment_GeneratedInjector, MatchesFragment_GeneratedInjector,
      MatchesRoundsFragment_GeneratedInjector, MatchesTableFragment_GeneratedInjector,
      ShieldTableBottomSheetFragment_GeneratedInjector, MoreFragment_GeneratedInjector,
      NewsFragment_GeneratedInjector, NotificationCentreFragment_GeneratedInjector,
      PlayFragment_GeneratedInjector, PollsMainFragment_GeneratedInjector,
      AccountFragment_GeneratedInjector, SettingsFragment_GeneratedInjector,
      TeamFragment_GeneratedInjector, TeamFixturesFragment_GeneratedInjector,
      TeamRelatedFragment_GeneratedInjector, TeamRelatedNewsFragment_GeneratedInjector,
      LocationPromptFragment_GeneratedInjector, MarketingPreferencesFragment_GeneratedInjector,
      NotificationsFragment_GeneratedInjector, SelectTeamFragment_GeneratedInjector,
      WelcomeFragment_GeneratedInjector, VideosFragment_GeneratedInjector {
    // Has no methods beyond those of FragmentComponentBuilder; ActivityC hands it out through
    // FragmentComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC with no modules or injectors, so views built here see activity bindings but
   * none from a fragment.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Inherits its whole builder contract from ViewComponentBuilder.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Activity-level component. It installs the builder modules for FragmentC and ViewC, along with
   * Hilt's activity module and the default view model factories module. It implements the
   * injectors for AuthActivity, MainActivity, OnBoardingActivity and SplashActivity. Its entry
   * points give Hilt's managers the fragment and view builders and the view model factory pieces.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements AuthActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, OnBoardingActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector, ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Dagger implements this from ActivityComponentBuilder's methods alone; ActivityRetainedC
    // supplies it through ActivityComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Sits between SingletonC and ActivityC and implements no injector, so its role is to host
   * bindings and child components. It installs the ActivityC and ViewModelC builder modules, the
   * lifecycle and SavedStateHandle modules, and the KeyModule of each view model. The same 31 view
   * models appear with their BindsModule in ViewModelC, so keep the two lists in step when adding
   * or removing a view model.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          AuthViewModel_HiltModules.KeyModule.class,
          BridgeArticleViewModel_HiltModules.KeyModule.class,
          BridgeFormViewModel_HiltModules.KeyModule.class,
          BridgeLiveBlogViewModel_HiltModules.KeyModule.class,
          BridgePollViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LineupViewModel_HiltModules.KeyModule.class,
          LocationPromptViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MarketingPreferencesViewModel_HiltModules.KeyModule.class,
          MatchCentreNewsViewModel_HiltModules.KeyModule.class,
          MatchCentreViewModel_HiltModules.KeyModule.class,
          MatchesRoundsViewModel_HiltModules.KeyModule.class,
          MatchesTableViewModel_HiltModules.KeyModule.class,
          MatchesViewModel_HiltModules.KeyModule.class,
          MoreViewModel_HiltModules.KeyModule.class,
          NewsViewModel_HiltModules.KeyModule.class,
          NotificationCentreViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OnBoardingViewModel_HiltModules.KeyModule.class,
          PlayViewModel_HiltModules.KeyModule.class,
          PollsMainViewModel_HiltModules.KeyModule.class,
          SelectTeamViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          ShieldsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class,
          TeamFixturesViewModel_HiltModules.KeyModule.class,
          TeamRelatedNewsViewModel_HiltModules.KeyModule.class,
          TeamViewModel_HiltModules.KeyModule.class,
          VideosViewModel_HiltModules.KeyModule.class,
          WelcomeViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Handed out by SingletonC through ActivityRetainedComponentBuilderEntryPoint and bound to the
    // library builder type by ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Holds each view model's BindsModule, matching the KeyModule list in ActivityRetainedC, plus
   * Hilt's view model factory module, and exposes them through ViewModelFactoriesEntryPoint.
   * Because it is a child of ActivityRetainedC and not of ActivityC, the view models bound here
   * can use singleton and retained bindings but no activity or fragment ones.
   */
  @Subcomponent(
      modules = {
          AuthViewModel_HiltModules.BindsModule.class,
          BridgeArticleViewModel_HiltModules.BindsModule.class,
          BridgeFormViewModel_HiltModules.BindsModule.class,
          BridgeLiveBlogViewModel_HiltModules.BindsModule.class,
          BridgePollViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LineupViewModel_HiltModules.BindsModule.class,
          LocationPromptViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MarketingPreferencesViewModel_HiltModules.BindsModule.class,
          MatchCentreNewsViewModel_HiltModules.BindsModule.class,
          MatchCentreViewModel_HiltModules.BindsModule.class,
          MatchesRoundsViewModel_HiltModules.BindsModule.class,
          MatchesTableViewModel_HiltModules.BindsModule.class,
          MatchesViewModel_HiltModules.BindsModule.class,
          MoreViewModel_HiltModules.BindsModule.class,
          NewsViewModel_HiltModules.BindsModule.class,
          NotificationCentreViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OnBoardingViewModel_HiltModules.BindsModule.class,
          PlayViewModel_HiltModules.BindsModule.class,
          PollsMainViewModel_HiltModules.BindsModule.class,
          SelectTeamViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          ShieldsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class,
          TeamFixturesViewModel_HiltModules.BindsModule.class,
          TeamRelatedNewsViewModel_HiltModules.BindsModule.class,
          TeamViewModel_HiltModules.BindsModule.class,
          VideosViewModel_HiltModules.BindsModule.class,
          WelcomeViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Its builder contract comes entirely from ViewModelComponentBuilder.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of SingletonC with no modules and no injector interfaces, so no class is
   * members-injected through it and it sees only singleton-level bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Reached through SingletonC's ServiceComponentBuilderEntryPoint; it declares no methods
     * itself.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          AppModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          BridgeModule.class,
          FanscoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          NotificationsModule.class,
          OptaModule.class
      }
  )
  public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }
}
