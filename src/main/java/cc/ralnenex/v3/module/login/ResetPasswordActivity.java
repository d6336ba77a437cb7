/*
 * Lets the user recover the password of the account saved in shared preferences, shown read-only,
 * by email or by SMS code. The Next button shows the pbPost progress bar and runs sendRequest,
 * which validates the text as a phone number or email. An email is posted to the findPassword
 * endpoint and the screen closes on success. A phone number goes through checkAndPostPhoneNum,
 * which asks whether it is registered, requests an SMS, then opens a code screen for a result.
 * onActivityResult forwards the returned validate key and value, with the phone, to
 * ReSetPasswordsActivity and closes this screen.
 */
package cc.ralnenex.v3.module.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.config.Constants;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4RefindBinding;
import cc.ralnenex.util.SPHelper;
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

public class ResetPasswordActivity extends BaseActivity {
    /**
     * Request code used when opening either code screen; onActivityResult acts only on results
     * that carry it.
     */
    private static final int SMS_REQUEST_CODE = 919;
    private ActivityV4RefindBinding mBinding;
    /**
     * Trimmed account text captured by sendRequest and later passed as the phone extra in
     * onActivityResult, so a result is only meaningful after sendRequest has run.
     */
    private String mContent;
    private Handler mHandler = new Handler();
    /**
     * True once a keyboard-shown event has scrolled the form; it stops repeated show events from
     * scrolling again until a hide event resets it.
     */
    private boolean mIsin = false;
    private String acount ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every other setup step reads views from mBinding, so the layout must be inflated first.
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_v4_refind);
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
        // The account comes only from stored preferences, and the field is disabled below, so the
        // user cannot type a different one.
        acount = SPHelper.getString(this, Constants.ACOUNT,null);
        mBinding.etRefindid.setVisibility(View.GONE);
        mBinding.etRefindid2.setVisibility(View.VISIBLE);
        mBinding.etRefindid2.setText(acount);
        mBinding.etRefindid2.setEnabled(false);

        mBinding.tvNext.setOnClickListener(view -> {
            // A second tap in quick succession shows a retry toast and sends nothing, which keeps
            // duplicate reset emails or SMS requests from being sent.
            if(Utils.isFastDoubleClick()){
                ToastUtil.show(R.string.email_sended_retry);
                return;
            }
            mBinding.pbPost.setVisibility(View.VISIBLE);
            sendRequest();
        });
    }

    private void sendRequest() {
        //识别是手机还是邮箱
        mContent = mBinding.etRefindid2.getText().toString().trim();

        // Text that is neither a phone number nor an email shows an error and hides the progress
        // bar that the click handler made visible.
        if (!PhoneUtils.isMobileNO(mContent) && !PhoneUtils.isEmail(mContent)) {
            ToastUtil.show(R.string.FindPasswordActivity_4);
            mBinding.pbPost.setVisibility(View.GONE);
            return;
        }

        if (PhoneUtils.isMobileNO(mContent)) {
            checkAndPostPhoneNum(mContent);
        }else{
            //邮箱找回密码
            HTTPUtils.httpPost("services/mobile/user/findPassword.shtml", new ResultJSONListener() {
                        @Override
                        public void getJSON(final JSONObject jo) {
                            // The progress bar is hidden before parsing, so it also goes away when
                            // the JSON is malformed and the catch only prints the stack trace.
                            mBinding.pbPost.setVisibility(View.GONE);
                            try {
                                if (jo.getBoolean("success")) {
                                    ToastUtil.show(R.string.Has_to_send_password_information_to_your_mailbox_please_check);
                                    finish();
                                } else {
                                    // The generic failure text is used only when the server reply
                                    // has no "message" field; otherwise the server's message
                                    // replaces it.
                                    String message = RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_6);
                                    if (jo.has("message"))
                                        message = jo.getString("message");
                                    ToastUtil.show(message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new BasicNameValuePair("useremail", mContent)
            );
        }
    }

    /**
     * Chains two requests with flatMap: the registration check runs on the io scheduler, and its
     * result decides whether the SMS request is made at all.
     */
    private void checkAndPostPhoneNum(String phoneNum ) {
        //先检查手机号码是否已经注册，未注册则提示，已注册则发送短信
        RetrofitHttp.getRxJSON().getPhoneRegistered(phoneNum).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                flatMap(new Func1<com.alibaba.fastjson.JSONObject, Observable<SendSmsResult>>() {
                    @Override
                    public Observable<SendSmsResult> call(com.alibaba.fastjson.JSONObject jsonObject) {
                        //使用flatMap，避免嵌套(or 套路)

                        //如果未注册，true
                        if (jsonObject != null && !jsonObject.getBoolean("success")) {
                            // A false success flag from the registration check is taken as
                            // "registered", so only then is an SMS sent; a true flag or a null
                            // reply shows the not-registered toast instead.
                            mBinding.pbPost.setVisibility(View.VISIBLE);
                            //发短信
                            LogUtil.i("手机绑定被点击>>>>>phone number=" + phoneNum);
                            // The phone number is sent as a plain-text multipart part under the
                            // "telephone" key.
                            Map<String, RequestBody> parmas = new HashMap<>();
                            parmas.put("telephone", RequestBody.create(MediaType.parse("text/plain"), phoneNum));
                            return RetrofitHttp.getRxPassport().send_sms(parmas).subscribeOn(Schedulers.io());
                        }else {
                            ToastUtil.show(R.string.phone_num_has_no_registered);
                            return null;
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<SendSmsResult>() {
                    @Override
                    public void onCompleted() {
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only HTTP errors carry a server body: its message is shown only when the
                        // body has success false and a message, and the raw body is logged either
                        // way.
                        if (e instanceof HttpException) {
                            String bodyResult = null;
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                bodyResult = body.string();
                                com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject.parseObject(bodyResult);
                                if(jsonObj != null){
                                    if(jsonObj.containsKey("success") && jsonObj.containsKey("message")
                                            && !jsonObj.getBoolean("success") && jsonObj.containsKey("message")){
                                        ToastUtil.show(jsonObj.getString("message"));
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
                            // Non-HTTP failures, such as network errors, get a toast text built by
                            // ThrowableUtil.
                            ToastUtil.show(ThrowableUtil.parseThrowableMessage(e));
                        }
                        // Each error path ends here, so the progress bar is always hidden after a
                        // failure.
                        mBinding.pbPost.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(SendSmsResult mSendSmsResult) {
                        // A reply missing its data block leaves code_url and validate_key null,
                        // which leads to the plain code screen.
                        if (mSendSmsResult != null && mSendSmsResult.isSuccess()) {
                            SendSmsResult.DataBean data = mSendSmsResult.getData();
                            String code_url = null;
                            String validate_key = null;
                            if (data != null) {
                                 code_url = mSendSmsResult.getData().getCode_url();
                                 validate_key = mSendSmsResult.getData().getValidate_key();
                            }
                            Log.e("CZJ", "code_url=" + code_url);
                            Log.e("CZJ", "validate_key=" + validate_key);
                            // A null or empty code_url opens CodeActivity with only the phone; any
                            // other value opens CodeImageActivity with code_url and validate_key
                            // as well.
                            if (code_url == null || code_url.equals("")) {
                                //页面跳转
                                startActivityForResult(new Intent(ResetPasswordActivity.this, CodeActivity.class)
                                        .putExtra("phone", phoneNum), SMS_REQUEST_CODE);
                            } else {
                                startActivityForResult(new Intent(ResetPasswordActivity.this, CodeImageActivity.class)
                                        .putExtra("phone", phoneNum)
                                        .putExtra("code_url", code_url)
                                        .putExtra("validate_key", validate_key), SMS_REQUEST_CODE);
                            }
                        }else {
                            // A null or unsuccessful SMS result shows a generic retry toast and
                            // opens no screen.
                            ToastUtil.show("请求失败,请稍候重试!");
                        }
                        mBinding.pbPost.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("CZJ", "RegisterV4Activity_onActivityResult()");
        Log.i("CZJ", "requestCode=" + requestCode + "; resultCode=" + resultCode);
        // Results that are not RESULT_OK, such as the user backing out, leave this screen open so
        // the user can try again.
        if (resultCode == Activity.RESULT_OK && requestCode == SMS_REQUEST_CODE) {
            Bundle ext = data.getExtras();
            String validate_key = ext.getString("validate_key");
            String validate_value = ext.getString("validate_value");
            Intent intent = new Intent(ResetPasswordActivity.this, ReSetPasswordsActivity.class);
            // The phone extra is mContent from sendRequest, not the number captured by the SMS
            // chain; both come from the same read-only field.
            intent.putExtra("phone", mContent);
            intent.putExtra("validate_key", validate_key);
            intent.putExtra("validate_value", validate_value);
            startActivity(intent);
            finish();
        }
    }
    /**
     * 监听键盘显示/隐藏，滚动到底部
     */
    private void keyboardListen() {
        // Both keyboard events scroll to the bottom after a short delay on mHandler, so the scroll
        // runs after the layout has settled.
        mBinding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            switch (state) {
                case -3: // 键盘显示
                    mHandler.postDelayed(() -> {
                        if (!mIsin) {
                            mIsin = true;
                            mBinding.scrollBg.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100);
                    break;
                case -2: // 键盘隐藏
                    // A hide event clears mIsin, so the next show event scrolls again.
                    mHandler.postDelayed(() -> {
                        mIsin = false;
                        mBinding.scrollBg.fullScroll(View.FOCUS_DOWN);
                    }, 100);
                    break;
            }
        });
    }
}
