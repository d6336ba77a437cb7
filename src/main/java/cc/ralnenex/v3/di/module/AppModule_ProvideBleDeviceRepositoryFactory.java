package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.repository.device.BleDeviceRepository;
import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideBleDeviceRepositoryFactory implements Factory<BleDeviceRepository> {
  private final AppModule module;

  private final Provider<RxBleClient> rxBleClientProvider;

  public AppModule_ProvideBleDeviceRepositoryFactory(AppModule module, Provider<RxBleClient> rxBleClientProvider) {
    this.module = module;
    this.rxBleClientProvider = rxBleClientProvider;
  }

  @Override
  public BleDeviceRepository get() {
    return Preconditions.checkNotNull(
        module.provideBleDeviceRepository(rxBleClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BleDeviceRepository> create(AppModule module, Provider<RxBleClient> rxBleClientProvider) {
    return new AppModule_ProvideBleDeviceRepositoryFactory(module, rxBleClientProvider);
  }

  public static BleDeviceRepository proxyProvideBleDeviceRepository(AppModule instance, RxBleClient rxBleClient) {
    return instance.provideBleDeviceRepository(rxBleClient);
  }
}
