/*
 * Edits the email address for binding. The field is prefilled with the "username" extra, and the
 * save button appears only while the text is non-empty and differs from that value. Saving checks
 * the address and opens PassWordSetActivity for a result. When that returns RESULT_OK, this screen
 * passes RESULT_OK to its own caller and closes, which is how CorrelationActivity learns to
 * refresh its email row. Leaving with an unsaved change asks whether to continue first.
 */
package cc.ralnenex.v3.activity.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DataCheckUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

public class EmailBindActivity extends BaseActivity {
    /**
     * Used both by callers opening this screen and by this screen opening PassWordSetActivity, so
     * one check in onActivityResult covers the password step.
     */
    public static final int REQUEST_EMAIL_BIND = 1111;
    private EditText et_email;
    private TextView tv_nc;
    private View line_username;
    /**
     * The address the screen started with; it is null when the caller passed no extra.
     */
    private String username;
    private ImageView iv_cancle;
    private TextView tv_check, tv_back, tv_title;
    private ImageView nav_leftbtn;
    TextView nav_rightbtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_email);
        initview();
        initdata();
    }

    private void initdata() {
        username = getIntent().getStringExtra("username");
        et_email.setText(username);
        DoEditText.doedit(et_email, iv_cancle, line_username);
    }

    private void initview() {
        iv_cancle = (ImageView) findViewById(R.id.iv_cancle);
        tv_check = (TextView) findViewById(R.id.tv_check);
        et_email = (EditText) findViewById(R.id.et_email);
        line_username = findViewById(R.id.line_username);
        tv_nc = (TextView) findViewById(R.id.tv_nc);
        nav_leftbtn = (ImageView) findViewById(R.id.left_btn);
        tv_back = (TextView) findViewById(R.id.title);
        tv_back.setText(R.string.bind_email);
        tv_nc.setText(R.string.email);
        nav_rightbtn = findViewById(R.id.right_btn);
        nav_rightbtn.setText(R.string.save);
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
        // Replaces the finish() listener set on the same view just above, so the left button goes
        // through back() and its unsaved-change prompt.
        nav_leftbtn.setOnClickListener(new MyClickListener());
        iv_cancle.setOnClickListener(new MyClickListener());
        nav_rightbtn.setOnClickListener(new MyClickListener());

        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
                if (et_email.getText().toString().length() == 0) {
                    nav_rightbtn.setVisibility(View.GONE);
                } else {
                    if (!et_email.getText().toString().equals(username)) {
                        nav_rightbtn.setVisibility(View.VISIBLE);
                    } else {
                        nav_rightbtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A TimerTask runs on the timer's own thread, so after the 500 ms delay the focus and
        // keyboard calls are posted to the UI thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                runOnUiThread(() -> {
                    et_email.setFocusableInTouchMode(true);
                    et_email.requestFocus();
                    InputMethodManager m = (InputMethodManager) et_email
                            .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    m.showSoftInput(et_email, 0);
                });
            }
        }, 500);
    }

    class MyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_btn:
                    back();
                    break;
                case R.id.right_btn:
                    next();
                    break;

                default:
                    break;
            }

        }

    }

    private void next() {
        // Empty input and an address rejected by DataCheckUtils.checkEmail each show their own
        // toast and stay on this screen.
        if (et_email.getText().toString().equals("")) {
            ToastUtil.show(R.string.SettingsActivity_7);
        } else {
            if (DataCheckUtils.checkEmail(et_email.getText().toString())) {
                startActivityForResult(
                        new Intent(this, PassWordSetActivity.class).putExtra(
                                "email", et_email.getText().toString()),
                        REQUEST_EMAIL_BIND);
            } else {
                ToastUtil.show(R.string.SettingsActivity_8);
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EMAIL_BIND && resultCode == RESULT_OK) {
            // Forwards success to the caller that opened this screen with REQUEST_EMAIL_BIND.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key takes the same path as the left button; false is returned for every
            // key.
            back();
        }
        return false;

    }

    private void back() {
        String ss = getString(R.string.donext);
        // Prompts only when there is text that differs from the starting address; the positive
        // button runs next(), so validation still applies, and the negative button leaves without
        // saving.
        if (et_email.getText().toString().length() > 0
                && !et_email.getText().toString().equals(username)) {
            new AlertDialog.Builder(this, R.style.AlertDialogTheme).setTitle(ss)
                    .setIcon(android.R.drawable.ic_dialog_info)
                    .setPositiveButton(R.string.next,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                    next();
                                }
                            })
                    .setNegativeButton(R.string.no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    finish();
                                }
                            }).show();
        } else {
            finish();
        }
    }
}
