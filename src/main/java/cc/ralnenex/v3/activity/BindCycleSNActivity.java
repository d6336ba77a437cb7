/*
 * Confirms the binding of a bike, identified by its serial number, to the logged-in account.
 * initData shows the phone and serial from the intent. The user must tick the agreement checkbox,
 * which enables the bind button. Binding is two chained OkGo POSTs: extendGuarantee runs first,
 * and only when its code is 0 does addBike register the bike. After that the bike record is saved
 * locally, an IrBus event is posted, RESULT_OK is set and a Umeng event is recorded. Both requests
 * are tagged with the activity, and one progress dialog stays up across both.
 */
package cc.ralnenex.v3.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.widgets.SingleCommonDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BindCycleSNActivity extends MyBaseActivity {

    @BindView(R.id.cb_refiter)
    AppCompatCheckBox cbRefiter;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.cycle_sn_tv)
    TextView cycleSnTv;
    @BindView(R.id.btn_band)
    TextView btnBand;
    /**
     * Sent as mainSn in both requests; binding is skipped when it is empty.
     */
    private String deviceSN;
    /**
     * Bike record from the intent. Its fields fill the addBike request, and it gets the owner and
     * service id before being saved. While it is null, neither binding nor the agreement link does
     * anything.
     */
    private DbBike irBike;
    private BikeRepository bikeRepository;// 自行车本地缓存数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindsn);
    }

    @Override
    protected void init() {
        setTitle(R.string.bind_sn);
    }

    @Override
    protected void initListener() {

        // Keeps the bind button enabled only while the agreement is ticked.
        cbRefiter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {

                    btnBand.setEnabled(true);

                } else {

                    btnBand.setEnabled(false);

                }
            }


        });


    }

    @Override
    protected void initData() {
        String phone = getIntent().getStringExtra("phone");
        deviceSN = getIntent().getStringExtra("device_sn");
        // getParcelableExtra returns null when the extra is missing, which leaves binding and the
        // agreement link inactive.
        irBike = getIntent().getParcelableExtra("bike");

        phoneTv.setText(phone);
        cycleSnTv.setText(deviceSN);
    }

    /**
     * Shown only after addBike succeeds. Tapping its button finishes the activity, which carries
     * back the RESULT_OK set earlier.
     */
    private void showSuccessDialog(String msg) {
        SingleCommonDialog singleCommonDialog = new SingleCommonDialog(this);
        singleCommonDialog.setButtonClickListener(new SingleCommonDialog.DialogOnClickListener() {
            @Override
            public void onSubmitClick(View view, Dialog dialog) {
                finish();
                dialog.dismiss();
            }
        });
        singleCommonDialog.show();
        singleCommonDialog.setDialogTitle(R.string.cycle_c2_bind_success_title);
        singleCommonDialog.setDialogDesc("恭喜您成功绑定飞轮电助力自行车！\n更多权益进入“车况-车主权益”即可查看！");
    }

    private void showFailedDialog() {
        SingleCommonDialog singleCommonDialog = new SingleCommonDialog(this);
        singleCommonDialog.setButtonClickListener(new SingleCommonDialog.DialogOnClickListener() {
            @Override
            public void onSubmitClick(View view, Dialog dialog) {
                dialog.dismiss();
            }
        });
        singleCommonDialog.show();
        singleCommonDialog.setDialogTitle(R.string.cycle_c2_bind_failed_title);
        singleCommonDialog.setDialogDesc(R.string.cycle_c2_bind_failed_desc);
    }

    /**
     * Cancels only the OkGo requests tagged with this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销网络请求
        OkGo.getInstance().cancelTag(this);
    }

    @OnClick({cc.ralnenex.mobile.R.id.btn_cancel, R.id.btn_band, R.id.tv_agreement1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case cc.ralnenex.mobile.R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_band:

                // The checkbox is checked again on click; when it is unticked a warning toast
                // explains why nothing happens.
                if (cbRefiter.isChecked()) {

                    // With no bike or an empty serial the click does nothing and shows no message.
                    if (irBike != null && !TextUtils.isEmpty(deviceSN)) {
                        extendGuarantee();
                    }
                } else {
                    toastWithIconWarn(R.string.cycle_c2_bind_agree);
                }
                break;
            case R.id.tv_agreement1:
                if (irBike != null) {
                    String url;
                    // EF2 bikes get a fixed policy page; other bikes get an address passed through
                    // S.host.
                    if (irBike.isEF2()) {
                        url = "https://www.bikeapp.example/h5/saleLaterF2.html";
                    } else {
                        url = S.host("https://image.bikeappcdn.example/privacy_policy/app/saleLater.html");
                    }
                    pushActivity(new Intent(this, AfterSalesPolicyActivity.class)
                            .putExtra("url", url));
                }
                break;
        }
    }



    //为车辆申请延保，成功后再添加车辆
    private void extendGuarantee() {
        // The tag lets onDestroy cancel this request along with addBike's.
        PostRequest<String> post = OkGo.<String>post(S.host("https://newapi.bikeapp.example/app/guarantee/extendGuarantee"))
                .headers("serial", S.serial)
                .params("mainSn", deviceSN)
                .tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // This progress dialog stays up through addBike. It is hidden on each failure path
                // here, or by addBike's onFinish.
                showProcessDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    String msg = jsonObject.getString("msg");
                    if (code == 0) {
                        //续保成功
                        addBike(msg);
                    } else {
                        hideProcessDialog();
                        toastWithIconfail(msg);
                    }
                } catch (Exception e) {
                    hideProcessDialog();
                    toastWithIconfail("解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                hideProcessDialog();
                // Hides the dialog first, since no follow-up request will close it.
                super.onError(response);
                toastError(response.getException());
            }
        });
    }


    //将车辆添加到当前登录账号
    private void addBike(String msg) {
        // Reset before the request, so it is true only after a bind has fully succeeded.
        Utils.isAddBike = false;
        // The request body comes from the bike record plus the current user id and the serial.
        PostRequest<String> post = OkGo.<String>post(S.host("https://newapi.bikeapp.example/app/equipment"))
                .headers("serial", S.serial)
                .params("userId", User.single.getId().intValue())
                .params("mainSn", deviceSN)
                .params("name", irBike.getName())
                .params("rearWheelPerimeter", irBike.getRear_wheel_perimeter())
                .params("type", irBike.getType())
                .params("brandId", 89)
                .params("model", irBike.getModel())
                .params("vin", irBike.getVin())
                .params("bleAddress", irBike.getR1_ble_address())
                .tag(this);
        post.execute(new StringCallback() {

            @Override
            public void onFinish() {
                super.onFinish();
                hideProcessDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    int code = jsonObject.getInt("code");
                    String resultMsg = jsonObject.getString("msg");
                    if (code == 0) {
                        // The new server record arrives under "obj"; its id becomes the bike's
                        // service id and the event id.
                        JSONObject obj = jsonObject.getJSONObject("obj");
                        int serviceId = obj.getInt("id");


                        //更新本地数据库
                        irBike.setCurrent_user_id(User.single.getId());
                        irBike.setService_id(serviceId);
                        // Saved only after the owner and service id are set, so the local record
                        // matches the server.
                        irBike.save();
                        SportUiMode.checkAddEFMode();

                        BikeEvent m = new BikeEvent();
                        // The event carries type 4 and the new service id for IrBus subscribers.
                        m.type = 4;
                        m.id = serviceId;
                        IrBus.getInstance().post(m);
                        setResult(RESULT_OK);
                        Utils.isAddBike = true;
                        bikeRepository = RalnenexApplication.getInstance().getBikeRepository();
                        if(bikeRepository!=null) {
                            // size minus 1 greater than 0 means the repository already holds two
                            // or more bikes. For example, 2 bikes gives 1 > 0 and the "two" event;
                            // 1 bike gives 0 and the "one" event.
                            if (bikeRepository.getBikes().size() - 1 > 0) {
                                UMengSetPoint("Um_Event_bind_two", "Binding_device_succeeded_two");
                            } else {
                                UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                            }
                        }else{
                            // With no repository, the bind is counted as the first bike.
                            UMengSetPoint("Um_Event_bind_one", "Binding_device_succeeded_one");
                        }
                        // Passes the msg from extendGuarantee, not this response's resultMsg.
                        showSuccessDialog(msg);
                    } else {
                        // A non-zero code here records the failed-bind event.
                        toastWithIconfail(resultMsg);
                        MobclickAgent.onEvent(BindCycleSNActivity.this, "Binding_device_failed_one");
                    }
                } catch (Exception e) {
                    // A parse error shows a toast but records no failed-bind event.
                    toastWithIconfail("解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A transport error also records the failed-bind event.
                MobclickAgent.onEvent(BindCycleSNActivity.this, "Binding_device_failed_one");
                toastError(response.getException());
            }
        });
    }

    /**
     * 友盟统计
     * 绑定结果
     *
     * @param event        event 事件id
     * @param outcomeValue value 属性值
     */
    void UMengSetPoint(String event, String outcomeValue) {

        // Sends the event with a single "outcome" attribute.
        Map<String, Object> map = new HashMap<>();
        map.put("outcome", outcomeValue);
        MobclickAgent.onEventObject(this, event, map);
    }
}
