package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.activity.RalnenexApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationContextFactory implements Factory<RalnenexApplication> {
  private final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RalnenexApplication get() {
    return Preconditions.checkNotNull(
        module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RalnenexApplication> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }

  public static RalnenexApplication proxyProvideApplicationContext(AppModule instance) {
    return instance.provideApplicationContext();
  }
}
