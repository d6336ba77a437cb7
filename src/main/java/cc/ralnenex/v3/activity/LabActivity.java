/*
 * Lab settings screen with three switches, each saving its state to a boolean preference when
 * toggled; the first-page and tab-style switches also post an event on IrBus so other screens can
 * react. After binding the layout it wires the back button and title, then sets up the switches
 * before handing on to the base class.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityLaboratoryBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.TabFirstPageEvent;
import cc.ralnenex.v3.function.rxjava.message.TabStyleEvent;

public class LabActivity extends BaseActivity {

    ActivityLaboratoryBinding mDataBinding;

    @Override
    public void afterOnCreate(Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_laboratory);
        initNav();
        initView();
        super.afterOnCreate(savedInstanceState);
    }

    private void initNav(){
        mDataBinding.nav.findViewById(R.id.nav_leftbtn).setOnClickListener(v -> finish());
        ((TextView) mDataBinding.nav.findViewById(R.id.tv_navtitle)).setText(R.string.laboratory);
    }

    private void initView(){
        // Each switch is first forced off, then given its listener, then set from the stored
        // value; because the listener is already attached, restoring a stored true changes the
        // state and runs the listener, which saves the same value back and posts TabFirstPageEvent
        // again.
        mDataBinding.swFirstPage.setChecked(false);
        mDataBinding.swFirstPage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUserUtils.saveBoolean("cache_laboratory_maintabfirstpage", isChecked);
            IrBus.getInstance().post(new TabFirstPageEvent());
        });
        if(SPUserUtils.getBooleanDefalse("cache_laboratory_maintabfirstpage")){
            mDataBinding.swFirstPage.setChecked(true);
        }

        mDataBinding.swNetLoc.setChecked(false);
        mDataBinding.swNetLoc.setOnCheckedChangeListener((buttonView, isChecked) -> SPUserUtils.saveBoolean("cache_laboratory_usenetloc", isChecked));
        // Set from the stored value unconditionally; a stored false leaves the switch off with no
        // state change, so the listener does not run.
        boolean ischeck = SPUserUtils.getBooleanDetrue("cache_laboratory_usenetloc");
        mDataBinding.swNetLoc.setChecked(ischeck);

        //主页底部tab风格
        mDataBinding.swMainTabStyle.setChecked(false);
        mDataBinding.swMainTabStyle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUserUtils.saveBoolean("os_set_maintabstyle", isChecked);
            IrBus.getInstance().post(new TabStyleEvent());
        });
        boolean ischecktab = SPUserUtils.getBooleanDetrue("os_set_maintabstyle");
        mDataBinding.swMainTabStyle.setChecked(ischecktab);
    }
}
