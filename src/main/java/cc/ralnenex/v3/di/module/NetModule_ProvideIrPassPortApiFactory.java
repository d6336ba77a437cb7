package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.http.IrPassPortApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideIrPassPortApiFactory implements Factory<IrPassPortApi> {
  private final NetModule module;

  public NetModule_ProvideIrPassPortApiFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public IrPassPortApi get() {
    return Preconditions.checkNotNull(
        module.provideIrPassPortApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IrPassPortApi> create(NetModule module) {
    return new NetModule_ProvideIrPassPortApiFactory(module);
  }

  public static IrPassPortApi proxyProvideIrPassPortApi(NetModule instance) {
    return instance.provideIrPassPortApi();
  }
}
