/*
 * Lets the user enter a six-step lock password on a T2 bike and, once it is complete, sends it and
 * binds the bike to the account on the server. One second after opening, the handler sends
 * password status 1 through T2DataSender. Each event 1000 then carries the entered steps as bytes;
 * onReceiveEvent draws them as icons in six slots and copies them into mPwd. When no step is -1,
 * it sends the password with setPwdSuccess and shows a progress dialog. Event 1002 starts
 * addR1Bike, whose success posts 1011 for the success dialog, while 1010 disconnects all BLE
 * devices and closes the screen. Back sends status 0, and the clear button resets the slots and
 * sends status 2.
 */
package cc.ralnenex.v3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.config.Constants;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.ble.T2DataSender;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.rxjava.message.ReconnectDeviceEvent;
import cc.ralnenex.v3.function.rxjava.message.T2CarEvent;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.view.MyWebViewNew;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.v3.widgets.SingleCommonT2Dialog;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.clj.fastble.BleManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * t2常开设置的密码
 */
public class SetLockPwdActivity  extends MyBaseActivity {

    @BindView(R.id.lock_pwd_ll)
    LinearLayout lockPwdLl;
    @BindView(R.id.pwd1_iv)
    ImageView pwd1Iv;
    @BindView(R.id.pwd2_iv)
    ImageView pwd2Iv;
    @BindView(R.id.pwd3_iv)
    ImageView pwd3Iv;
    @BindView(R.id.pwd4_iv)
    ImageView pwd4Iv;
    @BindView(R.id.pwd5_iv)
    ImageView pwd5Iv;
    @BindView(R.id.pwd6_iv)
    ImageView pwd6Iv;
    @BindView(R.id.question_set_pwd_tv)
    TextView questionSetPwdTv;
    @BindView(R.id.clear_pwd_tv)
    TextView clearPwdTv;


