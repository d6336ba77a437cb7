/*
 * Finishes a registration by collecting height, weight and birthday, then uploading them together
 * with the fields already in the Register passed in through the Intent. Height and weight come
 * from popup pickers, and the birthday comes from a date dialog. The next button checks the three
 * values in turn, copies them into the Register and calls goreplenish. goreplenish encrypts the
 * password, builds a multipart map, sends it on an IO thread and handles the reply on the main
 * thread. On success it stores the returned user data, moves guest data over, opens the main tab
 * screen and closes this one.
 */
package cc.ralnenex.v3.module.replenish;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4ReplenishhwbBinding;
import cc.ralnenex.utils.AESUtils;
import cc.ralnenex.utils.SelectPicPopupWindowV4;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.MainTabActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Register;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReplenishHWBActivity extends BaseActivity {
    /**
     * Filled by the members injector when onCreate calls inject.
     */
    @Inject
    IrPassPortApi irPassPortApi;
    ActivityV4ReplenishhwbBinding binding;

    private Handler mHandler = new Handler();

    /**
     * A new popup is created on every tap of its row, so only the latest selection counts. A null
     * reference means the row was never opened, which the next button treats as a missing value.
     */
    SelectPicPopupWindowV4 menuWindow_h;
    SelectPicPopupWindowV4 menuWindow_w;
    private String type;
    /**
     * Seeds the date dialog. It starts at the current date and afterwards holds the last picked
     * date, because the dialog listener writes into it.
     */
    private Calendar birthday = Calendar.getInstance();
    private Register register = new Register();

    /**
     * Stays null until a date is picked; the next button uses that null to detect a missing
     * birthday.
     */
    private String str_birthday;
    private ProgressDialog progressDialog;

    private int height;
    private int weight;
    /**
     * Lets the keyboard-shown branch scroll only once per show; the keyboard-hidden branch clears
     * it.
     */
    private boolean isin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_v4_replenishhwb);
        // Injection runs after the content view is set and before any view setup that might need
        // the injected API.
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication) getApplication()).getAppComponent())
                .build()
                .inject(this);
        // Replaces the empty default Register with the one carrying the fields entered on earlier
        // screens; every later setter writes into this object.
        register = (Register) getIntent().getSerializableExtra("register");

        initNav();
        initView();
        KeyboardListen();
    }

    private void initNav() {
        binding.navMain.leftBtn.setImageResource(R.drawable.ic_v4_nav_back);
        binding.navMain.leftBtn.setOnClickListener(v -> finish());
        binding.navMain.title.setText(R.string.replenish);
        binding.navMain.rightBtn.setVisibility(View.GONE);
    }

    private void initView() {
        binding.rlHeight.setOnClickListener(v -> {
            type = "height";
            menuWindow_h = new SelectPicPopupWindowV4(ReplenishHWBActivity.this, type, 300, 50, 0, "cm", binding.tvHeight);
            menuWindow_h.showAtLocation((View) findViewById(R.id.dialog_picker), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        binding.rlWeight.setOnClickListener(v -> {
            type = "weight";
            menuWindow_w = new SelectPicPopupWindowV4(ReplenishHWBActivity.this, type, 200, 20, 0, "kg", binding.tvWeight);
            menuWindow_w.showAtLocation((View) findViewById(R.id.dialog_picker), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        });

        binding.rlBirthday.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(ReplenishHWBActivity.this,
                    (view, year, monthOfYear, dayOfMonth) -> {
                        birthday.set(Calendar.YEAR, year);
                        birthday.set(Calendar.MONTH, monthOfYear);
                        birthday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // monthOfYear is zero-based and is stored unchanged in the Calendar, so
                        // the formatter shows the real month. For example, 1990, 4 and 9 become
                        // "1990-05-09" in the device time zone.
                        str_birthday = StringHelper.getFormatString("yyyy-MM-dd", TimeZone.getDefault(), birthday.getTime());
                        binding.tvBirthday.setText(str_birthday);
                        register.setBirthday(str_birthday);
                        // Relabels the next button once all three values are present: both popups
                        // exist and each holds a value above zero.
                        if(menuWindow_h !=null && menuWindow_w != null){
                            if(menuWindow_h.getVal_last() > 0 && menuWindow_w.getVal_last() > 0){
                                binding.tvNext.setText(R.string.register_over);
                            }
                        }

                    }, birthday.get(Calendar.YEAR), birthday.get(Calendar.MONTH), birthday.get(Calendar.DAY_OF_MONTH));
            DatePicker picker = datePickerDialog.getDatePicker();
            // Limits the selectable range to dates from the start of 1917 up to now.
            picker.setMinDate(Utils.getTimeStamp("1917-01-01 00:00:00"));
            picker.setMaxDate(new Date().getTime());
            datePickerDialog.show();
        });

        binding.tvNext.setOnClickListener(v -> {
            // A value of zero counts as not chosen, the same as a popup that was never opened.
            if (menuWindow_h == null || menuWindow_h.getVal_last() == 0) {
                ToastUtil.show(R.string.register_no_h);
                return;
            }
            // Each value is copied into the Register only after its own check passes, so an early
            // return leaves later fields unchanged.
            register.setUser_height(menuWindow_h.getVal_last());
            if (menuWindow_w == null || menuWindow_w.getVal_last() == 0) {
                ToastUtil.show(R.string.register_no_w);
                return;
            }
            register.setUser_weight(menuWindow_w.getVal_last());
            if (str_birthday == null) {
                ToastUtil.show(R.string.register_no_b);
                return;
            }
            register.setBirthday(str_birthday);
            goreplenish();
        });
    }

    private void goreplenish() {

        // Only the copy that is sent is encrypted; the Register still holds the plain password.
        String passworded = AESUtils.encrypt("PLACEHOLDER_KEY!", register.getPassword());
        progressDialog = ProgressDialog.show(ReplenishHWBActivity.this, null, "上传中,请稍候~~~", true, false);
        progressDialog.setCancelable(true);

        // Each field becomes a text/plain body under its part name. Numbers are turned into text
        // by appending an empty string.
        Map<String, RequestBody> paramsMap = new HashMap<>();
        RequestBody telephoneBody = RequestBody.create(MediaType.parse("text/plain"), register.getTelephone());
        RequestBody passwordBody = RequestBody.create(MediaType.parse("text/plain"), passworded);
        RequestBody nickBody = RequestBody.create(MediaType.parse("text/plain"), register.getName());
        RequestBody sexBody = RequestBody.create(MediaType.parse("text/plain"), register.getSex());
        RequestBody height = RequestBody.create(MediaType.parse("text/plain"), register.getUser_height() + "");
        RequestBody weight = RequestBody.create(MediaType.parse("text/plain"), register.getUser_weight() + "");
        RequestBody avatar_height = RequestBody.create(MediaType.parse("text/plain"), register.getAvatar_height() + "");
        RequestBody avatar_width = RequestBody.create(MediaType.parse("text/plain"), register.getAvatar_width() + "");
        RequestBody mimetype = RequestBody.create(MediaType.parse("text/plain"), "image/jpeg");
        RequestBody birthdayBody = RequestBody.create(MediaType.parse("text/plain"), register.getBirthday());

        paramsMap.put("telephone", telephoneBody);
        paramsMap.put("password", passwordBody);
        paramsMap.put("name", nickBody);
        paramsMap.put("sex", sexBody);
        paramsMap.put("user_height", height);
        paramsMap.put("user_weight", weight);
        paramsMap.put("birthday", birthdayBody);
        // The avatar image and its size and type parts are added only when the Register has an
        // avatar.
        if (register.getAvatar() != null) {
            RequestBody avatarBody = RequestBody.create(MediaType.parse("image/jpeg"), register.getAvatarBytes());
            // The key closes the part name and appends a file name, so the part header sent to the
            // server carries filename="avatar.jpeg".
            paramsMap.put("avatar\"; filename=\"avatar.jpeg", avatarBody);
            paramsMap.put("height", avatar_height);
            paramsMap.put("width", avatar_width);
            paramsMap.put("mimeType", mimetype);
        }

        // The request runs on the IO scheduler and results are observed on the main thread, so the
        // toasts, dialog and activity calls below run on the UI thread.
        RetrofitHttp.getRxJSON(S.connectTime, S.writeTime, S.readTime)
                .replenish(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // For HTTP errors the error body is read and logged; an IOException while
                        // reading is only printed. Every error path ends with the same toast and
                        // closes the dialog.
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            String error = null;
                            try {
                                error = responseBody.string();
                                Log.e("XXXX", "出错:" + error);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            Log.e("XXXX", "qita 错误");
                        }
                        ToastUtil.show("请求失败,请稍候重试!");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onNext(JSONObject s) {
                        if (s == null) {
                            ToastUtil.show("请求失败,请稍候重试!");
                            progressDialog.dismiss();
                            return;
                        } else {
                            // A reply without a true success flag gets the same failure toast as a
                            // null reply.
                            if (s.getBoolean("success")) {
                                //登录成功,存储用户信息
                                ToastUtil.show("注册成功!");
                                // Converts the fastjson object to an org.json object so its "data"
                                // member can be passed on. A JSONException is only printed, and
                                // the success flow continues.
                                String jsonString = s.toString();
                                try {
                                    S.initUserWithLoginResponseJsonData(new org.json.JSONObject(jsonString).getJSONObject("data"), ReplenishHWBActivity.this);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs after the user data is stored, then the main tab screen
                                // opens and this activity finishes.
                                GuestBiz.updateGuestDataToLoginUser();
                                GuestBiz.postNotification();
                                startActivity(new Intent(ReplenishHWBActivity.this, MainTabActivity.class));
                                ReplenishHWBActivity.this.finish();
                                progressDialog.dismiss();
                            } else {
                                ToastUtil.show("请求失败,请稍候重试!");
                                progressDialog.dismiss();
                            }
                        }
                    }
                });

    }

    /**
     * Scrolls the form to the bottom whenever the keyboard state changes. Both branches wait 100
     * ms before scrolling, and any state other than -3 or -2 is ignored.
     */
    private void KeyboardListen() {
        //监听  虚拟键盘的状态
        binding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            switch (state) {
                case -3:   // 软键盘显示
                    mHandler.postDelayed(() -> {
                        // Repeated shown events before a hidden event do not scroll again.
                        if (isin == false) {
                            isin = true;
                            binding.scrollBg.fullScroll(View.FOCUS_DOWN);    //滚动到底部
                        }
                    }, 100);
                    break;
                case -2:   // 软件盘关闭
                    mHandler.postDelayed(() -> {
                        // Clears the flag so the next shown event can scroll once more.
                        isin = false;
                        binding.scrollBg.fullScroll(View.FOCUS_DOWN);    //滚动到底部
                    }, 100);
                    break;
            }
        });
    }

}
