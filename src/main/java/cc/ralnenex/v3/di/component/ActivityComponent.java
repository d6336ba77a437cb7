/*
 * Dagger component scoped to one activity. It can use whatever AppComponent exposes, plus bindings
 * from ActivityModule and NetModule. Each inject method fills the injectable fields of one screen
 * or fragment. The generated DaggerActivityComponent implements it, and its builder requires an
 * AppComponent.
 */
package cc.ralnenex.v3.di.component;

import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.di.module.NetModule;
import cc.ralnenex.v3.di.scope.ActivityScope;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.module.register.BindPhoneV4Activity;
import cc.ralnenex.v3.module.register.CodeActivity;
import cc.ralnenex.v3.module.register.RegisterV4Activity;
import cc.ralnenex.v3.module.replenish.ReplenishHWBActivity;
import cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity;

import dagger.Component;

/**
 * ActivityScope bindings live as long as one built component, so screens injected from the same
 * instance share the same repositories and API.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {ActivityModule.class, NetModule.class})
public interface ActivityComponent {

    //main
    void inject(MainTabActivity mainTabActivity);
    //register v4
    void inject(RegisterV4Activity registerV4Activity);
    //code
    void inject(CodeActivity codeActivity);
    //bind phone
    void inject(BindPhoneV4Activity bindPhoneV4Activity);
    //sport
    void inject(SportActivity sportActivity);
    //mine
    void inject(MineFragment mineFragment);
    //hwb
    void inject(ReplenishHWBActivity replenishHWBActivity);
    //e路线发布
    void inject(RouteBookPublishActivity routeBookPublishActivity);
}
