package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.module.mine.MineRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ProvideMineDataFactory implements Factory<MineRepository> {
  private final ActivityModule module;

  public ActivityModule_ProvideMineDataFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MineRepository get() {
    return Preconditions.checkNotNull(
        module.provideMineData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MineRepository> create(ActivityModule module) {
    return new ActivityModule_ProvideMineDataFactory(module);
  }

  public static MineRepository proxyProvideMineData(ActivityModule instance) {
    return instance.provideMineData();
  }
}
