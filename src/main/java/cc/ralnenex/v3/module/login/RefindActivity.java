/*
 * Starts password recovery from a single input that may be a mobile number or an email address. An
 * email is posted to findPassword.shtml, and the screen closes once the server reports success. A
 * mobile number is first checked with getPhoneRegistered; then an SMS request goes out, and the
 * user is sent to CodeActivity or CodeImageActivity depending on whether the reply carries a
 * code_url. When that screen returns RESULT_OK under SMS_REQUEST_CODE, its validate_key and
 * validate_value are forwarded, together with the number kept in mContent, to
 * ReSetPasswordsActivity, and this screen finishes.
 */
package cc.ralnenex.v3.module.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4RefindBinding;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.dto.SendSmsResult;
import cc.ralnenex.v3.module.register.CodeActivity;
import cc.ralnenex.v3.module.register.CodeImageActivity;
import cc.ralnenex.v3.module.register.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class RefindActivity extends BaseActivity {
    private ActivityV4RefindBinding mBinding;
    /**
     * Trimmed input from the last sendRequest. onActivityResult forwards it as the phone extra,
     * and that is reached only on the mobile-number path.
     */
    private String mContent;
    /**
     * Request code shared by both code screens, so either result lands in the same
     * onActivityResult branch.
     */
    private static final int SMS_REQUEST_CODE = 0x397;
    private Handler mHandler = new Handler();
    /**
     * Set after the first delayed scroll for keyboard state -3 and cleared by state -2, which
     * limits -3 to one scroll between -2 states.
     */
    private boolean mIsin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_v4_refind);
        initNav();
        initView();
        keyboardListen();
    }

    private void initNav() {
        mBinding.navMain.leftBtn.setImageResource(R.drawable.ic_v4_nav_back);
        mBinding.navMain.leftBtn.setOnClickListener(view -> finish());
        mBinding.navMain.title.setText(R.string.refindpassword);
        mBinding.navMain.rightBtn.setVisibility(View.GONE);
    }


    private void initView() {
        mBinding.etRefindid2.setVisibility(View.GONE);
        mBinding.etRefindid.setVisibility(View.VISIBLE);
        mBinding.etRefindid.setline(mBinding.etLine, Color.parseColor("#b4b4b4"), Color.parseColor("#99fabe00"), true);

        mBinding.tvNext.setOnClickListener(view -> {
            // A repeated tap caught by Utils.isFastDoubleClick() shows the retry hint and sends
            // nothing. Otherwise the progress bar is shown before the request starts.
            if (Utils.isFastDoubleClick()) {
                ToastUtil.show(R.string.email_sended_retry);
                return;
            }
            mBinding.pbPost.setVisibility(View.VISIBLE);
            sendRequest();
        });
    }

    private void sendRequest() {
        mContent = mBinding.etRefindid.getText().toString().trim();
        // Input matching neither the mobile pattern nor the email pattern is rejected, and the
        // progress bar is hidden again.
        if (!PhoneUtils.isMobileNO(mContent) && !PhoneUtils.isEmail(mContent)) {
            ToastUtil.show(R.string.FindPasswordActivity_4);
            mBinding.pbPost.setVisibility(View.GONE);
            return;
        }
        // The mobile check runs first, so input accepted by both patterns takes the SMS path.
        if (PhoneUtils.isMobileNO(mContent)) {
            checkAndPostPhoneNum(mContent);
        } else {
            // Email path: posts the address as useremail. The progress bar is hidden as soon as
            // any JSON reply arrives.
            HTTPUtils.httpPost("services/mobile/user/findPassword.shtml",
                    new ResultJSONListener() {

                        @Override
                        public void getJSON(JSONObject json) {
                            mBinding.pbPost.setVisibility(View.GONE);
                            try {
                                // On success the user is told to check the mailbox and the screen
                                // closes. On failure the server's message is shown if present,
                                // else the FindPasswordActivity_6 string.
                                if (json.getBoolean("success")) {
                                    ToastUtil.show(R.string.Has_to_send_password_information_to_your_mailbox_please_check);
                                    finish();
                                } else {// 等于false，发送邮件失败
                                    ToastUtil.show(json.has("message") ? json.getString("message") : RalnenexApplication.getAppContext().getResources()
                                            .getString(R.string.FindPasswordActivity_6));
                                }
                            } catch (JSONException e) {
                                // A reply missing the success key lands here and is only printed;
                                // the progress bar is already hidden by then.
                                e.printStackTrace();
                            }
                        }
                    }, new BasicNameValuePair("useremail", mContent));

        }


    }

    private void checkAndPostPhoneNum(String phoneNum) {
        // The registration check runs on IO and its result is observed on the main thread, so the
        // flatMap body below runs on the UI thread and can show toasts and touch pbPost. The SMS
        // request it returns is subscribed on IO again.
        RetrofitHttp.getRxJSON().getPhoneRegistered(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<com.alibaba.fastjson.JSONObject, Observable<SendSmsResult>>() {
                    @Override
                    public Observable<SendSmsResult> call(com.alibaba.fastjson.JSONObject o) {
                        // A null reply or a success value of true is treated as an unregistered
                        // number: the not-registered toast is shown and null is returned instead
                        // of an SMS request.
                        if (o == null || o.getBoolean("success")) {
                            ToastUtil.show(R.string.phone_num_has_no_registered);
                            return null;
                        }
                        mBinding.pbPost.setVisibility(View.VISIBLE);
                        LogUtil.i("手机绑定被点击>>>>>" + "phone number=" + phoneNum);

                        // The SMS request carries only the number, as a text/plain telephone part.
                        Map<String, RequestBody> map = new HashMap<>();
                        RequestBody telephone = RequestBody.create(MediaType.parse("text/plain"), phoneNum);
                        map.put("telephone", telephone);

                        return RetrofitHttp.getRxPassport().send_sms(map).subscribeOn(Schedulers.io());

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendSmsResult>() {
                    @Override
                    public void onCompleted() {
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // HTTP errors: the error body is parsed with fastjson. A body with success
                        // false and a message shows that message. A null parse result, or a body
                        // without a message, falls back to ThrowableUtil's text. A body with a
                        // message but success true, or with no success key, shows no toast. A
                        // failure while reading or parsing is only logged.
                        if (e instanceof HttpException) {
                            String bodyResult = null;
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                bodyResult = body.string();
                                com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(bodyResult);
                                if (jsonObject != null) {
                                    if (jsonObject.containsKey("success") && jsonObject.containsKey("message")) {
                                        if (!jsonObject.getBoolean("success")) {
                                            if (jsonObject.containsKey("message")) {
                                                ToastUtil.show(jsonObject.getString("message"));
                                            }
                                        }
                                    }
                                }


                                Log.e("CZJ", "http出错:" + bodyResult);
                                if (jsonObject == null || !jsonObject.containsKey("message")) {
                                    ToastUtil.show(ThrowableUtil.parseThrowableMessage(e));
                                }
                            } catch (Exception e1) {
                                e1.printStackTrace();
                                LogUtil.e(e, "RegisterV4Activity_postPhoneNum() bodyResult=" + bodyResult);
                            }
                        } else {
                            // Any other error shows the text that ThrowableUtil derives from the
                            // throwable.
                            Log.e("CZJ", "其它错误" + e.getMessage());
                            LogUtil.e(e, "RegisterV4Activity_checkAndPostPhoneNum() error");
                            ToastUtil.show(ThrowableUtil.parseThrowableMessage(e));
                        }
                        // The progress bar is hidden on every HTTP or other error, including after
                        // the catch above.
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(SendSmsResult result) {
                        if (result != null && result.isSuccess()) {
                            // code_url and validate_key stay null when the result has no data,
                            // which leads to the plain CodeActivity.
                            String code_url = null;
                            String validate_key = null;
                            if (result.getData() != null) {
                                code_url = result.getData().getCode_url();
                                validate_key = result.getData().getValidate_key();
                            }
                            Log.e("CZJ", "code_url=" + code_url);
                            Log.e("CZJ", "validate_key=" + validate_key);
                            // A null or empty code_url opens CodeActivity with just the phone. Any
                            // non-empty code_url opens CodeImageActivity with code_url and
                            // validate_key as well.
                            if (code_url == null || code_url.equals("")) {
                                startActivityForResult(new Intent(RefindActivity.this, CodeActivity.class)
                                        .putExtra("phone", phoneNum), SMS_REQUEST_CODE);
                            } else {
                                startActivityForResult(new Intent(RefindActivity.this, CodeImageActivity.class)
                                        .putExtra("phone", phoneNum)
                                        .putExtra("code_url", code_url)
                                        .putExtra("validate_key", validate_key), SMS_REQUEST_CODE);
                            }
                        } else {
                            ToastUtil.show("请求失败,请稍候重试!");
                        }
                        // Hidden after both the success and the failure outcome of the SMS
                        // request.
                        mBinding.pbPost.setVisibility(View.GONE);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 请求码，返回码，返回的意图
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CZJ", "RegisterV4Activity_onActivityResult()");
        Log.i("CZJ", "requestCode=" + requestCode + "; resultCode=" + resultCode);
        // A code screen that does not return RESULT_OK leaves this screen as it is.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case SMS_REQUEST_CODE:
                // The returned extras supply validate_key and validate_value. These go to
                // ReSetPasswordsActivity with the number in mContent, and finish() removes this
                // screen from the back stack.
                Bundle b = data.getExtras();
                String validate_key = b.getString("validate_key");
                String validate_value = b.getString("validate_value");
                Intent intent = new Intent(this, ReSetPasswordsActivity.class);
                intent.putExtra("phone", mContent);
                intent.putExtra("validate_key", validate_key);
                intent.putExtra("validate_value", validate_value);
                startActivity(intent);
                finish();
                break;
        }
    }

    private void keyboardListen() {
        mBinding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            switch (state) {
                case -2:
                    // State -2: after 100 ms this clears mIsin and scrolls the form to the bottom.
                    mHandler.postDelayed(() -> {
                        mIsin = false;
                        mBinding.scrollBg.fullScroll(ScrollView.FOCUS_DOWN);
                    }, 100);

                    break;

                case -3:
                    // State -3: after 100 ms this scrolls to the bottom only if mIsin is false,
                    // then sets mIsin so later -3 states skip the scroll until a -2 state.
                    mHandler.postDelayed(() -> {
                        if (mIsin == false) {
                            mIsin = true;
                            mBinding.scrollBg.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    }, 100);
                    break;
            }
        });
    }
}
