/*
 * Holds one provider per injected field; injectMembers takes a value from each in turn, database
 * manager, bike repository, then BLE device repository, and assigns it straight to the
 * application's field. The static inject methods each set one field and can be called on their
 * own.
 */
package cc.ralnenex.v3.activity;

import cc.ralnenex.v3.function.db.DbManager;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.repository.device.BleDeviceRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for RalnenexApplication. It fills the three repository and database
 * fields from their providers.
 */
public final class RalnenexApplication_MembersInjector implements MembersInjector<RalnenexApplication> {
  private final Provider<DbManager> dbManagerProvider;

  private final Provider<BikeRepository> bikeRepositoryProvider;

  private final Provider<BleDeviceRepository> bleDeviceRepositoryProvider;

  public RalnenexApplication_MembersInjector(Provider<DbManager> dbManagerProvider,
      Provider<BikeRepository> bikeRepositoryProvider,
      Provider<BleDeviceRepository> bleDeviceRepositoryProvider) {
    this.dbManagerProvider = dbManagerProvider;
    this.bikeRepositoryProvider = bikeRepositoryProvider;
    this.bleDeviceRepositoryProvider = bleDeviceRepositoryProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<RalnenexApplication> create(Provider<DbManager> dbManagerProvider,
      Provider<BikeRepository> bikeRepositoryProvider,
      Provider<BleDeviceRepository> bleDeviceRepositoryProvider) {
    return new RalnenexApplication_MembersInjector(dbManagerProvider, bikeRepositoryProvider, bleDeviceRepositoryProvider);
  }

  @Override
  public void injectMembers(RalnenexApplication instance) {
    // Each call draws values from the providers again; whether repeated calls get the same
    // instance depends on how each provider is scoped.
    injectDbManager(instance, dbManagerProvider.get());
    injectBikeRepository(instance, bikeRepositoryProvider.get());
    injectBleDeviceRepository(instance, bleDeviceRepositoryProvider.get());
  }

  public static void injectDbManager(RalnenexApplication instance, DbManager dbManager) {
    // Writes the field directly, so it must be visible from this package.
    instance.dbManager = dbManager;
  }

  public static void injectBikeRepository(RalnenexApplication instance,
      BikeRepository bikeRepository) {
    instance.bikeRepository = bikeRepository;
  }

  public static void injectBleDeviceRepository(RalnenexApplication instance,
      BleDeviceRepository bleDeviceRepository) {
    instance.bleDeviceRepository = bleDeviceRepository;
  }
}
