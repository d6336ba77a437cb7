/*
 * Application-wide Dagger component built from AppModule. Its provision methods expose the
 * application, database manager, bike, BLE-device and cache repositories and RxBleClient to
 * dependent components such as ActivityComponent. inject fills RalnenexApplication's fields.
 */
package cc.ralnenex.v3.di.component;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.di.module.AppModule;
import cc.ralnenex.v3.di.scope.AppScope;
import cc.ralnenex.v3.function.db.DbManager;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.repository.cache.CacheRepository;
import cc.ralnenex.v3.repository.device.BleDeviceRepository;

import com.polidea.rxandroidble.RxBleClient;

import dagger.Component;

/**
 * app的组装注入
 */
@AppScope
@Component(modules = {AppModule.class})
public interface AppComponent {
    //需要暴露的对象
    //提供IridingApplication 实例
    RalnenexApplication app();

    //全局成员变量
    DbManager dbManager();//提供db
    BikeRepository bikeRepository();//提供bikerepository
    // The generated implementation builds this repository from the same RxBleClient instance that
    // RxBleClient() returns.
    BleDeviceRepository provideBleDeviceRepository();
    RxBleClient RxBleClient();

    //注入实例
    void inject(RalnenexApplication app);

    CacheRepository getCacheRepository();
}
