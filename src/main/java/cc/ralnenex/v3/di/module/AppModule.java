package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.di.scope.AppScope;
import cc.ralnenex.v3.function.db.DbManager;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.repository.cache.CacheRepository;
import cc.ralnenex.v3.repository.device.BleDeviceRepository;

import com.polidea.rxandroidble.RxBleClient;

import dagger.Module;
import dagger.Provides;

/**
 * App-wide objects, one each per AppComponent.
 */
@Module
public class AppModule {

    private final RalnenexApplication application;

    public AppModule(RalnenexApplication application) {
        this.application = application;
    }

    @Provides
    @AppScope
    RalnenexApplication provideApplicationContext() {
        return application;
    }

    @Provides
    @AppScope
    DbManager provideDbManager(RalnenexApplication application) {
        return new DbManager(application);
    }

    @Provides
    @AppScope
    BikeRepository provideBikeRepository() {
        return new BikeRepository();
    }

    @Provides
    @AppScope
    RxBleClient provideRxBleClient(RalnenexApplication application) {
        return RxBleClient.create(application);
    }

    @Provides
    @AppScope
    BleDeviceRepository provideBleDeviceRepository(RxBleClient rxBleClient) {
        return new BleDeviceRepository(rxBleClient);
    }

    @Provides
    @AppScope
    CacheRepository provideCacheRepository() {
        return new CacheRepository();
    }
}
