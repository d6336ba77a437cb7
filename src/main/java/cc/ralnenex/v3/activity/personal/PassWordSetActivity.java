/*
 * Lets the user set a new password for the email passed in the launching intent. Two text watchers
 * show the confirm button only when the first field is non-empty and both fields have the same
 * length. The button click then checks the length and that the fields match, and saveChange sends
 * the email and password through RetrofitHttp. On server success the cached user's email is
 * updated, RESULT_OK is set and the screen closes; otherwise a toast shows the failure text plus
 * any server message.
 */
package cc.ralnenex.v3.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityPersonalSetPasswordBinding;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.ResultMsg;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PassWordSetActivity extends BaseActivity {
    private RalnenexApplication appState;
    /**
     * Request code for opening this screen for a result; the only result this class sets is
     * RESULT_OK, in saveChange after a successful save.
     */
    public static final  int REQUEST_PASSWORD_SET=1111;
    ActivityPersonalSetPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal_set_password);
        // Read once here and reused by the button handler; if the intent has no "email" extra this
        // is null, and null is what gets sent to the server and stored on the user.
        email=getIntent().getStringExtra("email");
        // The cast requires the application object to be a RalnenexApplication; it is used later
        // to update the cached user's email.
        appState= (RalnenexApplication) getApplicationContext();
        initview();
    }
    String email;
    private void initview() {
        binding.nav.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.nav.title.setText(R.string.set_password);
        binding.nav.rightBtn.setVisibility(View.GONE);
        DoEditText.doedit(binding.etPswnew,binding.ivCanclePswnew,binding.linePswnew);
        DoEditText.doedit(binding.etPswnew2,binding.ivCanclePswnew2,binding.linePswnew2);


        // The keyboard request runs 500 ms after setup instead of at once. TimerTask runs on a
        // background thread, so the focus and keyboard calls are posted back with runOnUiThread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                //自动弹出键盘
                runOnUiThread(() -> {
                    binding.etPswnew.setFocusableInTouchMode(true);
                    binding.etPswnew.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) binding.etPswnew.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(binding.etPswnew, 0);
                });
            }
        }, 500);
        binding.etPswnew.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any earlier validation message is cleared as soon as the user edits again.
                binding.tvCheck.setText("");
                // Only the lengths are compared, not the content: "abc123" and "xyz789" still show
                // the button, and a content mismatch is caught by the click handler.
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
        });
        // Same rule as the first watcher, so the button state updates whichever field the user
        // edits.
        binding.etPswnew2.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void afterTextChanged(Editable s) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                binding.tvCheck.setText("");
                if (binding.etPswnew.getText().toString().length() > 0 && binding.etPswnew2.getText().toString().length() == binding.etPswnew.getText().toString().length()) {
                    binding.btnOk.setVisibility(View.VISIBLE);
                } else {
                    binding.btnOk.setVisibility(View.GONE);
                }
            }
        });
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = binding.etPswnew.getText().toString();
                String repassword = binding.etPswnew2.getText().toString();
                // The length check runs before the match check: a 5-character password that
                // matches its repeat still gets the more6 message and makes tvGetpsw visible.
                if (password.length() < 6) {
                    binding.tvGetpsw.setVisibility(View.VISIBLE);
                    binding.tvCheck.setText(R.string.more6);
                    return;
                }
                // Reached only for passwords of 6 or more characters.
                if (!password.equals(repassword)) {
                    binding.tvCheck.setText(R.string.not_same);
                    return;
                }
                saveChange(email, password);
            }
        });
    }

    private void saveChange(String email,String password){
               // enqueue runs the request off the UI thread; Retrofit on Android delivers these
               // callbacks on the main thread, which the toast and finish calls below rely on.
               Call<ResultMsg> resultMsgCall=RetrofitHttp.getObject().updateEmailPassword(email,password);
               resultMsgCall.enqueue(new Callback<ResultMsg>() {
                   @Override
                   public void onResponse(Call<ResultMsg> call, Response<ResultMsg> response) {
                       // Success needs all three: an HTTP 2xx status, a parsed body, and the
                       // body's own success flag.
                       if(response.isSuccessful()&&response.body()!=null&& response.body().isSuccess()){
                           ToastUtil.show(R.string.email_ok);
                           //保存email到本地
                           appState.getUser_2().setEmail(email);
                           // The calling screen receives RESULT_OK only on this path; a back press
                           // or failure leaves the default result.
                           setResult(RESULT_OK);
                           finish();

                       }else {
                           // For an HTTP error status the body is null, so only the generic
                           // failure text is shown; the server message is appended only when a
                           // body was parsed.
                           ToastUtil.show(getString(R.string.email_failed) + (response.body() != null ? response.body().getMessage() : ""));
                       }

                   }

                   @Override
                   public void onFailure(Call<ResultMsg> call, Throwable t) {
                       // Network or conversion failures show the generic failure text, and the
                       // screen stays open so the user can retry.
                       ToastUtil.show( R.string.email_failed);

                   }
               });
    }
}
