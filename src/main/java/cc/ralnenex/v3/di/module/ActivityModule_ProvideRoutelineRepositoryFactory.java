package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.repository.routeline.RoutelineRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideRoutelineRepositoryFactory implements Factory<RoutelineRepository> {
  private final ActivityModule module;

  public ActivityModule_ProvideRoutelineRepositoryFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RoutelineRepository get() {
    return Preconditions.checkNotNull(
        module.provideRoutelineRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RoutelineRepository> create(ActivityModule module) {
    return new ActivityModule_ProvideRoutelineRepositoryFactory(module);
  }

  public static RoutelineRepository proxyProvideRoutelineRepository(ActivityModule instance) {
    return instance.provideRoutelineRepository();
  }
}
