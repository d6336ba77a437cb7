/*
 * Shows the bicycle's service menu with two rows, warranty period and service stores. The service
 * id is read from the launching intent in init and passed unchanged to the guarantee-period
 * screen. The store row records an analytics event and then opens the store list. Clicks reach
 * onViewClicked through the generated view binding, which wires both row ids to it.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.carcondition.ServiceStoreListActivity;

import com.umeng.analytics.MobclickAgent;

public class CycleC2ServiceActivity extends MyBaseActivity {

    private int mServiceId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cyclec2_service);
    }

    @Override
    protected void init() {
        setTitle(R.string.cycle_c2_service);
        // The id is -1 when the launching intent has no such extra, and -1 is then forwarded as
        // is.
        mServiceId = getIntent().getIntExtra("service_id", -1);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.warranty_period_rl, R.id.store_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.store_rl:
                // The analytics event is recorded before navigating, so each tap on the store row
                // is counted.
                MobclickAgent.onEvent(this,"Um_Event_Service");
                pushActivity(ServiceStoreListActivity.class);
                break;
            case R.id.warranty_period_rl:
                pushActivity(new Intent(this, CycleC2GuaranteePeriodActivity.class).putExtra("service_id", mServiceId));
                break;
            default:
                break;
        }
    }
}
