/*
 * Edits the text of an existing live post whose id and text arrive in the intent extras "liveid"
 * and "content", and sends the new text to the update endpoint. A counter shows how many of 50
 * characters remain. A checkbox, whose state is stored in the "appconfig" preferences, sets the
 * "forwardParameter" sent with the update. Submitting sends what 0 to the handler, which opens a
 * panel screen. The asynchronous response then posts what 1 or what 2 back through the same
 * handler, which either returns a result or reports the failure, and in both cases closes the
 * screen.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RalnenexJsonHandler;

import org.apache.http.Header;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class EditLiveActivity extends BaseActivity {
    private String liveId;
    /**
     * Kept so that submitContent can refuse a submit whose text has not changed.
     */
    private String originalContent;

    private ImageView leftButton;
    private ImageView rightButton;
    TextView cityText;
    private EditText contentEdit;
    private CheckBox sendCheckBox;

    SharedPreferences prefs;

    /**
     * Used only by the remaining-count display. This code does not block longer text, so the
     * counter turns red and shows a negative number instead.
     */
    private final int maxLength = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setup the view
        setContentView(R.layout.activity_editlive);
        Bundle bundle = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so callers must supply both
        // "liveid" and "content".
        liveId = bundle.getString("liveid");
        originalContent = bundle.getString("content");

        leftButton = (ImageView) findViewById(R.id.nav_leftbtn);
        leftButton.setOnClickListener(clickListener);

        rightButton = (ImageView) findViewById(R.id.nav_rightbtn);
        rightButton.setOnClickListener(clickListener);

        TextView title = (TextView) findViewById(R.id.tv_navtitle);
        title.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EditLiveActivity_1));

        cityText = (TextView) findViewById(R.id.txtCity);

        sendCheckBox = (CheckBox) findViewById(R.id.checkBox);
        // The setChecked calls below fire this listener, which is why prefs is assigned before
        // them. Their effect is to write back the value that was just read.
        sendCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("editLiveSendConfig", isChecked);
                editor.commit();
            }
        });

        prefs = getSharedPreferences("appconfig", MODE_PRIVATE);
        // On first use no value is stored, so forwarding defaults to on and true is saved for
        // later launches to read back.
        if (!prefs.contains("editLiveSendConfig")) {

            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("editLiveSendConfig", true);
            editor.commit();
            sendCheckBox.setChecked(true);
        } else {
            sendCheckBox.setChecked(prefs.getBoolean("editLiveSendConfig", true));
        }

        contentEdit = (EditText) findViewById(R.id.livepublish_content);
        // The initial text is set before the watcher is added, so the counter first updates on the
        // user's first edit.
        contentEdit.setText(originalContent);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The full current length is read, not the changed range. Example: 53 characters
                // gives 50 - 53 = -3, shown in red. 50 characters gives 0, shown in black.
                int len = contentEdit.getText().length();
                int nums = maxLength - len;
                TextView textNums = (TextView) findViewById(R.id.live_txtInputNums);

                if (nums >= 0) {
                    textNums.setTextColor(Color.BLACK);
                } else {
                    textNums.setTextColor(Color.RED);
                }
                textNums.setText(String.valueOf(nums));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The left navigation button closes without setting a result, and the right button
            // submits.
            switch (view.getId()) {
                case R.id.nav_leftbtn:
                    finish();
                    break;
                case R.id.nav_rightbtn:
                    submitContent();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * what 0 opens the panel when a submit starts. what 1 returns result code 1 with "back" = true
     * to the caller and closes. Success sends what 1. what 2 tells the user the update failed and
     * closes without returning a result.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    Intent intent = new Intent(EditLiveActivity.this, ShowPanelActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                    break;

                case 1:
                    Intent intentBack = new Intent();
                    intentBack.putExtra("back", true);
                    setResult(1, intentBack);
                    finish();
                    overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                    break;

                case 2:
                    Toast.makeText(EditLiveActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.EditLiveActivity_8), Toast.LENGTH_LONG).show();
                    finish();
                    overridePendingTransition(R.anim.pure_up_in, R.anim.pure_up_out);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * 提交信息内容
     */
    final void submitContent() {
        // The comparison is exact, so whitespace counts. If the intent supplied no content,
        // originalContent is null, equals returns false, and any text is submitted.
        if (contentEdit.getText().toString().equals(originalContent)) {
            Toast.makeText(this, RalnenexApplication.getAppContext().getResources().getString(R.string.EditLiveActivity_4), Toast.LENGTH_LONG).show();
        } else {
            // The panel opens before the request is made. The response later posts what 1 on
            // success and what 2 on failure.
            handler.sendEmptyMessage(0);
            try {
                // Sends liveid, the current text, and forwardParameter, which is "1" when the
                // checkbox is checked and "0" otherwise.
                HttpHelper.request("services/mobile/live/updateLive.shtml", new RalnenexJsonHandler() {

                    @Override
                    public void viewPanelUpdate(String msg) {

                    }

                    @Override
                    public void onSuccess(int status, Header[] headers, JSONObject response) {
                        super.onSuccess(status, headers, response);
                        // No field of the response is checked: any success callback sends what 1.
                        Message msg = handler.obtainMessage(1);
                        msg.sendToTarget();
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject errorResponse) {
                        // What 2 shows a message and closes the screen without setting a result.
                        handler.sendEmptyMessage(2);
                    }
                }, new BasicNameValuePair("liveid", liveId),
                        new BasicNameValuePair("content", contentEdit.getText().toString()), new BasicNameValuePair("forwardParameter", ((this.sendCheckBox.isChecked()) ? "1" : "0")));
            } catch (Exception e) {
                // If issuing the request throws, the exception is only logged, and neither what 1
                // nor what 2 is sent.
                Log.i("Alarm", RalnenexApplication.getAppContext().getResources().getString(R.string.EditLiveActivity_7));
                e.printStackTrace();
            }
        }
    }
}
