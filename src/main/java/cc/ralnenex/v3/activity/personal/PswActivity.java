/*
 * Changes the signed-in user's password from an old, a new and a repeated new password field. All
 * three fields share one TextWatcher that shows the OK button when the new field is non-empty and
 * the repeat has the same length. submit_psw then checks for at least 6 characters and a match,
 * and saveChange encrypts the old and new passwords with AESUtils before posting them to the
 * change-password endpoint. Success shows a toast and closes the screen; failure puts the server
 * message or a generic text into tvCheck, and the tvGetpsw link opens FindPasswordActivity.
 */
package cc.ralnenex.v3.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityPersonalPasswordBinding;
import cc.ralnenex.utils.AESUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.FindPasswordActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class PswActivity extends BaseActivity {
    ActivityPersonalPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_password);
        initview();
    }

    private void initview() {
        binding.nav.title.setText(R.string.editpassword);
        binding.nav.leftBtn.setOnClickListener(view -> finish());
        binding.nav.rightBtn.setVisibility(View.GONE);
        DoEditText.doedit(binding.etPswold, binding.ivCanclePswold, binding.linePswold);
        DoEditText.doedit(binding.etPswnew, binding.ivCanclePswnew, binding.linePswnew);
        DoEditText.doedit(binding.etPswnew2, binding.ivCanclePswnew2, binding.linePswnew2);

        // The keyboard is raised 500 ms after setup; the view calls are posted to the UI thread
        // because TimerTask runs on its own thread.
        new Timer().schedule(new TimerTask() {

            @Override
            public void run() {
                //自动弹出键盘
                runOnUiThread(() -> {
                    binding.etPswold.setFocusableInTouchMode(true);
                    binding.etPswold.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) binding.etPswold.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(binding.etPswold, 0);
                });
            }
        }, 500);

        // One watcher serves all three fields. Editing the old password also clears tvCheck and
        // re-runs the button rule, though that rule looks only at the two new fields.
        binding.etPswnew2.addTextChangedListener(textWatcher);
        binding.etPswnew.addTextChangedListener(textWatcher);
        binding.etPswold.addTextChangedListener(textWatcher);
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit_psw();
            }
        });
        binding.tvGetpsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPassword();
            }
        });
    }

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            binding.tvCheck.setText("");
            // The old password plays no part here, so an empty old password still lets the button
            // appear.
            if (binding.etPswnew.getText().toString().length() > 0 && binding.etPswnew2.getText().toString().length() == binding.etPswnew.getText().toString().length()) {
                binding.btnOk.setVisibility(View.VISIBLE);
            } else {
                binding.btnOk.setVisibility(View.GONE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    };

    void submit_psw() {
        String oldpsw = binding.etPswold.getText().toString();
        String password = binding.etPswnew.getText().toString();
        String repassword = binding.etPswnew2.getText().toString();
        // The length rule applies to the new password only; failing it also reveals the
        // find-password link.
        if (password.length() < 6) {
            binding.tvGetpsw.setVisibility(View.VISIBLE);
            binding.tvCheck.setText(R.string.more6);
            return;
        }
        if (!password.equals(repassword)) {
            binding.tvCheck.setText(R.string.not_same);
            return;
        }
        // The old password is sent exactly as typed, including when it is empty.
        saveChange(oldpsw, password);
    }

    private void saveChange(String oldpassword, String newpassword) {
        String key = "AES_KEY_PLACEHOLDER_192B";
        // Both values are encrypted with the same key, so the server receives only the encrypted
        // strings under "password" and "newpassword".
        String old = AESUtils.encrypt(key, oldpassword);
        String newp = AESUtils.encrypt(key, newpassword);
        // The reply arrives through ResultJSONListener: getJSON for a parsed JSON response and
        // getException for a failed request.
        HTTPUtils.httpPost("services/mobile/user/changepassword.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject result) {
                try {
                    // getBoolean throws JSONException if "success" is missing, which drops into
                    // the generic message in the catch block.
                    boolean isSuccess = result.getBoolean("success");
                    if (isSuccess) {
                        ToastUtil.show(R.string.SettingsActivity_35);
                        PswActivity.this.finish();
                    } else {
                        // The server's "message" is preferred; the SettingsActivity_36 text is
                        // used only when that key is absent.
                        String msg = result.has("message") ? result.getString("message") : RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_36);
                        binding.tvCheck.setText(msg);
                        // The link is revealed only when the server message matches this exact
                        // text; any other wording leaves it hidden.
                        if (binding.tvCheck.getText().toString().equals("原密码错误")) {
                            binding.tvGetpsw.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    // A malformed reply gets the same generic text as a failed request.
                    binding.tvCheck.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_36));
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                binding.tvCheck.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SettingsActivity_36));
            }
        }, new BasicNameValuePair("password", old),
                new BasicNameValuePair("newpassword", newp));

    }

    void findPassword() {
        Intent intent = new Intent(this, FindPasswordActivity.class);
        startActivity(intent);

    }

}
