/*
 * Settings screen for voice broadcast, with a master switch, a distance interval picker and a GPS
 * weak-signal beep switch, each stored under its own SPUtils key. init copies the stored values
 * into the views. Switch changes and interval choices write back to SPUtils at once and send
 * "voic_status_update" and "voice_broadcast_operate" broadcasts carrying the new value for other
 * components. When opened with set_mode true, finish posts a VoiceModeEvent on IrBus built from
 * the stored status and interval.
 */
package cc.ralnenex.v3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.function.rxjava.message.VoiceModeEvent;
import cc.ralnenex.v3.view.CustomizeBroadcastIntervalMileageDialog;
import cc.ralnenex.v3.widgets.BottomItemDialog;
import cc.ralnenex.v3.widgets.MySwitchButton;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;

/**
 * 语音播报
 */
public class VoiceBroadcastActivity extends MyBaseActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.voice_sw)
    MySwitchButton voiceSw;
    @BindView(R.id.broadcast_interval_tv)
    TextView broadcastIntervalTv;
    @BindView(R.id.broadcast_interval_rl)
    RelativeLayout broadcastIntervalRl;
    @BindView(R.id.gps_beep_sw)
    MySwitchButton gpsBeepSw;
    @BindView(R.id.gps_beep_rl)
    RelativeLayout gpsBeepRl;

    /**
     * Taken from the "set_mode" extra, default false. It is read only in finish.
     */
    private boolean set_mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_broadcast);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        setToolBarBackground(R.color.page_bg_color_gray);

        set_mode = getIntent().getBooleanExtra("set_mode", false);

        boolean voice_broadcast_status = SPUtils.getBooleanDetrue("voice_broadcast_status");
        // The interval and beep rows are shown or hidden to match the stored master switch state
        // before the switch itself is set.
        chageLayout(voice_broadcast_status);
        voiceSw.setChecked(voice_broadcast_status);

        // The interval is stored as a float with default 5 and truncated for display, so a stored
        // 5.0 shows "5KM".
        int mileage = (int) SPUtils.getFloat2("default_voice_broadcast_MILEAGE", 5);
        broadcastIntervalTv.setText(mileage + "KM");


        boolean gps_beep_status = SPUtils.getBooleanDetrue("gps_signal_weak_tips_status");
        gpsBeepSw.setChecked(gps_beep_status);
    }

    @Override
    protected void initListener() {
        voiceSw.setOnCheckedChangeListener(this);
        gpsBeepSw.setOnCheckedChangeListener(this);

        setBackOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.broadcast_interval_rl)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.broadcast_interval_rl:

                showBroadcastIntervalMileageDialog();

                break;
        }
    }


    /**
     * 弹出修改播报间隔里程Dialog
     */
    private void showBroadcastIntervalMileageDialog() {

        // Each label must contain "km", because the number is cut out at indexOf("km"). For
        // example, "10km" yields 10.0f, which is broadcast, saved, and shown uppercased as "10KM"
        // to match the format init uses.
        final String[] items = new String[]{"1km", "2km", "5km", "10km"};
        BottomItemDialog bottomItemDialog = new BottomItemDialog(this, items, R.style.ActionSheetDialogStyle);
        bottomItemDialog.show();
        bottomItemDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The dialog is dismissed first. Then the status-update broadcast and the
                // broadcast with the new distance are sent, and the value is saved.
                bottomItemDialog.dismiss();

                //发送语音状态更新广播
                sendBroadcast(new Intent("voic_status_update"));

                MyLogger.d("sdgfhfg", items[position].indexOf("km") + "");
                sendBroadcast(new Intent("voice_broadcast_operate").putExtra("voice_mileage_distance", Float.parseFloat(items[position].substring(0, items[position].indexOf("km")))));
                SPUtils.saveFloat("default_voice_broadcast_MILEAGE", Float.parseFloat(items[position].substring(0, items[position].indexOf("km"))));

                broadcastIntervalTv.setText(items[position].toUpperCase());

            }
        });

    }


    /**
     * 弹出自定义修改广播间距的  Dialog
     */
    private void showCustomizeBroadcastIntervalMileageDialog() {
        CustomizeBroadcastIntervalMileageDialog customizeBroadcastIntervalMileageDialog = new CustomizeBroadcastIntervalMileageDialog(this);
        customizeBroadcastIntervalMileageDialog.setButtonClickListener(new CustomizeBroadcastIntervalMileageDialog.DialogOnClickListener() {
            @Override
            public void onCancelClick(View v, Dialog dialog) {
                KeyboardUtils.hideSoftInput(VoiceBroadcastActivity.this);
            }

            @Override
            public void onSubmitClick(View v, Dialog dialog, String str) {
                try {
                    if (!TextUtils.isEmpty(str) && Integer.parseInt(str) > 0) {
                        sendBroadcast(new Intent("voice_broadcast_operate").putExtra("voice_mileage_distance", Float.parseFloat(str)));
                        SPUtils.saveFloat("default_voice_broadcast_MILEAGE", Float.parseFloat(str));
                        broadcastIntervalTv.setText("" + str + " km");
                        KeyboardUtils.hideSoftInput(VoiceBroadcastActivity.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customizeBroadcastIntervalMileageDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInput(VoiceBroadcastActivity.this);
            }
        }, 300);
    }


    /**
     * A toggle of either switch always sends "voic_status_update" first. Only then is the value
     * saved and the matching operate broadcast sent with 1 for on or 0 for off.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        //发送语音状态更新广播
        sendBroadcast(new Intent("voic_status_update"));

        switch (buttonView.getId()) {
            case R.id.voice_sw:

                SPUtils.saveBoolean("voice_broadcast_status", isChecked);
                chageLayout(isChecked);
                sendBroadcast(new Intent("voice_broadcast_operate").putExtra("voice_switch", isChecked ? 1 : 0));

                // Records an analytics event for enabling or disabling the master switch.
                if (isChecked) MobclickAgent.onEvent(this, "BG_Experience");
                else MobclickAgent.onEvent(this, "BG_Refuse");


                break;

            case R.id.gps_beep_sw:

                // The beep setting is saved even while its row is hidden by the master switch.
                SPUtils.saveBoolean("gps_signal_weak_tips_status", isChecked);

                sendBroadcast(new Intent("voice_broadcast_operate").putExtra("voice_gps_tips", isChecked ? 1 : 0));


                break;
        }
    }

    /**
     * Both dependent rows are visible only while broadcasting is enabled. GONE removes them from
     * the layout entirely.
     */
    private void chageLayout(boolean isChecked) {
        if (isChecked) {
            broadcastIntervalRl.setVisibility(View.VISIBLE);
            gpsBeepRl.setVisibility(View.VISIBLE);
        } else {
            broadcastIntervalRl.setVisibility(View.GONE);
            gpsBeepRl.setVisibility(View.GONE);
        }
    }


    /**
     * Every change is saved the moment it is made, so the values read here are always the latest
     * choices.
     */
    @Override
    public void finish() {
        super.finish();
        if (set_mode) {
            IrBus.getInstance().post(new VoiceModeEvent(SPUtils.getBooleanDetrue("voice_broadcast_status"), SPUtils.getFloat2("default_voice_broadcast_MILEAGE", 5)));

        }
    }
}
