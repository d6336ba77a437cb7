/*
 * Collects a five-digit event quick code through an on-screen numeric keypad, or through a QR
 * scan, and posts it to the server to look up an event. initView builds five display slots and a
 * 12-cell keypad. Every key shares one click listener that edits the nums digit list and redraws
 * the slots from it. When the fifth digit arrives, or a scan result matches, checkCode sends the
 * code. A successful reply opens one of two event detail screens. The navigation bar's right
 * button starts the camera permission check with REQUEST_QRCODE_SEARCH, and onActivityResult
 * handles replies under that request code.
 */
package cc.ralnenex.v3.activity.event;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailBlueSkyActivity;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.PermissionBiz;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.AutoTableLayout;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EventJoinActivity extends BaseActivity {
    /**
     * Filled in initView from the default display and used only there, to scale slot margins and
     * the backspace icon padding to screen width.
     */
    private DisplayMetrics displayMetrics;
    private AutoTableLayout ll_content;
    /**
     * Digits entered so far, in typing order; the click listener keeps this list between zero and
     * five entries.
     */
    private List<Integer> nums = new ArrayList<>();
    /**
     * The five code display slots, created in initView in left-to-right order, so index i always
     * shows nums.get(i) or "_".
     */
    private List<TextView> tv_codes = new ArrayList<>();
    /**
     * Request code passed to the camera permission check; onActivityResult ignores results
     * carrying any other code.
     */
    private static final int REQUEST_QRCODE_SEARCH = 10002;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eventjoin);
        initNav();
        initView();
    }

    View.OnClickListener click = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Digit keys carry tags 0 to 9 and the backspace image carries -1, so a negative tag
            // means delete. The blank cell has no listener and never reaches this code.
            int num = (int) v.getTag();
            if(num>=0){
                // Once five digits are stored, further digit presses are ignored. nums is not
                // cleared after a lookup, so the user must backspace before changing the code.
                if(nums.size()<5){
                    nums.add(num);
                    // The lookup fires only on the press that brings the count to exactly five, so
                    // a full code is sent once per completion.
                    if(nums.size()==5){
                        //check code
                        String code = String.valueOf(nums.get(0)) +
                                String.valueOf(nums.get(1)) +
                                String.valueOf(nums.get(2)) +
                                String.valueOf(nums.get(3)) +
                                String.valueOf(nums.get(4));
                        // The code is built by string concatenation, so leading zeros survive; for
                        // example, [0,1,2,3,4] becomes "01234".
                        checkCode(code);
                    }
                }
            }else{
                if(nums.size()>0){
                    nums.remove(nums.size()-1);//回退最后一位
                }
            }
            // All five slots are redrawn after every press; for example, nums [3,0,7] shows
            // "3","0","7","_","_".
            for (int i = 0; i < 5; i++) {
                if(i<nums.size()){
                    tv_codes.get(i).setText(nums.get(i) + "");
                }else{
                    tv_codes.get(i).setText("_");
                }
            }
        }
    };

    /**
     * 初始化UI布局
     */
    private void initView() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //搜索框
        LinearLayout ll_code = (LinearLayout) findViewById(R.id.ll_code);
        for (int i = 0; i < 5; i++) {
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each slot gets 1% of the screen width as its left and right margin; on a 1080 px
            // wide screen that is 10 px per side.
            p.setMargins((int) (displayMetrics.widthPixels * 0.01), 0, (int) (displayMetrics.widthPixels * 0.01), 0);
            tv.setLayoutParams(p);
            tv.setGravity(Gravity.CENTER);
            tv.setText("_");
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp40));
            tv_codes.add(tv);
            ll_code.addView(tv);
        }
        //数字键盘
        ll_content = (AutoTableLayout) findViewById(cc.ralnenex.mobile.R.id.ll_content);


        // Cells are added in order, so the grid reads 1–9, then a blank cell, 0 and backspace,
        // assuming AutoTableLayout fills three columns per row.
        for (int i = 0; i < 12; i++) {
            ViewGroup.LayoutParams p1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView tv = new TextView(this);
            tv.setLayoutParams(p1);
            tv.setGravity(Gravity.CENTER);
            switch (i) {
                case 0:
                    tv.setTag(1);
                    tv.setText("1");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 1:

                    tv.setTag(2);
                    tv.setText("2");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 2:

                    tv.setTag(3);
                    tv.setText("3");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 3:

                    tv.setTag(4);
                    tv.setText("4");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 4:

                    tv.setTag(5);
                    tv.setText("5");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 5:

                    tv.setTag(6);
                    tv.setText("6");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 6:

                    tv.setTag(7);
                    tv.setText("7");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 7:

                    tv.setTag(8);
                    tv.setText("8");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 8:

                    tv.setTag(9);
                    tv.setText("9");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 9:

                    // The blank cell gets no tag or listener, but it still receives the shared
                    // styling and is added below, keeping the grid aligned.
                    tv.setText("");
                    tv.setClickable(false);
                    break;
                case 10:

                    tv.setTag(0);
                    tv.setText("0");
                    tv.setClickable(true);
                    tv.setOnClickListener(click);
                    break;
                case 11:

                    // The backspace icon is inset by 1/20 of the screen width on each side, for
                    // example 54 px on a 1080 px screen. This ImageView is added here because the
                    // TextView made for index 11 is never added.
                    int paddings = (int) (displayMetrics.widthPixels / 20.0f);
                    ImageView iv = new ImageView(this);
                    iv.setClickable(true);
                    iv.setOnClickListener(click);
                    iv.setTag(-1);
                    iv.setPadding(paddings, paddings, paddings, paddings);
                    iv.setBackgroundResource(R.drawable.slt_btn_white_gray);
                    iv.setImageResource(R.drawable.icon_rollback);
                    ll_content.addView(iv);
                    break;
            }
            // Index 11 is excluded because its cell is the ImageView added in the switch.
            if (i < 11) {

                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp24));
                tv.setTextColor(Color.rgb(105, 103, 113));
                tv.setBackgroundResource(R.drawable.slt_btn_white_gray);
                ll_content.addView(tv);
            }
        }
    }

    private void checkCode(String code) {
        // Shows a progress overlay with the message from string resource EventJoinActivity_1. Both
        // callbacks below dismiss it, so it closes on success, failure and error.
        SVProgressHUD.showInView(this, RalnenexApplication.getAppContext().getResources().getString(R.string.EventJoinActivity_1), true);
        HTTPUtils.httpPost("services/mobile/event/searchbyquickcode.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                // A lookup counts as found only when "success" is true and "event_id" is positive.
                // A missing id defaults to -1 and gets the same not-found toast as a failed reply.
                if (json.optBoolean("success", false)) {
                    int eventid = json.optInt("event_id", -1);
                    if (eventid > 0) {
                        Intent intent;
                        // Only an event_type of exactly "bjbluesky" opens the blue-sky detail
                        // screen; a missing or different type opens the normal detail screen.
                        if (json.has("event_type")&&json.optString("event_type","normal").equals("bjbluesky")) {
                            intent = new Intent(EventJoinActivity.this, EventDetailBlueSkyActivity.class);
                        } else {
                            intent = new Intent(EventJoinActivity.this, EventDetailActivity.class);
                        }
                        // The id is passed as a String extra, not an int, so the detail screens
                        // must read it with getStringExtra.
                        intent.putExtra("eventid", eventid + "");

                        // The event is marked editable only when the reply's creator id equals the
                        // logged-in user's id. A missing creator defaults to -1 and yields false.
                        if (json.optInt("event_creator", -1) == RalnenexApplication.getAppUser().getId().intValue()) {
                            intent.putExtra("iseditable", true);
                        } else {
                            intent.putExtra("iseditable", false);
                        }
                        EventJoinActivity.this.startActivity(intent);
                    } else {
                        ToastUtil.show(R.string.EventJoinActivity_2);
                    }
                } else {
                    ToastUtil.show(R.string.EventJoinActivity_2);
                }
                SVProgressHUD.dismiss(EventJoinActivity.this);
            }

            @Override
            public void getException(Exception ex) {
                // The toast appends ex.toString() when an exception object is present, and
                // otherwise shows only the resource message.
                ToastUtil.show(ResUtils.getString(R.string.EventJoinActivity_3) + (ex != null ? ex.toString() : ""));
                SVProgressHUD.dismiss(EventJoinActivity.this);
                super.getException(ex);
            }
        }, new BasicNameValuePair("code", code));

    }

    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventJoinActivity_4));
        ((TextView) findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventJoinActivity_5));
        findViewById(R.id.nav_rightbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionBiz.checkCameraPermission(EventJoinActivity.this, REQUEST_QRCODE_SEARCH);
            }
        });
        findViewById(R.id.nav_leftbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_QRCODE_SEARCH) {
            if (data != null && data.hasExtra("result")) {
                String result = data.getStringExtra("result");
                // The whole result must end with "irevent_" followed by digits. replaceAll then
                // drops everything up to the last "irevent_", so "x/irevent_123" yields "123".
                // That value is sent to checkCode as the "code" parameter.
                if (result.matches(".*irevent_(\\d+)")) {
                    String event_id = result.replaceAll(".*irevent_", "");
                    Log.i("send", "url= " + result);

                    Log.i("send", "event_id= " +event_id);
                    checkCode(event_id);
                } else {
                    ToastUtil.show(R.string.nofind_event);
                }
            } else {
                // A reply with no data or no "result" extra gets the same not-found toast as a
                // result that does not match.
                ToastUtil.show(R.string.nofind_event);
            }
        }
    }
}
