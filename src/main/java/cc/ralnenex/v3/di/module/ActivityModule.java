package cc.ralnenex.v3.di.module;

import cc.ralnenex.v3.di.scope.ActivityScope;
import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.module.mine.MineRepository;
import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;
import cc.ralnenex.v3.repository.routeline.RoutelineRepository;
import cc.ralnenex.v3.repository.user.UserRepository;

import dagger.Module;
import dagger.Provides;

/**
 * Repositories of the screens, one each per ActivityComponent.
 */
@Module
public class ActivityModule {

    @Provides
    @ActivityScope
    RoutelineRepository provideRoutelineRepository() {
        return new RoutelineRepository();
    }

    @Provides
    @ActivityScope
    MineRepository provideMineData() {
        return new MineRepository();
    }

    @Provides
    @ActivityScope
    RouteBookPubRepository provideRouteBookPublishRepository() {
        return new RouteBookPubRepository();
    }

    @Provides
    @ActivityScope
    UserRepository provideUserRepository(IrPassPortApi irPassPortApi) {
        return new UserRepository(irPassPortApi);
    }
}
