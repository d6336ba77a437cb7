/*
 * Lets the user set a new password after phone verification. The phone number and the validate_key
 * and validate_value pair arrive as intent extras, and tapping next sends them with the
 * AES-encrypted password to the passport password_reset call. initView wires the password field,
 * its show/hide toggle and the next button. resetpasswords builds the part map and subscribes, and
 * it closes the screen only on a successful result. keyboardListen reacts to keyboard state
 * changes from the content layout by scrolling the form to the bottom and toggling view0, and it
 * uses mIsin so that repeated -3 states scroll only once until a -2 state resets it.
 */
package cc.ralnenex.v3.module.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityV4ResetpasswordsBinding;
import cc.ralnenex.utils.AESUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.dto.SendSmsResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReSetPasswordsActivity extends BaseActivity {
    ActivityV4ResetpasswordsBinding mBinding;
    private String mPhone;
    /**
     * Runs the keyboard scroll work 100 ms later on the main thread, after the state callback has
     * returned.
     */
    private Handler mHandler = new Handler();

    /**
     * Set once a delayed scroll for state -3 has run and cleared again by state -2, so state -3
     * scrolls at most once between two -2 states.
     */
    boolean mIsin = false;
    /**
     * Verification pair from the previous screen, sent unchanged as validate_key and
     * validate_value in the reset request.
     */
    private String mValidateKey;
    private String mValidateValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_v4_resetpasswords);
        initNav();
        initView();
        keyboardListen();
    }

    private void initNav() {
        mBinding.navMain.leftBtn.setImageResource(R.drawable.ic_v4_nav_del);
        mBinding.navMain.title.setText(R.string.resetpasswords);
        mBinding.navMain.rightBtn.setVisibility(View.GONE);

        mBinding.navMain.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        mBinding.etPassword.setline(mBinding.etLine2, Color.parseColor("#b4b4b4"), Color.parseColor("#99fabe00"), true);

        // Each extra overwrites its field only when present, so a missing extra leaves that field
        // null.
        if (getIntent().getStringExtra("phone") != null) {
            mPhone = getIntent().getStringExtra("phone");// 获取手机号
        }
        if (getIntent().getStringExtra("validate_key") != null) {
            mValidateKey = getIntent().getStringExtra("validate_key");
        }
        if (getIntent().getStringExtra("validate_value") != null) {
            mValidateValue = getIntent().getStringExtra("validate_value");
        }

        // The field starts masked. The eye toggle below swaps to HideReturnsTransformationMethod,
        // which shows the characters, and back again.
        mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mBinding.ivPasswordEye.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mBinding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mBinding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });

        mBinding.tvNext.setOnClickListener(view ->

        {
            // Accepts only a trimmed password of at least 6 characters. For example, "  abc12 "
            // trims to "abc12", which has length 5, so it gets the toast instead of a request.
            if (mBinding.etPassword.getText().toString().trim() != null && mBinding.etPassword.getText().toString().trim().length() >= 6) {
                resetpasswords(mPhone, mBinding.etPassword.getText().toString().trim(), mValidateKey, mValidateValue);
            } else {
                ToastUtil.show("密码输入不符合规范,请重新输入!");
            }
        });
    }


    /**
     * 重置密码
     *
     * @param phoneNum
     */
    private void resetpasswords(String phoneNum, String password, String validate_key, String validate_value) {
        // A click that Utils.isFastDoubleClick() reports as repeated is dropped without a request
        // or a toast.
        if (Utils.isFastDoubleClick()) {
            return;
        }
        LogUtil.i("手机绑定被点击>>>>>");
        String phone = phoneNum;
        String keyword = "YOUR_AES_KEY_128";
        // The request map carries the ciphertext from AESUtils.encrypt under the fixed key string,
        // not the typed password.
        String pwd = AESUtils.encrypt(keyword, password);

        // Each value goes as its own text/plain part, keyed by the names the password_reset call
        // receives.
        Map<String, RequestBody> map = new HashMap<>();
        RequestBody telephone = RequestBody.create(MediaType.parse("text/plain"), phone);
        RequestBody password1 = RequestBody.create(MediaType.parse("text/plain"), pwd);
        RequestBody validat = RequestBody.create(MediaType.parse("text/plain"), validate_key);
        RequestBody validav = RequestBody.create(MediaType.parse("text/plain"), validate_value);

        map.put("telephone", telephone);
        map.put("password", password1);
        map.put("validate_key", validat);
        map.put("validate_value", validav);


        // Runs the call on the IO scheduler and delivers results on the main thread, so the toasts
        // and finish() in the callbacks run on the UI thread.
        RetrofitHttp.getRxPassport().password_reset(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendSmsResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For HTTP errors the server's error body is only logged. Every error path
                        // ends with the same generic failure toast and keeps the screen open.
                        if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                Log.e("XXXX", "出错:" + body.string());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            Log.e("XXXX", "qita 错误");
                        }
                        ToastUtil.show("请求失败,请稍候重试!");
                    }

                    @Override
                    public void onNext(SendSmsResult result) {
                        // Only a non-null result with isSuccess() closes the screen; anything else
                        // shows the failure toast.
                        if (result != null && result.isSuccess()) {
                            ToastUtil.show("密码已修改成功!");
                            finish();
                        } else {
                            ToastUtil.show("请求失败,请稍候重试!");
                        }
                    }
                });
    }


    private void keyboardListen() {
        mBinding.llcontentbg.setOnKeyboardStateChangedListener(state -> {
            switch (state) {
                case -2:
                    // State -2: after 100 ms this clears mIsin, scrolls the form to the bottom and
                    // shows view0 again.
                    mHandler.postDelayed(() -> {
                        mIsin = false;
                        mBinding.scrollBg.fullScroll(ScrollView.FOCUS_DOWN);
                        mBinding.view0.setVisibility(View.VISIBLE);
                    }, 100);

                    break;
                case -3:
                    // State -3 hides view0 at once, while the scroll waits 100 ms and runs only if
                    // mIsin is still false.
                    mBinding.view0.setVisibility(View.GONE);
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
