package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.activity.RalnenexApplication;
import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRxBleClientFactory implements Factory<RxBleClient> {
  private final AppModule module;

  private final Provider<RalnenexApplication> applicationProvider;

  public AppModule_ProvideRxBleClientFactory(AppModule module, Provider<RalnenexApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RxBleClient get() {
    return Preconditions.checkNotNull(
        module.provideRxBleClient(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBleClient> create(AppModule module, Provider<RalnenexApplication> applicationProvider) {
    return new AppModule_ProvideRxBleClientFactory(module, applicationProvider);
  }

  public static RxBleClient proxyProvideRxBleClient(AppModule instance, RalnenexApplication application) {
    return instance.provideRxBleClient(application);
  }
}
