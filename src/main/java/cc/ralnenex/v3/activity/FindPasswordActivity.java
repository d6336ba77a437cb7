/*
 * Password recovery screen. The user enters an email address and presses the right title-bar
 * button, which validates the address and posts it to the find-password service. A successful JSON
 * reply shows a confirmation and closes the screen. Otherwise the server's message, or a default
 * text, is shown.
 */
package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ((TextView)findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_1));

        // One listener serves both title-bar buttons and branches on the clicked view's id.
        View.OnClickListener onClickListener=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId()==R.id.nav_leftbtn){
                    finish();
                }else if(v.getId()==R.id.nav_rightbtn){
                    // A rapid repeat tap shows a retry toast instead of sending a second request.
                    if (Utils.isFastDoubleClick()){ToastUtil.show(R.string.email_sended_retry);return;}
                    sendRequest();
                }
            }
        };
        findViewById(R.id.nav_leftbtn).setOnClickListener(onClickListener);
        TextView tvRight = (TextView)findViewById(R.id.nav_rightbtn);
        tvRight.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.FindPasswordActivity_2));
        tvRight.setOnClickListener(onClickListener);
    }

    private void sendRequest() {
        // Trimming first means an address typed with surrounding spaces still validates, and a
        // blank entry counts as empty.
        String useremailStr = ((TextView) findViewById(R.id.txtEmail)).getText()
                .toString().trim();
        Pattern pat = Pattern
                .compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

        // The empty check comes before the pattern so that a blank field gets its own message.
        if (useremailStr.equals("")) {
            ToastUtil.show(R.string.FindPasswordActivity_3);
            return;
        } else if (!pat.matcher(useremailStr).matches()) {
            ToastUtil.show(R.string.FindPasswordActivity_4);
            return;
        }

        HTTPUtils.httpPost("services/mobile/user/findPassword.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    // getBoolean throws JSONException when "success" is missing. The catch below
                    // then only prints the trace, and no toast is shown.
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.Has_to_send_password_information_to_your_mailbox_please_check);
                        finish();
                    } else {
                        // A reply without "message" falls back to the FindPasswordActivity_6
                        // string.
                        ToastUtil.show(json.has("message")?json.getString("message"): ResUtils.getString(R.string.FindPasswordActivity_6));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }}, new BasicNameValuePair("useremail", useremailStr));
    }
}
