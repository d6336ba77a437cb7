/*
 * Shows the user's bound phone number with its middle digits hidden and lets them start changing
 * it. Tapping the change button swaps to an input view. Once the typed number reaches eleven
 * characters and matches the stored one, BindPhoneV4Activity opens and this screen closes.
 */
package cc.ralnenex.v3.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityPersonalBindedphoneBinding;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.module.register.BindPhoneV4Activity;

public class BindedphoneActivity extends BaseActivity {

    ActivityPersonalBindedphoneBinding binding;
    // 用户已绑定的手机号
    private String mobile = "12345671234";
    // 隐藏部分号码的手机号
    private String maskNumber = "12345671234";
    private RalnenexApplication appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_personal_bindedphone);
        appState = (RalnenexApplication) getApplicationContext();
        initview();
    }

    private void initview() {
        /*---------------------------------原手机号绑定的页面---------------------------------------*/
        binding.nav.title.setText(R.string.bindingphone);
        binding.nav.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        DoEditText.doedit(binding.etPhoneold, binding.ivCanclePhoneold, binding.linePhoneold);
        // Both labels get the masked number only when the user has a non-empty telephone.
        if (appState.getUser_2().getTelephone() != null && appState.getUser_2()
                .getTelephone().length() > 0) {
            mobile = appState.getUser_2().getTelephone();
            if (mobile.length() == 11) {
                // Keeps the first three and last four digits of an 11-digit number; for example,
                // 12345678901 becomes 123****8901.
                maskNumber = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
            }
            binding.tvBindedphoneold.setText(maskNumber);
            binding.tvBindedphone.setText(maskNumber);
        }
        binding.etPhoneold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks only at exactly eleven characters, so partial input triggers nothing, and
                // each edit that leaves eleven characters is judged once.
                if (binding.etPhoneold.getText().toString().length() == 11) {
                    if (binding.etPhoneold.getText().toString().equals(mobile)) {
                        startActivity(new Intent(BindedphoneActivity.this, BindPhoneV4Activity.class));
                        // Closed so that returning from the new binding screen does not land back
                        // on the old-number check.
                        finish();
                    } else {
                        // A wrong 11-digit number only shows a toast; the field is not cleared.
                        ToastUtil.show(R.string.wrong_num_retry);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        binding.tvChangebind.setOnClickListener(view -> changephone());
    }

    /*
    点击换绑按钮后，界面切换到手机号输入页面
     */

    void changephone() {
        binding.nav.title.setText(R.string.changephone);
        TranslateAnimation translateAnimationIn = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        translateAnimationIn.setDuration(500);
        TranslateAnimation translateAnimationOut = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1f);

        translateAnimationOut.setDuration(500);
        // Hides the bound-number panel and shows the input panel in its place.
        binding.rlBinded.setVisibility(View.GONE);
        binding.layoutPersonalHead.setVisibility(View.VISIBLE);
        // Focusable-in-touch-mode is set first because requestFocus fails in touch mode without
        // it.
        binding.etPhoneold.setFocusableInTouchMode(true);
        binding.etPhoneold.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) binding.etPhoneold.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the soft keyboard on the field so the old number can be typed at once.
        inputManager.showSoftInput(binding.etPhoneold, 0);
    }
}
