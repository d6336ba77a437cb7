/*
 * Lets the signed-in user attach a phone number to their account. A tap on the send button checks
 * the typed number's format and then asks the server whether it is already registered. An SMS code
 * is requested only when that reply's "success" is true, and the SMS reply decides whether a plain
 * code screen or a picture-code screen is opened for a result. When that screen returns OK with
 * the phone and a validation key and value, the bind request is sent with the current user's id.
 * On success the in-memory user gets the telephone, the success screen opens with the extras this
 * activity received, and this one finishes; both requests share the pbPost progress bar.
 */
package cc.ralnenex.v3.module.register;

import cc.ralnenex.config.S;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4BindphoneBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.activity.personal.BindedphoneSuccessActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.dto.SendSmsResult;
import cc.ralnenex.v3.model.dto.ValidResult;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BindPhoneV4Activity extends BaseActivity {

    private ActivityV4BindphoneBinding mBinding;
    private RegisterModel mMainModeal;
    /**
     * Posts the delayed scrolls in keyboardListen; each posted runnable changes mIsin and the
     * scroll view, so both run on this handler's thread.
     */
    private Handler mHandler = new Handler();
    /**
     * One request code serves both CodeActivity and CodeImageActivity, so onActivityResult handles
     * either screen's result through a single case.
     */
    private static final int SMS_REQUEST_CODE = 919;
    /**
     * Set to the trimmed field text on each tap of the send button; bindingPhone works with its
     * own parameter of the same name, not with this field.
     */
    private String mPhone = "";
    /**
     * True after a keyboard-shown event has scrolled, so repeated shown events scroll only once
     * until a hidden event clears it.
     */
    private boolean mIsin = false;
    /**
     * This and the next two fields are read from the launching intent in onCreate and handed
     * unchanged to BindedphoneSuccessActivity after a successful bind.
     */
    private boolean cycleBindPhone;
    private DbBike irBike;
    private String mDeviceSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to false when the launching intent lacks the extra.
        cycleBindPhone = getIntent().getBooleanExtra("cycle_bind_phone",false);
        irBike = getIntent().getParcelableExtra("bike");
        mDeviceSn = getIntent().getStringExtra("device_sn");
        // The binding must exist before initNav, initView and keyboardListen, since all of them
        // dereference mBinding.
        mBinding = DataBindingUtil.setContentView(BindPhoneV4Activity.this, R.layout.activity_v4_bindphone);
        inject();
        initNav();
        initView();
        keyboardListen();
    }

    private void inject() {
        // Builds the injector from the application's component, so the application object must be
        // a RalnenexApplication or the cast fails.
        DaggerActivityComponent.builder().activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication) getApplication()).getAppComponent()).build().inject(this);
    }

    private void initNav() {
        mBinding.navMain.leftBtn.setOnClickListener(v -> finish());
        mBinding.navMain.title.setText("");
        mBinding.navMain.rightBtn.setVisibility(View.GONE);
    }

    private void initView() {
        mMainModeal = new RegisterModel();
        mBinding.setRegister(mMainModeal);
        mBinding.etRegister.setline(mBinding.etLine, Color.parseColor("#b4b4b4"), Color.parseColor("#99fabe00"), true);
        mBinding.tvRegister.setText(R.string.getcode);
        mBinding.tvRegister.setOnClickListener(v -> {
            //点击获取验证码
            //先验证手机格式是否正确
            mPhone = mBinding.etRegister.getText().toString().trim();
            // Only a number accepted by PhoneUtils.isMobileNO starts any network call; anything
            // else just shows the error toast.
            if (PhoneUtils.isMobileNO(mPhone)) {
                checkAndPostPhoneNum(mPhone);
            } else {
                ToastUtil.show(R.string.register_error_num);
            }
        });
        mBinding.tvAgreement1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mBinding.tvAgreement1.getPaint().setAntiAlias(true);
        mBinding.tvAgreement2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        mBinding.tvAgreement2.getPaint().setAntiAlias(true);
        // Enabled state, clickability and background change together, so the send button both
        // looks and acts disabled while the agreement box is unticked.
        mBinding.cbRefiter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mBinding.tvRegister.setEnabled(true);
                    mBinding.tvRegister.setClickable(true);
                    mBinding.tvRegister.setBackgroundResource(R.drawable.login_register);
                } else {
                    mBinding.tvRegister.setEnabled(false);
                    mBinding.tvRegister.setClickable(false);
                    mBinding.tvRegister.setBackgroundResource(R.drawable.gray_register);
                }
            }
        });
        // Both agreement links open WebActivity with a title and a URL built by S.host, adding
        // FLAG_ACTIVITY_NEW_TASK to the intent.
        mBinding.tvAgreement1.setOnClickListener(v -> {
            Intent intent = new Intent(BindPhoneV4Activity.this, WebActivity.class);
            intent.putExtra("title", getString(R.string.qijiagreement));
            intent.putExtra("url", S.host("http://image.ralnenex.cc/privacy_policy/app/%E9%AA%91%E8%AE%B0%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        mBinding.tvAgreement2.setOnClickListener(v -> {
            Intent intent = new Intent(BindPhoneV4Activity.this, WebActivity.class);
            intent.putExtra("title", getString(R.string.privacyagreement));
            intent.putExtra("url", S.host("http://image.ralnenex.cc/privacy_policy/app/%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
    }

    /**
     * 检测是否已经注册
     */
    private void checkAndPostPhoneNum(final String phoneNum) {
        //检测是否已经注册
        checkRegistered(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<JSONObject, Observable<SendSmsResult>>() {
                    // Runs on the main thread because of the observeOn just before it, which lets
                    // it show a toast. A false "success" means the number is taken. A null body or
                    // a taken number yields an empty stream, so onNext never fires and onCompleted
                    // hides the progress bar.
                    @Override
                    public Observable<SendSmsResult> call(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            boolean isSuc = jsonObject.getBoolean("success");
                            if (isSuc) {
                                return postPhoneNum(phoneNum);
                            } else {
                                ToastUtil.show(R.string.phone_num_has_been_registered);
                                return Observable.empty();
                            }
                        } else {
                            return Observable.empty();
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendSmsResult>() {
                    // Hiding the bar here covers the empty-stream paths; onNext and onError hide
                    // it themselves because onError ends the stream without onCompleted.
                    @Override
                    public void onCompleted() {
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For HTTP errors the error body is read and parsed as JSON, and the
                        // server's "message" is toasted only when "success" is false. A read or
                        // parse failure is only logged, and non-HTTP errors are logged with no
                        // toast.
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            String bodyResult = null;
                            try {
                                bodyResult = responseBody.string();
                                JSONObject jsonObject = JSONObject.parseObject(bodyResult);
                                if (jsonObject != null) {
                                    if (jsonObject.containsKey("success") && jsonObject.containsKey("message")) {
                                        if (jsonObject.getBoolean("success") == false) {
                                            if (jsonObject.containsKey("message")) {
                                                ToastUtil.show(jsonObject.getString("message"));
                                            }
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
                            LogUtil.e(e, "RegisterV4Activity_checkAndPostPhoneNum() error");
                        }
                        // Runs on every error path, so a failed request never leaves the progress
                        // bar showing.
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(SendSmsResult appRet) {
                        // Example: a successful reply with code_url null or "" opens CodeActivity
                        // with only the phone; a reply with a non-empty code_url opens
                        // CodeImageActivity with the phone, code_url and validate_key. A null data
                        // object counts as an empty code_url.
                        if (appRet != null && appRet.isSuccess()) {
                            SendSmsResult.DataBean data = appRet.getData();
                            String code_url = null;
                            String validate_key = null;
                            if (data != null) {
                                code_url = appRet.getData().getCode_url();
                                validate_key = appRet.getData().getValidate_key();
                            }
                            Log.e("CZJ", "code_url=" + code_url);
                            // Logs only whether a key arrived, masking its value.
                            Log.e("CZJ", "validate_key=" + (validate_key != null ? "***" : null));
                            if (code_url == null || code_url.equals("")) {
                                startActivityForResult(new Intent(BindPhoneV4Activity.this, CodeActivity.class).putExtra("phone", phoneNum), SMS_REQUEST_CODE);
                            } else {
                                startActivityForResult(new Intent(BindPhoneV4Activity.this, CodeImageActivity.class)
                                        .putExtra("phone", phoneNum)
                                        .putExtra("code_url", code_url)
                                        .putExtra("validate_key", validate_key), SMS_REQUEST_CODE);
                            }
                        } else {
                            // A null result or a false success flag gets a generic retry toast,
                            // and no code screen opens.
                            ToastUtil.show("请求失败,请稍候重试!");
                        }
                        mBinding.pbPost.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * @param phoneNum 检测是否已经注册
     */
    private Observable<JSONObject> checkRegistered(final String phoneNum) {
        return RetrofitHttp.getRxJSON().getPhoneRegistered(phoneNum);
    }

    /**
     * 获取验证码
     *
     * @param phoneNum
     */
    private Observable<SendSmsResult> postPhoneNum(String phoneNum) {
        // When Utils.isFastDoubleClick reports true, an empty stream is returned, so no SMS is
        // sent and the outer chain simply completes.
        if (Utils.isFastDoubleClick()) {
            return Observable.empty();
        }
        LogUtil.i("手机绑定被点击>>>>>" + "phone number=" + phoneNum);
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("telephone", RequestBody.create(MediaType.parse("text/plain"), phoneNum));
        Log.i("CZJ", "telephone=" + phoneNum);
        // The bar is shown here rather than at the registration check, so it appears only when an
        // SMS request actually goes out. This runs inside the flatMap on the main thread, so
        // touching the view is allowed.
        mBinding.pbPost.setVisibility(View.VISIBLE);
        // Sends the number as a text/plain part named "telephone". subscribeOn(io) keeps the
        // request off the main thread, and the caller's later observeOn brings the result back.
        return RetrofitHttp.getRxPassport().send_sms(maps)
                .subscribeOn(Schedulers.io());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CZJ", "RegisterV4Activity_onActivityResult()");
        Log.i("CZJ", "requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Binding starts only for RESULT_OK on SMS_REQUEST_CODE with non-null data; a cancelled
        // code screen leaves this screen unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SMS_REQUEST_CODE:
                    if (data != null) {
                        Log.i("popo", data.getStringExtra("phone"));
                        // The user id comes from the application's current user, while the phone,
                        // key and value come from the code screen's result extras.
                        bindingPhone(((RalnenexApplication)getApplicationContext()).getUser_2().getId(), data.getStringExtra("phone"), data.getStringExtra("validate_key"), data.getStringExtra("validate_value"));
                    }
                    break;
            }
        }
    }

    private void bindingPhone(int mUserId, String mPhone, String mKey, String mValue) {
        // A rapid repeat call shows a toast and returns before showing progress or sending
        // anything.
        if (Utils.isFastDoubleClick()) {
            ToastUtil.show(R.string.email_sended_retry);
            return;
        }
        mBinding.pbPost.setVisibility(View.VISIBLE);
        // Each field goes as a text/plain part; the id is turned into a string by concatenation,
        // so 42 becomes "42".
        Map<String, RequestBody> maps = new HashMap<>();
        maps.put("user_id", RequestBody.create(MediaType.parse("text/plain"), mUserId + ""));
        maps.put("telephone", RequestBody.create(MediaType.parse("text/plain"), mPhone));
        maps.put("validate_key", RequestBody.create(MediaType.parse("text/plain"), mKey));
        maps.put("validate_value", RequestBody.create(MediaType.parse("text/plain"), mValue));
        RetrofitHttp.getRxPassport().bindingPhone(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ValidResult>() {
                    @Override
                    public void onCompleted() {
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same handling as in checkAndPostPhoneNum, except that non-HTTP errors
                        // also toast the exception's message.
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            String bodyResult = null;
                            try {
                                bodyResult = responseBody.string();
                                JSONObject jsonObject = JSONObject.parseObject(bodyResult);
                                if (jsonObject != null) {
                                    if (jsonObject.containsKey("success") && jsonObject.containsKey("message")) {
                                        if (jsonObject.getBoolean("success") == false) {
                                            if (jsonObject.containsKey("message")) {
                                                ToastUtil.show(jsonObject.getString("message"));
                                            }
                                        }
                                    }
                                }
                                Log.e("CZJ", "http出错:" + bodyResult);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                LogUtil.e(e, "BindPhoneV4Activity() bodyResult=" + bodyResult);
                            }
                        } else {
                            Log.e("CZJ", "其它错误" + e.getMessage());
                            LogUtil.e(e, "BindPhoneV4Activity() error");
                            ToastUtil.show(e.getMessage());
                        }
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(ValidResult appRet) {
                        // On success the telephone is stored on the in-memory user from the result
                        // phone, while the success screen receives the edit text's current
                        // contents as "phone". finish() then removes this screen so back does not
                        // return to it.
                        if (appRet != null && appRet.isSuccess()) {
                            //绑定成功处理
                            ((RalnenexApplication)getApplicationContext()).getUser_2().setTelephone(mPhone);
                            startActivity(new Intent(BindPhoneV4Activity.this,
                                    BindedphoneSuccessActivity.class)
                                    .putExtra("phone", mBinding.etRegister.getText().toString().trim())
                                    .putExtra("cycle_bind_phone",cycleBindPhone)
                                    .putExtra("bike",irBike)
                                    .putExtra("device_sn",mDeviceSn));
                            finish();
                        } else {
                            ToastUtil.show("请求失败,请稍候重试!");
                        }
                        mBinding.pbPost.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 监听键盘弹起动作
     */
    private void keyboardListen() {
        // States other than -3 and -2 are ignored. Both handled states wait 100 ms and then scroll
        // to the bottom. The shown case scrolls only when mIsin is false and then sets it; the
        // hidden case always scrolls and clears mIsin.
        mBinding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            switch (state) {
                case -3: // 键盘弹起
                    mHandler.postDelayed(() -> {
                        if (!mIsin) {
                            mIsin = true;
                            mBinding.scroll.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100);
                    break;
                case -2: // 键盘收起
                    mHandler.postDelayed(() -> {
                        mIsin = false;
                        mBinding.scroll.fullScroll(View.FOCUS_DOWN);
                    }, 100);
                    break;
            }
        });
    }
}
