/*
 * Dagger-generated implementation of ActivityComponent. Builder collects the modules and an
 * AppComponent, then the constructor runs initialize. initialize wraps each module factory in
 * DoubleCheck, so each provider makes its object on the first get() and returns that same object
 * after that, for this component instance. Each public inject method calls a private helper that
 * takes values from these providers and passes them to the screen's generated MembersInjector.
 */
package cc.ralnenex.v3.di.component;

import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.MainTabActivity_MembersInjector;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity_MembersInjector;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.di.module.ActivityModule_ProvideMineDataFactory;
import cc.ralnenex.v3.di.module.ActivityModule_ProvideRouteBookPublishRepositoryFactory;
import cc.ralnenex.v3.di.module.ActivityModule_ProvideRoutelineRepositoryFactory;
import cc.ralnenex.v3.di.module.ActivityModule_ProvideUserRepositoryFactory;
import cc.ralnenex.v3.di.module.NetModule;
import cc.ralnenex.v3.di.module.NetModule_ProvideIrPassPortApiFactory;
import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.module.mine.MineFragment_MembersInjector;
import cc.ralnenex.v3.module.mine.MineRepository;
import cc.ralnenex.v3.module.register.BindPhoneV4Activity;
import cc.ralnenex.v3.module.register.CodeActivity;
import cc.ralnenex.v3.module.register.CodeActivity_MembersInjector;
import cc.ralnenex.v3.module.register.RegisterV4Activity;
import cc.ralnenex.v3.module.register.RegisterV4Activity_MembersInjector;
import cc.ralnenex.v3.module.replenish.ReplenishHWBActivity;
import cc.ralnenex.v3.module.replenish.ReplenishHWBActivity_MembersInjector;
import cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity;
import cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity_MembersInjector;
import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;
import cc.ralnenex.v3.repository.routeline.RoutelineRepository;
import cc.ralnenex.v3.repository.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<RoutelineRepository> provideRoutelineRepositoryProvider;

  private Provider<IrPassPortApi> provideIrPassPortApiProvider;

  private Provider<MineRepository> provideMineDataProvider;

  private Provider<RouteBookPubRepository> provideRouteBookPublishRepositoryProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * Only builder() can create it, so build()'s module defaults and AppComponent check always run
   * first.
   */
  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck.provider memoizes the factory with double-checked locking, so concurrent first
    // calls still make one repository.
    this.provideRoutelineRepositoryProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideRoutelineRepositoryFactory.create(builder.activityModule));

    // This one API provider serves ReplenishHWBActivity, CodeActivity and RegisterV4Activity, and
    // also the user repository below, so within one component all of them get the same
    // IrPassPortApi.
    this.provideIrPassPortApiProvider =
        DoubleCheck.provider(NetModule_ProvideIrPassPortApiFactory.create(builder.netModule));

    this.provideMineDataProvider =
        DoubleCheck.provider(ActivityModule_ProvideMineDataFactory.create(builder.activityModule));

    this.provideRouteBookPublishRepositoryProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideRouteBookPublishRepositoryFactory.create(
                builder.activityModule));

    // Must be set up after provideIrPassPortApiProvider, because it is passed in here; in the
    // other order the factory would get a null provider.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideUserRepositoryFactory.create(
                builder.activityModule, provideIrPassPortApiProvider));
  }

  @Override
  public void inject(SportActivity sportActivity) {
    injectSportActivity(sportActivity);
  }

  @Override
  public void inject(ReplenishHWBActivity replenishHWBActivity) {
    injectReplenishHWBActivity(replenishHWBActivity);
  }

  @Override
  public void inject(CodeActivity codeActivity) {
    injectCodeActivity(codeActivity);
  }

  @Override
  public void inject(RegisterV4Activity registerV4Activity) {
    injectRegisterV4Activity(registerV4Activity);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  @Override
  public void inject(RouteBookPublishActivity routeBookPublishActivity) {
    injectRouteBookPublishActivity(routeBookPublishActivity);
  }

  @Override
  public void inject(MainTabActivity mainTabActivity) {
    injectMainTabActivity(mainTabActivity);
  }

  /**
   * BindPhoneV4Activity declares no injectable fields, so this call changes nothing.
   */
  @Override
  public void inject(BindPhoneV4Activity bindPhoneV4Activity) {
    // no members to inject
  }

  /**
   * Each helper returns the instance it was given; the inject methods ignore that value.
   */
  private SportActivity injectSportActivity(SportActivity instance) {
    SportActivity_MembersInjector.injectRoutelineRepository(
        instance, provideRoutelineRepositoryProvider.get());
    return instance;
  }

  private ReplenishHWBActivity injectReplenishHWBActivity(ReplenishHWBActivity instance) {
    ReplenishHWBActivity_MembersInjector.injectIrPassPortApi(
        instance, provideIrPassPortApiProvider.get());
    return instance;
  }

  private CodeActivity injectCodeActivity(CodeActivity instance) {
    CodeActivity_MembersInjector.injectIrPassPortApi(instance, provideIrPassPortApiProvider.get());
    return instance;
  }

  private RegisterV4Activity injectRegisterV4Activity(RegisterV4Activity instance) {
    RegisterV4Activity_MembersInjector.injectIrPassPortApi(
        instance, provideIrPassPortApiProvider.get());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    MineFragment_MembersInjector.injectMineRepository(instance, provideMineDataProvider.get());
    return instance;
  }

  private RouteBookPublishActivity injectRouteBookPublishActivity(
      RouteBookPublishActivity instance) {
    RouteBookPublishActivity_MembersInjector.injectRepository(
        instance, provideRouteBookPublishRepositoryProvider.get());
    return instance;
  }

  private MainTabActivity injectMainTabActivity(MainTabActivity instance) {
    // The first injection here is what creates both the user repository and, through it, the
    // shared IrPassPortApi, if neither has been requested yet.
    MainTabActivity_MembersInjector.injectUserRepository(
        instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Collects the inputs for initialize; only the modules are read there.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private NetModule netModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * ActivityModule and NetModule default to new instances when not given, but a missing
     * AppComponent throws IllegalStateException.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Preconditions.checkNotNull throws NullPointerException at once, so a null module fails
      // here rather than in build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Required before build(); see the check in build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
