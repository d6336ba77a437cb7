/*
 * Registration entry screen: it takes a phone number and, once the agreement box is ticked and
 * PhoneUtils.isMobileNO accepts the number, asks the server whether the number is registered and,
 * if not, requests an SMS. checkAndPostPhoneNum chains those two calls with flatMap. The send_sms
 * reply decides whether the next step is the image captcha (CodeImageActivity, given code_url and
 * validate_key) or direct SMS entry (CodeActivity), each started for result with is_register set
 * to 1. A successful result from either opens ReplenishActivity for the same phone and closes this
 * screen, while a keyboard-state listener scrolls the two scroll views as the keyboard opens or
 * closes.
 */
package cc.ralnenex.v3.module.register;

import cc.ralnenex.config.S;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4RegisterBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.dto.SendSmsResult;
import cc.ralnenex.v3.module.replenish.ReplenishActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RegisterV4Activity extends BaseActivity {
    /**
     * Generated binding for the layout; every view access in this class goes through it.
     */
    ActivityV4RegisterBinding binding;
    /**
     * Assigned by inject() through the activity component built from the application's component.
     */
    @Inject
    IrPassPortApi irPassPortApi;
    /**
     * Model bound into the layout as its register variable.
     */
    RegisterModel mainModeal;
    private Handler mHandler = new Handler();
    /**
     * Trimmed number from the last register tap; onActivityResult forwards it, so it must still
     * hold the submitted number when the code step returns.
     */
    private String phone = "";
    private final int SMS_REQUEST_CODE = 919;
    /**
     * Set once the keyboard-open scroll has run, so repeated open events do not scroll again until
     * a close resets it.
     */
    private boolean isin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_v4_register);
        // Injection runs right after the layout is bound and before the views are wired.
        inject();
        initNav(); // 设置顶部栏
        initView();
        KeyboardListen();
    }

    void inject() {
        DaggerActivityComponent
                .builder()
                .activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication) getApplication()).getAppComponent())
                .build().inject(this);
    }

    private void initNav() {
        // When opened with formLogin set, the left button shows a back arrow, otherwise a close
        // icon; both simply finish the screen.
        if (getIntent().getBooleanExtra("formLogin", false)) {
            binding.navMain.leftBtn.setImageResource(R.drawable.ic_v4_nav_back);
        } else {
            binding.navMain.leftBtn.setImageResource(R.drawable.ic_v4_nav_del);
        }
        binding.navMain.leftBtn.setOnClickListener(v -> finish());
        binding.navMain.title.setVisibility(View.GONE);
        binding.navMain.rightBtn.setVisibility(View.GONE);
    }

    private void initView() {
        mainModeal = new RegisterModel();
        binding.setRegister(mainModeal);

        // 分割线
        binding.etRegister.setline(binding.etLine, Color.parseColor("#b4b4b4"), Color.parseColor("#99" + "fabe00"), true);
        // 给隐私协议和平台协议设置下划线
        binding.tvAgreement1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvAgreement1.getPaint().setAntiAlias(true);
        binding.tvAgreement2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tvAgreement2.getPaint().setAntiAlias(true);

        // 是否勾选隐私协议设置
        if (!binding.cbRefiter.isChecked()) {
            binding.tvRegister.setEnabled(false);
            binding.tvRegister.setClickable(false);
            binding.tvRegister.setBackgroundResource(R.drawable.gray_register);
        }

        binding.cbRefiter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.tvRegister.setEnabled(true);
                    binding.tvRegister.setClickable(true);
                    binding.tvRegister.setBackgroundResource(R.drawable.login_register);
                } else {
                    binding.tvRegister.setEnabled(false);
                    binding.tvRegister.setClickable(false);
                    binding.tvRegister.setBackgroundResource(R.drawable.gray_register);
                }
            }
        });

        //获取注册验证码
        binding.tvRegister.setOnClickListener(v -> {
            // Empty input, a number rejected by PhoneUtils.isMobileNO, and an accepted number lead
            // to three outcomes, and only the last sends requests. phone is stored here before
            // validation, so onActivityResult later uses the value from this tap.
            phone = binding.etRegister.getText().toString().trim();
            if (phone.length() == 0) {
                ToastUtil.show(R.string.inputphone);
            } else if (PhoneUtils.isMobileNO(phone)) {
                Log.i("YGB", "ppp=" + phone);
                checkAndPostPhoneNum(phone);
            } else {
                ToastUtil.show(R.string.register_error_num);
            }
        });
        binding.tvLogin.setOnClickListener(v -> {
            IrBus.getInstance().post("GoLogin");
            finish();
        });

        binding.tvAgreement1.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", getString(R.string.qijiagreement));//title
            // Each agreement link opens WebActivity with a title and a URL passed through S.host.
            intent.putExtra("url", S.host("http://image.app.example/privacy_policy/app/user_agreement.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });

        binding.tvAgreement2.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", getString(R.string.privacyagreement));//title
            intent.putExtra("url", S.host("http://image.app.example/privacy_policy/app/privacy_policy.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    /**
     * Shows the progress bar, then runs checkRegistered on an io thread. The flatMap runs on the
     * main thread, where it may show a toast: a true success flag switches to the send_sms
     * request, while a false flag or a null object yields an empty stream, which completes without
     * onNext and so only hides the progress bar.
     */
    private void checkAndPostPhoneNum(String phoneNum) {
        binding.pbPost.setVisibility(View.VISIBLE);
        //首先检测当前手机号码是否已经注册
        checkRegistered(phoneNum).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JSONObject, Observable<SendSmsResult>>() {
                    @Override
                    public Observable<SendSmsResult> call(JSONObject object) {
                        if (object != null) {
                            if (object.getBoolean("success")) {
                                return postPhoneNum(phoneNum);
                            } else {
                                ToastUtil.show(R.string.phone_num_has_been_registered);
                            }
                        }
                        return Observable.empty();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendSmsResult>() {
                    @Override
                    public void onCompleted() {
                        binding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP errors carry a JSON body whose message is shown only when it has
                        // both keys and success is false; read or parse failures are logged and
                        // dropped. Any other error shows a generic connection-failure toast.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            String bodyResult = null;//收到的http响应错误信息
                            try {
                                bodyResult = body.string();
                                JSONObject resultJson = JSONObject.parseObject(bodyResult);
                                if (resultJson != null) {
                                    if (resultJson.containsKey("success") && resultJson.containsKey("message")) {
                                        if (!resultJson.getBoolean("success") && resultJson.containsKey("message")) {
                                            ToastUtil.show(resultJson.getString("message"));
                                        }
                                    }
                                }
                                Log.e("CZJ", "http出错:" + bodyResult);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                LogUtil.e(e, "RegisterV4Activity_postPhoneNum() bodyResult=" + bodyResult);
                            }
                        } else {
                            Log.e("CZJ", "其它错误" + e.getMessage());
                            ToastUtil.show("服务器连接失败，请检查网络");
                            LogUtil.e(e, "RegisterV4Activity_checkAndPostPhoneNum() error");
                        }
                        // The progress bar is hidden on both error paths.
                        binding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(SendSmsResult result) {
                        if (result != null && result.isSuccess()) {
                            SendSmsResult.DataBean data = result.getData();
                            String code_url = null;
                            String validate_key = null;
                            if (data != null) {
                                code_url = result.getData().getCode_url();
                                validate_key = result.getData().getValidate_key();
                            }

                            Log.e("CZJ", "code_url=" + code_url);
                            Log.e("CZJ", "validate_key=" + validate_key);

                            // A missing or empty code_url means no image check is required, so
                            // CodeActivity is opened directly; otherwise CodeImageActivity
                            // receives the image URL and key. Both use the same request code, so
                            // onActivityResult handles either.
                            if (code_url == null || code_url.equals("")) {
                                startActivityForResult(new Intent(RegisterV4Activity.this, CodeActivity.class).putExtra("phone", phoneNum).putExtra("is_register", 1), SMS_REQUEST_CODE);
                            } else {
                                startActivityForResult(new Intent(RegisterV4Activity.this, CodeImageActivity.class).putExtra("phone", phoneNum).putExtra("code_url", code_url).putExtra("validate_key", validate_key).putExtra("is_register",1), SMS_REQUEST_CODE);
                            }

                        } else {
                            ToastUtil.show("请求失败,请稍候重试!");
                        }
                        binding.pbPost.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * Returns the server's JSON for the number; the caller reads only its success flag, where true
     * lets registration continue and false is shown as already registered.
     */
    private Observable<JSONObject> checkRegistered(String phoneNum) {
        return RetrofitHttp.getRxJSON().getPhoneRegistered(phoneNum);
    }

    /**
     * Builds the send_sms request with only telephone, so the server's reply decides whether a
     * captcha is required. A fast repeat click returns an empty stream, which the subscriber sees
     * as plain completion. It is called inside the flatMap on the main thread, where it shows the
     * progress bar, and the request itself is subscribed on an io thread.
     */
    private Observable<SendSmsResult> postPhoneNum(String phone) {
        if (Utils.isFastDoubleClick()) return Observable.empty();
        LogUtil.i("手机绑定被点击>>>>>phone number=" + phone);
        Map<String, RequestBody> params = new HashMap<>();
        params.put("telephone", RequestBody.create(MediaType.parse("text/plain"), phone));
        Log.i("CZJ", "telephone=" + phone);
        binding.pbPost.setVisibility(View.VISIBLE);
        return RetrofitHttp.getRxPassport().send_sms(params).subscribeOn(Schedulers.io());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("CZJ", "RegisterV4Activity_onActivityResult()");
        Log.i("CZJ", "requestCode=" + requestCode + "; resultCode=" + resultCode);

        // A finished code step from either child screen moves on to ReplenishActivity with the
        // stored phone and closes registration.
        if (resultCode == RESULT_OK && requestCode == SMS_REQUEST_CODE) {
            //如果输入验证码完成，则进入补齐注册信息页面
            startActivity(new Intent(RegisterV4Activity.this, ReplenishActivity.class).putExtra("phone", phone));
            finish();
        }
    }

    private void KeyboardListen() {
        // Per the branch comments, state -3 is handled as the keyboard showing and -2 as it
        // hiding; other values are ignored.
        binding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            switch (state) {
                case -3://键盘弹起
                    // Scrolling waits 100 ms after the event; the content scroll goes to its
                    // bottom and the background scroll to its top, and isin stops repeated open
                    // events from scrolling again.
                    mHandler.postDelayed(() -> {
                        if (!isin) {
                            isin = true;
                            binding.scroll.fullScroll(View.FOCUS_DOWN);
                            binding.scrollBg.fullScroll(View.FOCUS_UP);
                        }
                    }, 100L);
                    break;
                case -2://键盘收回
                    // On close, isin is reset so the next open scrolls again, and the same scroll
                    // runs unconditionally.
                    mHandler.postDelayed(() -> {
                        isin = false;
                        binding.scroll.fullScroll(View.FOCUS_DOWN);
                        binding.scrollBg.fullScroll(View.FOCUS_UP);
                    }, 100L);
                    break;
            }
        });
    }
}
