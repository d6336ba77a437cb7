/*
 * Supplies dependencies to a fixed set of activities and one fragment. The builder collects module
 * instances, and initialize turns each module factory into a provider wrapped by DoubleCheck,
 * which creates the value on the first get and returns that same object afterwards. Each inject
 * method hands one provider's value to the target's members injector. Targets injected through the
 * same component instance therefore share one repository or API object, while a new component
 * gives new ones.
 */
package cc.ralnenex.v3.module.routeline.publish;

import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.MainTabActivity_MembersInjector;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity_MembersInjector;
import cc.ralnenex.v3.di.component.AppComponent;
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
import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;
import cc.ralnenex.v3.repository.routeline.RoutelineRepository;
import cc.ralnenex.v3.repository.user.UserRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLuShuActivity implements LuShuActivity {
  /**
   * Shared by three injected activities and by the user repository provider.
   */
  private Provider<IrPassPortApi> provideIrPassPortApiProvider;

  private Provider<MineRepository> provideMineDataProvider;

  private Provider<RouteBookPubRepository> provideRouteBookPublishRepositoryProvider;

  private Provider<RoutelineRepository> provideRoutelineRepositoryProvider;

  private Provider<UserRepository> provideUserRepositoryProvider;

  private DaggerLuShuActivity(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor, and sets every provider field before any inject call can read
   * it.
   */
  private void initialize(final Builder builder) {
    this.provideRoutelineRepositoryProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideRoutelineRepositoryFactory.create(builder.activityModule));
    // Must be assigned before provideUserRepositoryProvider, which is built from it at the end of
    // this method; moving it later would pass null into that factory.
    this.provideIrPassPortApiProvider =
        DoubleCheck.provider(NetModule_ProvideIrPassPortApiFactory.create(builder.netModule));
    this.provideMineDataProvider =
        DoubleCheck.provider(ActivityModule_ProvideMineDataFactory.create(builder.activityModule));
    this.provideRouteBookPublishRepositoryProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideRouteBookPublishRepositoryFactory.create(
                builder.activityModule));
    // The user repository factory takes the shared API provider, so MainTabActivity's repository
    // and the activities that receive IrPassPortApi directly use the same API instance within this
    // component.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            ActivityModule_ProvideUserRepositoryFactory.create(
                builder.activityModule, provideIrPassPortApiProvider));
  }

  @Override
  public void inject(SportActivity target) {
    injectSportActivity(target);
  }

  @Override
  public void inject(ReplenishHWBActivity target) {
    injectReplenishHWBActivity(target);
  }

  @Override
  public void inject(CodeActivity target) {
    injectCodeActivity(target);
  }

  @Override
  public void inject(RegisterV4Activity target) {
    injectRegisterV4Activity(target);
  }

  @Override
  public void inject(MineFragment target) {
    injectMineFragment(target);
  }

  @Override
  public void inject(RouteBookPublishActivity target) {
    injectRouteBookPublishActivity(target);
  }

  @Override
  public void inject(MainTabActivity target) {
    injectMainTabActivity(target);
  }

  @Override
  public void inject(BindPhoneV4Activity target) {}

  /**
   * Each private inject helper calls the target's members injector with the memoized value and
   * returns the same instance it was given.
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
    MainTabActivity_MembersInjector.injectUserRepository(
        instance, provideUserRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private NetModule netModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Missing modules are replaced by new default instances. appComponent has no default: it must
     * be set through appComponent(), or build throws IllegalStateException naming that class.
     */
    public LuShuActivity build() {
      if (activityModule == null) {
        this.activityModule = new ActivityModule();
      }
      if (netModule == null) {
        this.netModule = new NetModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLuShuActivity(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument fails here at once, before build is reached.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
