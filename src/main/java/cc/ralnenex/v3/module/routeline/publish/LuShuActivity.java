/*
 * Declares the injection component for several activities and one fragment, scoped to
 * ActivityScope, built from ActivityModule and NetModule and depending on AppComponent. Each
 * inject overload fills the annotated members of one target type, and DaggerLuShuActivity
 * implements it.
 */
package cc.ralnenex.v3.module.routeline.publish;

import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.activity.sport.sporting.SportActivity;
import cc.ralnenex.v3.di.component.AppComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.di.module.NetModule;
import cc.ralnenex.v3.di.scope.ActivityScope;
import cc.ralnenex.v3.module.mine.MineFragment;
import cc.ralnenex.v3.module.register.BindPhoneV4Activity;
import cc.ralnenex.v3.module.register.CodeActivity;
import cc.ralnenex.v3.module.register.RegisterV4Activity;
import cc.ralnenex.v3.module.replenish.ReplenishHWBActivity;

import dagger.Component;

@ActivityScope
@Component(
    dependencies = AppComponent.class,
    modules = {ActivityModule.class, NetModule.class})
public interface LuShuActivity {
    void inject(SportActivity activity);

    void inject(MainTabActivity activity);

    // Has an inject entry, though the implementation sets no members for it.
    void inject(BindPhoneV4Activity activity);

    void inject(MineFragment fragment);

    void inject(RouteBookPublishActivity activity);

    void inject(CodeActivity activity);

    void inject(ReplenishHWBActivity activity);

    void inject(RegisterV4Activity activity);

}
