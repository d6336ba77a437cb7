package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.di.scope.ActivityScope;
import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.http.RetrofitHttp;

import dagger.Module;
import dagger.Provides;

/**
 * The passport API (Retrofit on the passport host).
 */
@Module
public class NetModule {

    @Provides
    @ActivityScope
    IrPassPortApi provideIrPassPortApi() {
        return RetrofitHttp.getRxPassport();
    }
}
