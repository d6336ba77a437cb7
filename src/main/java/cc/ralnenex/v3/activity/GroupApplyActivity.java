/*
 * Collects a team application (team name, city, contact person, phone, at least one social
 * contact, an address) and posts it to the team apply service. City and map location come from
 * chooser screens started for a result, and onActivityResult copies their replies into the views,
 * the event object and the latitude and longitude fields. Submitting runs the checks in order and
 * stops at the first failure with a toast and focus on that field; only when all pass does
 * applyGroup send the form. A successful reply closes the screen, while a refusal shows the
 * server's message.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.entity.Event;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DataCheckUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.event.EventChooseCityActivity;
import cc.ralnenex.v3.activity.event.EventChooseLocation;
import cc.ralnenex.v3.activity.event.EventChooseLocationGoogle;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupApplyActivity extends BaseActivity {

    private RalnenexApplication appState;
    /**
     * Assigned in initView after the listeners that use them are set; the listeners read them only
     * when clicked, after initView has returned.
     */
    private EditText et_name, et_username, et_tel, et_weibo, et_qq, et_weixin,
            et_address;
    private TextView tv_city, tv_location;
    /**
     * Passed to the location chooser and filled with the city, coordinates and address it returns.
     */
    private Event event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupapply);
        initNav();
        initPar();
        initView();
    }

    private void initView() {
        tv_city = (TextView) findViewById(R.id.tv_city);
        event = new Event();

        ((TextView) findViewById(R.id.right_btn)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each failed check returns at once, so only the first problem is reported per
                // tap.
                if (et_name.getText().toString().equals("")) {
                    ToastUtil.show(R.string.GroupApplyActivity_1);
                    et_name.requestFocus();
                    return;
                }
                // The city is rejected when empty or when it still shows the red error text set
                // after choosing the GroupApplyActivity_8 entry.
                if (tv_city.getText().toString().equals("") || tv_city.getText().toString().equals(getString(R.string.You_can_not_select_all_cities_please_reselect_a_city))) {
                    tv_city.requestFocus();
                    ToastUtil.show(R.string.GroupApplyActivity_2);
                    return;
                }
                if (et_username.getText().toString().equals("")) {
                    et_username.requestFocus();
                    ToastUtil.show(R.string.GroupApplyActivity_3);
                    return;
                }
                if (et_tel.getText().toString().equals("")) {
                    et_tel.requestFocus();
                    ToastUtil.show(R.string.GroupApplyActivity_4);
                    return;
                }
                // Empty phone numbers were caught above; a non-empty one must also pass
                // DataCheckUtils.checkPhoneNumber.
                if (!(DataCheckUtils.checkPhoneNumber(et_tel.getText().toString()))) {
                    et_tel.requestFocus();
                    ToastUtil.show(R.string.num_format_error);
                    return;
                }

                // At least one of the weibo, qq or weixin fields must be filled; for example, only
                // qq filled passes.
                if (et_weibo.getText().toString().equals("") && et_qq.getText().toString().equals("") && et_weixin.getText().toString().equals("")) {
                    et_weibo.requestFocus();
                    ToastUtil.show(R.string.GroupApplyActivity_5);
                    return;
                }
                // Either a typed address or the location text is enough.
                if (et_address.getText().toString().equals("") && tv_location.getText().toString().equals("")) {
                    et_address.requestFocus();
                    ToastUtil.show(R.string.GroupApplyActivity_6);
                    return;
                }
                applyGroup();
            }
        });

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GroupApplyActivity.this.finish();
            }
        });

        ((RelativeLayout) findViewById(R.id.rl_choosecity)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(GroupApplyActivity.this, EventChooseCityActivity.class);
                startActivityForResult(i, CHOOSECITY);

            }
        });

        et_address = (EditText) findViewById(R.id.et_address);
        et_name = (EditText) findViewById(R.id.et_name);
        et_username = (EditText) findViewById(R.id.et_username);
        et_tel = (EditText) findViewById(R.id.et_tel);
        et_weibo = (EditText) findViewById(R.id.et_sina);
        et_qq = (EditText) findViewById(R.id.et_qq);
        et_weixin = (EditText) findViewById(R.id.et_weixin);

        tv_location = (TextView) findViewById(R.id.tv_location);


        ((RelativeLayout) findViewById(R.id.rl_chooseaddress)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = null;

                // The Google map chooser opens only when the stored isneedfixloc flag is non-zero
                // and the application has Google maps enabled; otherwise the default chooser
                // opens. Both receive the current event, which holds any earlier pick.
                if (SportSPUtils.getInt("isneedfixloc", 0) != 0 && appState.isGoogleMapEnable()) {
                    i = new Intent(GroupApplyActivity.this, EventChooseLocationGoogle.class);
                } else {
                    i = new Intent(GroupApplyActivity.this, EventChooseLocation.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("event", event);
                i.putExtras(bundle);
                startActivityForResult(i, i_location);
            }
        });
    }

    /**
     * These request codes tell the city reply and the location reply apart in onActivityResult.
     */
    private int CHOOSECITY = 999;
    private int i_location = 10005;
    /**
     * NaN means no location has been picked. See the coordinate check in applyGroup.
     */
    private double latitude = Double.NaN;
    private double longitude = Double.NaN;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A city reply counts only with RESULT_OK; choosing the GroupApplyActivity_8 entry puts
        // red error text in tv_city, which the submit check then rejects.
        if (requestCode == CHOOSECITY && resultCode == RESULT_OK) {
            String cityTemp = data.getStringExtra("city");
            if (cityTemp.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupApplyActivity_8))) {
                tv_city.setTextColor(Color.RED);
                tv_city.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.You_can_not_select_all_cities_please_reselect_a_city));
            } else {
                tv_city.setTextColor(Color.BLACK);
                tv_city.setText(cityTemp);
            }

        } else if (requestCode == i_location) {
            if (data != null) {
                if (data.hasExtra("content")) {
                    String addrTemp = data.getStringExtra("content");
                    et_address.setText(addrTemp);
                    event.setCity(data.getStringExtra("city"));
                    // Missing coordinate extras become 0 in both the event and the fields below.
                    event.setLatitude(data.getDoubleExtra("latitude", 0));
                    event.setLongitude(data.getDoubleExtra("longitude", 0));
                    event.setAddress(data.getStringExtra("content"));
                    latitude = data.getDoubleExtra("latitude", 0);
                    longitude = data.getDoubleExtra("longitude", 0);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initPar() {
        appState = (RalnenexApplication) getApplicationContext();

    }

    private void initNav() {
        ((TextView) findViewById(cc.ralnenex.mobile.R.id.title)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupApplyActivity_10));
        ((TextView) findViewById(R.id.right_btn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupApplyActivity_11));
    }

    /**
     * Builds the reply handler, then posts every form field as text. On success it toasts and
     * closes; on refusal it shows the server message only when that message is non-empty. A reply
     * without the expected keys, or a request exception, shows the GroupApplyActivity_14 toast.
     */
    private void applyGroup() {
        ResultJSONListener rJs = new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                try {
                    if (json.getBoolean("success")) {
                        ToastUtil.show(R.string.GroupApplyActivity_13);
                        GroupApplyActivity.this.finish();
                    } else if (json.getString("message").length() > 0) {
                        ToastUtil.show(json.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("pp----", e.toString());
                    ToastUtil.show(R.string.GroupApplyActivity_14);

                }
            }

            @Override
            public void getException(Exception e) {
                Log.i("pp----", e.toString());
                ToastUtil.show(R.string.GroupApplyActivity_14);
                super.getException(e);
            }
        };
        // Coordinates are sent only when a location was picked. The NaN default and the 0
        // fallback for both send null.
        HTTPUtils.httpPost("services/mobile/team/apply.shtml", rJs,
                new BasicNameValuePair("cityName", tv_city.getText().toString())
                , new BasicNameValuePair("apply.address", et_address.getText().toString())
                , new BasicNameValuePair("apply.name", et_name.getText().toString())
                , new BasicNameValuePair("apply.contact_name", et_username.getText().toString())
                , new BasicNameValuePair("apply.contact_tel", et_tel.getText().toString())
                , new BasicNameValuePair("apply.contact_weibo", et_weibo.getText().toString())
                , new BasicNameValuePair("apply.contact_qq", et_qq.getText().toString())
                , new BasicNameValuePair("apply.contact_weixin", et_weixin.getText().toString())
                , new BasicNameValuePair("apply.latitude", (!Double.isNaN(latitude) && !(latitude == 0 && longitude == 0)) ? "" + latitude : null)
                , new BasicNameValuePair("apply.longitude", (!Double.isNaN(latitude) && !(latitude == 0 && longitude == 0)) ? "" + longitude : null));
    }

    @Override
    public void finish() {
        // Hides the keyboard through et_name's window token, which is this screen's window, before
        // closing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_name.getWindowToken(), 0);
        super.finish();
    }

}
