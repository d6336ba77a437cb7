package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.repository.cache.CacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideCacheRepositoryFactory implements Factory<CacheRepository> {
  private final AppModule module;

  public AppModule_ProvideCacheRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CacheRepository get() {
    return Preconditions.checkNotNull(
        module.provideCacheRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CacheRepository> create(AppModule module) {
    return new AppModule_ProvideCacheRepositoryFactory(module);
  }

  public static CacheRepository proxyProvideCacheRepository(AppModule instance) {
    return instance.provideCacheRepository();
  }
}
