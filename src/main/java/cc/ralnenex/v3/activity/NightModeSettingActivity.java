/*
 * Lets the user choose automatic, manual on or manual off display mode and stores the choice under
 * "NightModeSetting_mode" and "NightModeSetting_hasOpendNightMode". Manual off is saved as mode 1
 * with the flag false, so the saves only write modes 0 and 1, and initView maps each stored pair
 * back to one of three checkmarks. Each click saves at once and updates newMode and newHasOpen.
 * finish compares these with the values captured at start and posts a ShowModeEvent when they
 * differ.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.ShowModeEvent;

/**
 * 夜间模式设置
 */
public class NightModeSettingActivity extends BaseActivity {
    private ImageView iv_auto;
    private ImageView iv_open;
    private ImageView iv_close;

    private String navTitle;//nav标题

    /**
     * STATUS_MANU_CLOSE is a display state only; saveSelectedStatus is never called with it.
     */
    private final int STATUS_AUTO = 0;//自动状态
    private final int STATUS_MANU_OPEN = 1;//手动打开
    private final int STATUS_MANU_CLOSE = 2;//手动关闭

    /**
     * The old values are captured once in initView, and the new values are overwritten by every
     * save; finish compares the two pairs.
     */
    private int oldMode = 0;//旧的状态
    private int newMode = 0;//新的状态

    private boolean oldHasOpen = false;//旧的，是否已经开启夜间模式
    private boolean newHasOpen = false;//新的，是否已经开启夜间模式

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nightmodesetting);
        navTitle = ResUtils.getString(R.string.show_mode);
        initNav();
        initView();
    }

    private void initNav(){
        TextView tv_title = (TextView) findViewById(R.id.tv_navtitle);
        tv_title.setText(navTitle);
        findViewById(R.id.nav_leftbtn).setOnClickListener(v -> finish());
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
    }

    /**关闭页面后发送修改后的状态
     */
    @Override
    public void finish() {
        //上次选择的状态，如果为-1，则不会记录状态
        int sp_mode = SPUtils.getInt("NightModeSetting_mode", -1);

        //如果状态参数不一致，说明设置了状态，得通知首页改变状态
        //新的状态和旧的状态不一致
        if(oldMode != newMode){
            //发送自定义事件，来改变显示模式
            IrBus.getInstance().post(new ShowModeEvent(newMode, newHasOpen));
        }else if(newMode!=STATUS_AUTO && oldHasOpen != newHasOpen){
            //手动模式，状态一致，但开启状态（有效值）不一致的需要再触发一次
            IrBus.getInstance().post(new ShowModeEvent(newMode, newHasOpen));
        }
        // Example: opened in auto (0, false), choosing manual off saves (1, false); the modes
        // differ, so an event is posted. Opened in manual on (1, true), choosing manual off keeps
        // mode 1 but changes the flag, so the second branch posts. In auto mode a flag change
        // alone posts nothing.
        super.finish();
    }

    private void initView(){
        //自动
        iv_auto = (ImageView) findViewById(R.id.iv_auto);
        findViewById(R.id.rl_auto).setOnClickListener(v -> {
            updateSelectedStatus(STATUS_AUTO, true);
        } );
        //手动开
        iv_open = (ImageView) findViewById(R.id.iv_open);
        findViewById(R.id.rl_open).setOnClickListener(v -> {
            updateSelectedStatus(STATUS_MANU_OPEN, true);
        } );
        //手动关
        iv_close = (ImageView) findViewById(R.id.iv_close);
        findViewById(R.id.rl_close).setOnClickListener(v -> {
            updateSelectedStatus(STATUS_MANU_CLOSE, true);
        }  );

        //初始化状态
        int mode = SPUtils.getInt("NightModeSetting_mode", STATUS_AUTO);
        switch (mode){
            case STATUS_AUTO:
                oldMode = STATUS_AUTO;
                newMode = STATUS_AUTO;
                oldHasOpen = false;
                newHasOpen = false;
                updateSelectedStatus(STATUS_AUTO, false);
                break;
            case STATUS_MANU_OPEN:
                oldMode = STATUS_MANU_OPEN;
                newMode = STATUS_MANU_OPEN;
                //打开也有可能什么都不变
                boolean hasOpen = SPUtils.getBooleanDefalse("NightModeSetting_hasOpendNightMode");
                // Mode 1 with the flag false is displayed as manual off.
                if(hasOpen){
                    oldHasOpen = true;
                    newHasOpen = true;
                    updateSelectedStatus(STATUS_MANU_OPEN, false);
                }else{
                    oldHasOpen = false;
                    newHasOpen = false;
                    updateSelectedStatus(STATUS_MANU_CLOSE, false);
                }
                break;
            case STATUS_MANU_CLOSE:
            // A stored 2 or any unknown value is displayed as manual off and rewritten as (1,
            // false); oldMode is also set to 1, so this rewrite alone posts no event on finish.
            default:
                //其它值按手动模式处理，并重新保存为手动关闭
                oldMode = STATUS_MANU_OPEN;
                newMode = STATUS_MANU_OPEN;
                oldHasOpen = false;
                newHasOpen = false;
                updateSelectedStatus(STATUS_MANU_CLOSE, true);
                break;
        }

    }

    /**
     * With changed false, only the checkmarks are repainted for the startup state; with true, the
     * choice is also saved.
     */
    private void updateSelectedStatus(int currentStatus, boolean changed){
        switch (currentStatus){
            case STATUS_AUTO:
                iv_auto.setVisibility(View.VISIBLE);
                iv_open.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                if(changed){
                    saveSelectedStatus(STATUS_AUTO, false);
                }
                break;
            case STATUS_MANU_OPEN:
                iv_auto.setVisibility(View.GONE);
                iv_open.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.GONE);
                if(changed){
                    saveSelectedStatus(STATUS_MANU_OPEN, true);
                }
                break;
            case STATUS_MANU_CLOSE:
                iv_auto.setVisibility(View.GONE);
                iv_open.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);
                if(changed){
                    //手动关闭按手动模式保存，开启标记为false
                    saveSelectedStatus(STATUS_MANU_OPEN, false);
                }
                break;
            default:
                iv_auto.setVisibility(View.GONE);
                iv_open.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);
                if(changed){
                    saveSelectedStatus(STATUS_MANU_OPEN, false);
                }
                break;
        }
    }

    /**
     * Both keys are written on every save, so the mode and the flag always change together.
     */
    private void saveSelectedStatus(int mode, boolean hasOpen){
        newMode = mode;
        newHasOpen = hasOpen;
        SPUtils.saveInt("NightModeSetting_mode", mode);
        SPUtils.saveBoolean("NightModeSetting_hasOpendNightMode", hasOpen);
    }
}
