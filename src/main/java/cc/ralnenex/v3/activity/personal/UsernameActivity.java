package cc.ralnenex.v3.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONObject;

/**
 * Edits a name (the user's, saved on the server; or a bike's with flag "bike"): "username" in, "KEY_USER" back with RESULT_OK.
 */
public class UsernameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        final EditText editText = new EditText(this);
        editText.setText(getIntent().getStringExtra("username"));
        editText.setHint("bike".equals(getIntent().getStringExtra("flag")) ? R.string.please_setting_carname : R.string.inputyournickname);
        root.addView(editText);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            String name = editText.getText().toString().trim();
            if (name.length() == 0) {
                return;
            }
            if ("bike".equals(getIntent().getStringExtra("flag"))) {
                setResult(RESULT_OK, new Intent().putExtra("KEY_USER", name));
                finish();
                return;
            }
            // the rider's nickname is saved on the server, then shown on Mine (message 1)
            HTTPUtils.httpPost("services/mobile/user/changeusername.shtml", new ResultJSONListener() {
                @Override
                public void getJSON(JSONObject json) {
                    if (json.optBoolean("success")) {
                        IrBus.getInstance().post(new UserInfoEditMsg(1, name));
                        setResult(RESULT_OK, new Intent().putExtra("KEY_USER", name));
                        finish();
                    } else {
                        ToastUtil.show(json.optString("message"));
                    }
                }

                @Override
                public void getException(Exception e) {
                    ToastUtil.show(R.string.SettingsActivity_36);
                }
            }, new BasicNameValuePair("name", name));
        });
        root.addView(save);
        setContentView(root);
    }
}
