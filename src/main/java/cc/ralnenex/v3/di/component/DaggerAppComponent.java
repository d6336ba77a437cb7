/*
 * Dagger-generated implementation of AppComponent. The builder must receive an AppModule, and
 * initialize then wraps each AppModule factory in DoubleCheck. That makes one instance per
 * provider for this component. The application provider feeds the database manager and
 * RxBleClient, and RxBleClient feeds the BLE-device repository. Provision methods return the
 * memoized instances, and inject copies three of them into the application.
 */
package cc.ralnenex.v3.di.component;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.RalnenexApplication_MembersInjector;
import cc.ralnenex.v3.di.module.AppModule;
import cc.ralnenex.v3.di.module.AppModule_ProvideApplicationContextFactory;
import cc.ralnenex.v3.di.module.AppModule_ProvideBikeRepositoryFactory;
import cc.ralnenex.v3.di.module.AppModule_ProvideBleDeviceRepositoryFactory;
import cc.ralnenex.v3.di.module.AppModule_ProvideCacheRepositoryFactory;
import cc.ralnenex.v3.di.module.AppModule_ProvideDbManagerFactory;
import cc.ralnenex.v3.di.module.AppModule_ProvideRxBleClientFactory;
import cc.ralnenex.v3.function.db.DbManager;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.repository.cache.CacheRepository;
import cc.ralnenex.v3.repository.device.BleDeviceRepository;

import com.polidea.rxandroidble.RxBleClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private Provider<RalnenexApplication> provideApplicationContextProvider;

  private Provider<DbManager> provideDbManagerProvider;

  private Provider<BikeRepository> provideBikeRepositoryProvider;

  private Provider<RxBleClient> provideRxBleClientProvider;

  private Provider<BleDeviceRepository> provideBleDeviceRepositoryProvider;

  private Provider<CacheRepository> provideCacheRepositoryProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first because the database-manager and RxBleClient providers below take it as an
    // argument.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    this.provideDbManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDbManagerFactory.create(
                builder.appModule, provideApplicationContextProvider));

    this.provideBikeRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideBikeRepositoryFactory.create(builder.appModule));

    this.provideRxBleClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideRxBleClientFactory.create(
                builder.appModule, provideApplicationContextProvider));

    // Gets the RxBleClient provider and not a fresh client, so the repository and RxBleClient()
    // share one instance.
    this.provideBleDeviceRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideBleDeviceRepositoryFactory.create(
                builder.appModule, provideRxBleClientProvider));

    this.provideCacheRepositoryProvider =
        DoubleCheck.provider(AppModule_ProvideCacheRepositoryFactory.create(builder.appModule));
  }

  @Override
  public RalnenexApplication app() {
    // Returns the memoized object from the module's provider, the same on every call.
    return provideApplicationContextProvider.get();
  }

  @Override
  public DbManager dbManager() {
    return provideDbManagerProvider.get();
  }

  @Override
  public BikeRepository bikeRepository() {
    return provideBikeRepositoryProvider.get();
  }

  @Override
  public BleDeviceRepository provideBleDeviceRepository() {
    return provideBleDeviceRepositoryProvider.get();
  }

  @Override
  public RxBleClient RxBleClient() {
    return provideRxBleClientProvider.get();
  }

  @Override
  public void inject(RalnenexApplication app) {
    injectRalnenexApplication(app);
  }

  @Override
  public CacheRepository getCacheRepository() {
    return provideCacheRepositoryProvider.get();
  }

  /**
   * Only the database manager, bike repository and BLE-device repository are injected; the cache
   * repository and RxBleClient are reachable only through their provision methods.
   */
  private RalnenexApplication injectRalnenexApplication(RalnenexApplication instance) {
    RalnenexApplication_MembersInjector.injectDbManager(instance, provideDbManagerProvider.get());
    RalnenexApplication_MembersInjector.injectBikeRepository(
        instance, provideBikeRepositoryProvider.get());
    RalnenexApplication_MembersInjector.injectBleDeviceRepository(
        instance, provideBleDeviceRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Unlike the activity builder, there is no default module: a missing AppModule throws
     * IllegalStateException.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // A null module throws NullPointerException here, before build() is reached.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
