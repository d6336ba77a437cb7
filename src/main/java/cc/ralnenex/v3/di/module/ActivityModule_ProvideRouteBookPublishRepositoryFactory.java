package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideRouteBookPublishRepositoryFactory implements Factory<RouteBookPubRepository> {
  private final ActivityModule module;

  public ActivityModule_ProvideRouteBookPublishRepositoryFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public RouteBookPubRepository get() {
    return Preconditions.checkNotNull(
        module.provideRouteBookPublishRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RouteBookPubRepository> create(ActivityModule module) {
    return new ActivityModule_ProvideRouteBookPublishRepositoryFactory(module);
  }

  public static RouteBookPubRepository proxyProvideRouteBookPublishRepository(ActivityModule instance) {
    return instance.provideRouteBookPublishRepository();
  }
}
