package cc.ralnenex.v3.ec1;

import android.app.Activity;

import cc.ralnenex.v3.activity.EC1DeviceUpgradeActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic's DFU service for the EC1 upgrade; its notification opens the upgrade screen.
 */
public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return EC1DeviceUpgradeActivity.class;
    }
}