    /**
     * Recomputed on every event 1000: it is set to true first, then cleared if any step in mPwd is
     * still -1.
     */
    boolean isCompleteInputPwd=true;
    /**
     * One value per slot in slot order, filled from event 1000 bytes; -1 marks a step not yet
     * entered, and a fresh array of zeros replaces it on init and on clear.
     */
    private  int[] mPwd ;
    private BikeRepository bikeRepository;
    /**
     * Bike passed in under the intent key "bike"; its model feeds the help page and addR1Bike
     * binds and saves it.
     */
    private DbBike dbBike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_lock_pwd);

    }

    @Override
    protected void init() {

        EventUtils.register(this);
        // Starts as six zeros, so with no event yet the completeness check would find no -1.
        mPwd = new int[6];

        setToolBarBackground(R.color.page_bg_color_gray2);
        dbBike = getIntent().getParcelableExtra("bike");
        int pwd_margin = ConvertUtils.dp2px(60);
        int margin_filled = ConvertUtils.dp2px(14);
        //一个item的宽度
        int itemWidth = (ScreenUtils.getScreenWidth()-pwd_margin-margin_filled*5)/6;
        MyLogger.d("asddf", itemWidth + "");
                // 设置密码的图片
        for (int i = 0; i < lockPwdLl.getChildCount(); i++) {
            View childAt = lockPwdLl.getChildAt(i);
            if (childAt instanceof ImageView) {
                ImageView pwdIv = (ImageView) childAt;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) pwdIv.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth;
            }
        }
        // The selected state works as the input cursor, so it starts on the first slot.
        pwd1Iv.setSelected(true);
    }

    @Override
    protected void initListener() {
        setBackOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The toolbar back button and the hardware back key both cancel the setting.
                cancelPwdSet();
            }
        });
        questionSetPwdTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                int statusHeight = BarUtils.getStatusBarHeight();
                // The help page address carries the status bar height, the title bar height and
                // the model name without its -G suffix as query parameters.
                String url = "http://appview.company.example/lockillustrate?satusBarHeight=" + statusHeight + "&titleBarHeight=" + Constants.titleBarHeight+"&mode="+getModeName();
                pushActivity(new Intent(SetLockPwdActivity.this, MyWebViewNew.class).putExtra("url", url));
            }
        });
        clearPwdTv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                //清除指令
                T2DataSender.getInstance().cleanTask();
                // Stays disabled until an event 1000 brings a first step of 0 to 3, which enables
                // it again.
                clearPwdTv.setEnabled(false);
                mPwd = new int[6];
                isCompleteInputPwd=true;
                // Empties every slot image, clears its selection and sets tag 0, which the event
                // handler reads as an empty slot.
                for (int i = 0; i < lockPwdLl.getChildCount(); i++) {
                    View childAt = lockPwdLl.getChildAt(i);
                    if (childAt instanceof ImageView) {
                        ImageView pwdIv = (ImageView) childAt;
                        pwdIv.setImageResource(0);
                        pwdIv.setSelected(false);
                        pwdIv.setTag(0);
                    }
                }
                pwd1Iv.setSelected(true);
                // Status 2 is sent only after the local slots and mPwd are reset.
                T2DataSender.getInstance().setPwdStatus(2);
            }
        });
    }

    @Override
    protected void initData() {
        //跳转过来指令延迟1秒发送
        mHandle.sendEmptyMessageDelayed(0,1000);

    }

    //车型名称获取（去掉-G后缀）
    private String getModeName() {
        String bikeModel = "";
        if (dbBike == null || TextUtils.isEmpty(dbBike.getModel())) {
            return bikeModel;
        }
        bikeModel = dbBike.getModel();
        if (bikeModel.contains("-G")) {
            int indexOf = bikeModel.indexOf("-G");
            bikeModel = bikeModel.substring(0, indexOf);
        }
        return bikeModel;
    }

    /**
     * The only button dismisses the dialog and closes this screen.
     */
    private void showBindSuccessDialog() {
        SingleCommonT2Dialog dialog = new SingleCommonT2Dialog(this);
        dialog.setButtonClickListener(new SingleCommonT2Dialog.DialogOnClickListener() {
            @Override
            public void onSubmitClick(View v, Dialog dialog) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
        dialog.showTitleIcon();
    }

    /**
     * Every message it gets sends password status 1; only the delayed message 0 from initData is
     * posted here.
     */
    private Handler mHandle = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            T2DataSender.getInstance().setPwdStatus(1);
        }
    };

    /**
     * Runs on the main thread so it can update views; codes 1000, 1002, 1010 and 1011 are checked
     * by separate ifs, each matching one code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(EventMessage event){
        // Each byte is the step at that position: 0 to 3 pick the menu, power, plus or reduce
        // icon, and any other value leaves the slot image as it was but is still stored in mPwd.
        if (event.getCode() == 1000){
            byte[] bytes = (byte[]) event.getData();
            isCompleteInputPwd=true;
            for (int i = 0; i < bytes.length; i++) {
                byte value = bytes[i];
                // Only slot one turns the clear button back on, so clearing becomes possible once
                // the first step is known.
                if (i==0){//parseInt(pwd1Iv.getTag().toString())=0代表密码为空的
                        if (value==0){
                            pwd1Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                            clearPwdTv.setEnabled(true);
                            pwd1Iv.setSelected(false);
                            pwd1Iv.setTag(1);
                        }else if (value==1){
                            pwd1Iv.setImageResource(R.drawable.icon_power_black);
                            clearPwdTv.setEnabled(true);
                            pwd1Iv.setSelected(false);
                            pwd1Iv.setTag(1);
                        }else if (value==2){
                            pwd1Iv.setImageResource(R.drawable.icon_plus_black);
                            clearPwdTv.setEnabled(true);
                            pwd1Iv.setSelected(false);
                            pwd1Iv.setTag(1);
                        }else if (value==3){
                            pwd1Iv.setImageResource(R.drawable.icon_reduce_black);
                            clearPwdTv.setEnabled(true);
                            pwd1Iv.setSelected(false);
                            pwd1Iv.setTag(1);
                        }
                    mPwd[i]=value;
                }if (i==1){
                    //第一位图片不为空的情况就设置第二位图片为选中的
                    if (Integer.parseInt(pwd1Iv.getTag().toString())==1){
                        pwd2Iv.setSelected(true);
                    }
                    if (value==0){
                        pwd2Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    }else if (value==1){
                        pwd2Iv.setImageResource(R.drawable.icon_power_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    }else if (value==2){
                        pwd2Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    }else if (value==3){
                        pwd2Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd2Iv.setSelected(false);
                        pwd2Iv.setTag(1);
                    }
                    mPwd[i]=value;
                }if (i==2){
                    //前一位图片不为空的情况就设置当前位图片为选中的
                    if (Integer.parseInt(pwd2Iv.getTag().toString())==1){
                        pwd3Iv.setSelected(true);
                    }
                    if (value==0){
                        pwd3Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    }else if (value==1){
                        pwd3Iv.setImageResource(R.drawable.icon_power_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    }else if (value==2){
                        pwd3Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    }else if (value==3){
                        pwd3Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd3Iv.setSelected(false);
                        pwd3Iv.setTag(1);
                    }
                    mPwd[i]=value;
                }if (i==3){
                    //前一位图片不为空的情况就设置当前位图片为选中的
                    if (Integer.parseInt(pwd3Iv.getTag().toString())==1){
                        pwd4Iv.setSelected(true);
                    }
                    if (value==0){
                            pwd4Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    }else if (value==1){
                        pwd4Iv.setImageResource(R.drawable.icon_power_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    }else if (value==2){
                        pwd4Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    }else if (value==3){
                        pwd4Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd4Iv.setSelected(false);
                        pwd4Iv.setTag(1);
                    }
                    mPwd[i]=value;
                }if (i==4){
                    //前一位图片不为空的情况就设置当前位图片为选中的
                    if (Integer.parseInt(pwd4Iv.getTag().toString())==1){
                        pwd5Iv.setSelected(true);
                    }
                    if (value==0){
                        pwd5Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    }else if (value==1){
                        pwd5Iv.setImageResource(R.drawable.icon_power_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    }else if (value==2){
                        pwd5Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    }else if (value==3){
                        pwd5Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd5Iv.setSelected(false);
                        pwd5Iv.setTag(1);
                    }
                    mPwd[i]=value;
                }if (i==5){
                    //前一位图片不为空的情况就设置当前位图片为选中的
                    if (Integer.parseInt(pwd5Iv.getTag().toString())==1){
                        pwd6Iv.setSelected(true);
                    }
                    if (value==0){
                        pwd6Iv.setImageResource(R.drawable.icon_pwd_menu_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    }else if (value==1){
                        pwd6Iv.setImageResource(R.drawable.icon_power_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    }else if (value==2){
                        pwd6Iv.setImageResource(R.drawable.icon_plus_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    }else if (value==3){
                        pwd6Iv.setImageResource(R.drawable.icon_reduce_black);
                        pwd6Iv.setSelected(false);
                        pwd6Iv.setTag(1);
                    }
                    mPwd[i]=value;
                }
            }
            // Only a -1 marks a missing step, so a byte array shorter than six leaves the later
            // mPwd values as they were.
            for (int i = 0; i < mPwd.length; i++) {
                if (mPwd[i]==-1){
                    isCompleteInputPwd=false;
                    break;
                }
            }
            if (isCompleteInputPwd){
                // The progress dialog shown here is hidden on event 1010, on 1011 (the server bound
                // the bike, in addR1Bike), or by the error callback of addR1Bike.
                T2DataSender.getInstance().setPwdSuccess(mPwd);
                showProcessDialog(false);
            }else {
                // Not complete yet, so status 1 is sent again.
                T2DataSender.getInstance().setPwdStatus(1);
            }
        }
        if (event.getCode()==1002){
            // The bike reported the password as set, so the server binding starts now.
            addR1Bike();
        }
        if (event.getCode()==1010){
            // Disconnects every BLE device, asks for a reconnect through IrBus and closes the
            // screen; this also ends a cancel started by cancelPwdSet.
            hideProcessDialog();
            BleManager.getInstance().disconnectAllDevice();
            IrBus.getInstance().post(new ReconnectDeviceEvent());
            finish();
        }

        // 绑定成功
        if (event.getCode() == 1011){
            // The dialog's button closes the activity, so this screen stays until the user
            // confirms.
            hideProcessDialog();
            showBindSuccessDialog();
        }
    }

    /**
     * Utils.isAddBike is false while the request runs and is set to true only after a successful
     * reply with code 0.
     */
    private void addR1Bike(){
        Utils.isAddBike = false;
        BikeBiz.addNewBikeNew(dbBike, new HttpCallback<JSONObject>() {
            @Override
            public void OnError(String msg) {
                hideProcessDialog();
                MyToast.initIconSuccessToast(SetLockPwdActivity.this, msg, R.drawable.icon_toast_fail);
                MobclickAgent.onEvent(SetLockPwdActivity.this, "Binding_device_failed_one");
            }

            @Override
            public void OnSuccess(JSONObject json) {
                // The callback's success path still checks the body code, since only code 0 means
                // the server bound the bike; any other code is handled like OnError, with the
                // dialog hidden, a failure toast and the same analytics event.
                int code = json.getIntValue("code"); //0表示成功
                String msg = json.getString("msg");
                if (code == 0) {
                    JSONObject bikeJson = json.getJSONObject("obj");
                    int id = bikeJson.getIntValue("id");
                    // The server id of the new bike and the current user id are stored on the
                    // local record before it is saved.
                    dbBike.setCurrent_user_id(User.single.getId());
                    dbBike.setService_id(id);
                    dbBike.save();

                    //根据车型添加对应的码表
                    if(dbBike.isEC1()){
                        Log.i("CZJ","添加EC1码表");
                        SportUiMode.checkAddEC1Mode();
                    }else if(dbBike.isEF1() || dbBike.isEF2() || dbBike.isEC2() || dbBike.isT2() || dbBike.isT2_G()){
                        Log.i("CZJ","添加EF1码表");
                        SportUiMode.checkAddEFMode();
                    }else{
                        Log.i("CZJ","添加R1码表");
                        SportUiMode.checkAddPowerMode();
                    }

                    // Type 0 and type 4 are fixed event kinds; the BikeEvent takes the new server
                    // id when the reply has one.
                    T2CarEvent t2CarEvent = new T2CarEvent();
                    t2CarEvent.type = 0;
                    IrBus.getInstance().post(t2CarEvent);

                    BikeEvent event = new BikeEvent();
                    event.type = 4;
                    if (bikeJson.containsKey("id")) {
                        event.id = bikeJson.getIntValue("id");
                    }
                    IrBus.getInstance().post(event);

                    setResult(RESULT_OK);
                    Utils.isAddBike = true;
                    bikeRepository = RalnenexApplication.getInstance().getBikeRepository();
                    if (bikeRepository != null) {
                        // A count of 1 reports the one-bike result and a count of 2 or more
                        // reports the two-bike result; when the repository is missing, the
                        // one-bike result is used.
                        int bikeCount = bikeRepository.getBikes().size();
                        if ((bikeCount - 1) > 0) {
                            UMengSetPoint("Um_Event_bind_two", "Binding_device_succeeded_two");
                        } else {
                            UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                        }
                    } else {
                        UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                    }
                    // Code 1011 leads onReceiveEvent to hide the progress dialog and show the
                    // success dialog.
                    EventUtils.post(new EventMessage(1011));
                } else {
                    hideProcessDialog();
                    MyToast.initIconSuccessToast(SetLockPwdActivity.this, msg, R.drawable.icon_toast_fail);

                    MobclickAgent.onEvent(SetLockPwdActivity.this, "Binding_device_failed_one");
                }

            }
        });
    }

    /**
     * Sends the analytics event with a single "outcome" attribute set to the given result name.
     */
    void UMengSetPoint(String EventId,String point){
        Map mapevent=new HashMap();
        mapevent.put("outcome",point);
        MobclickAgent.onEventObject(this, EventId, mapevent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is used up here and the screen does not close; cancelPwdSet sends status 0
        // instead, and other keys keep the default handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            cancelPwdSet();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     * 主动取消常开锁设置
     * */
    private void cancelPwdSet() {
        showProcessDialog(false);
        T2DataSender.getInstance().setPwdStatus(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending start message so status 1 is not sent after the screen is gone, then
        // stops receiving events.
        if (mHandle.hasMessages(0)){
            mHandle.removeMessages(0);
        }
        EventUtils.unregister(this);
    }
}
