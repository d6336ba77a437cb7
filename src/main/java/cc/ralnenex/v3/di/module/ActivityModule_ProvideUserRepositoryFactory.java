package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.repository.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final ActivityModule module;

  private final Provider<IrPassPortApi> irPassPortApiProvider;

  public ActivityModule_ProvideUserRepositoryFactory(ActivityModule module, Provider<IrPassPortApi> irPassPortApiProvider) {
    this.module = module;
    this.irPassPortApiProvider = irPassPortApiProvider;
  }

  @Override
  public UserRepository get() {
    return Preconditions.checkNotNull(
        module.provideUserRepository(irPassPortApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserRepository> create(ActivityModule module, Provider<IrPassPortApi> irPassPortApiProvider) {
    return new ActivityModule_ProvideUserRepositoryFactory(module, irPassPortApiProvider);
  }

  public static UserRepository proxyProvideUserRepository(ActivityModule instance, IrPassPortApi irPassPortApi) {
    return instance.provideUserRepository(irPassPortApi);
  }
}
