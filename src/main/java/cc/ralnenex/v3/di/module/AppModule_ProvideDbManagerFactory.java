package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.db.DbManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideDbManagerFactory implements Factory<DbManager> {
  private final AppModule module;

  private final Provider<RalnenexApplication> applicationProvider;

  public AppModule_ProvideDbManagerFactory(AppModule module, Provider<RalnenexApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DbManager get() {
    return Preconditions.checkNotNull(
        module.provideDbManager(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DbManager> create(AppModule module, Provider<RalnenexApplication> applicationProvider) {
    return new AppModule_ProvideDbManagerFactory(module, applicationProvider);
  }

  public static DbManager proxyProvideDbManager(AppModule instance, RalnenexApplication application) {
    return instance.provideDbManager(application);
  }
}
