package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.repository.bike.BikeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideBikeRepositoryFactory implements Factory<BikeRepository> {
  private final AppModule module;

  public AppModule_ProvideBikeRepositoryFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public BikeRepository get() {
    return Preconditions.checkNotNull(
        module.provideBikeRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BikeRepository> create(AppModule module) {
    return new AppModule_ProvideBikeRepositoryFactory(module);
  }

  public static BikeRepository proxyProvideBikeRepository(AppModule instance) {
    return instance.provideBikeRepository();
  }
}
