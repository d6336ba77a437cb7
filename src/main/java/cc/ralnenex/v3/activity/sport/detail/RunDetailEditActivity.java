/*
 * Lets the user edit a recorded route's title, description, sport type and visibility. It saves
 * the edits to the server and, when the route is also stored locally, to the local record
 * database. onCreate reads the launching Intent into fields, wires the navigation bar, then fills
 * the views from those fields, so initData must run before initView. The right navigation button
 * reads both text fields and posts them with the current sportType and visibleType. A successful
 * reply updates the local row when routeIndex is positive, sets RESULT_OK and closes the screen,
 * while isSend blocks a second post while one is pending.
 */
package cc.ralnenex.v3.activity.sport.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Route;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RunDetailEditActivity extends BaseActivity {

    private EditText et_title;
    private EditText et_desc;
    private String title;
    private String liveContent;
    /**
     * Kept as a string because it arrives as a string extra and is sent back as a string
     * parameter; in initView only "0" and "1" change the displayed label and icon.
     */
    private String sportType = "0";//0:骑行   1:跑步
    /**
     * Index 0 to 2 into the privacy icon list built in initView; it picks the highlighted icon and
     * the cursor's start position, and it is sent to the server as visibleType.
     */
    private int visibleType = 0;
    /**
     * Local record database helper; used both for the immediate visibility write when an icon is
     * tapped and for the full update in saveToLocal.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * routeIndex keys the local row and routeId the server record; both default to -1, and any
     * value not above zero counts as absent: no local write when routeIndex is not positive, no
     * request when routeId is not positive.
     */
    private Integer routeIndex = -1;// 记录的id
    private Integer routeId = -1;
    /**
     * Set just before the post and cleared in both the reply and the exception callback.
     */
    private boolean isSend = false;// 是否在提交请求中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rundetailedit);
        initData();
        initNav();
        initView();
    }

    /**
     * Each field keeps its declared default unless the matching extra is present.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("route_index")) {
                routeIndex = intent.getIntExtra("route_index", -1);
            }

            if (intent.hasExtra("route_id")) {
                routeId = intent.getIntExtra("route_id", -1);
            }
            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("live_content")) {
                liveContent = intent.getStringExtra("live_content");
            }
            if (intent.hasExtra("sport_type")) {
                sportType = intent.getStringExtra("sport_type");
            }
            if (intent.hasExtra("visible_Type")) {
                visibleType = intent.getIntExtra("visible_Type", -1);
                Log.i("CZJ", "visibleType=" + visibleType);
            }
        }
    }

    private void initNav() {
        findViewById(R.id.navLeftBtn).setOnClickListener(view -> finish());
        TextView tv_title = findViewById(R.id.navTitle);
        tv_title.setText(R.string.edit_detail);

        final TextView navRight = findViewById(R.id.navRightBtn);
        navRight.setVisibility(View.VISIBLE);
        navRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both guards must pass: isSend stops a second request while one is pending, and
                // Utils.isFastDoubleClick filters rapid repeat taps.
                if (!isSend && !Utils.isFastDoubleClick()) {
                    title = et_title.getText().toString();
                    liveContent = et_desc.getText().toString();
                    // An empty title stops the save before any request; an empty description is
                    // accepted.
                    if (title == null || "".equals(title)) {
                        ToastUtil.show(R.string.title_cant_null);
                        return;
                    }

                    // Without a server id there is nothing to update, so the save is reported as
                    // failed and no request is made.
                    if (routeId > 0) {
                        isSend = true;
                        HTTPUtils.httpPost("services/mobile/route/updateinfo.shtml", new ResultJSONListener() {
                            @Override
                            public void getJSON(JSONObject jsonObject) throws JSONException {
                                // Cleared first so a later tap can retry, whatever the reply
                                // holds.
                                isSend = false;
                                if (jsonObject != null) {
                                    if (jsonObject.optBoolean("success")) {
                                        // Title, description and sport type reach the local row
                                        // only after the server has accepted them.
                                        if (routeIndex > 0) saveToLocal();// 如果路线存在本地,则同时更新本地的数据
                                        ToastUtil.show(R.string.save_ok);
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        // The server's own message text is shown in preference to
                                        // the generic failure string.
                                        if (jsonObject.has("message")) {
                                            ToastUtil.show(jsonObject.getString("message"));
                                        } else {
                                            ToastUtil.show(R.string.save_failed);
                                        }
                                    }
                                } else {
                                    ToastUtil.show(R.string.save_failed);
                                }
                            }

                            @Override
                            public void getException(Exception e) {
                                isSend = false;
                                super.getException(e);
                                LogUtil.e(e, getPackageName() + ":send fail ");
                                Log.i("CZJ", e.toString() + "  message: " + (e.getMessage() != null ? e.getMessage() : ""));
                                ToastUtil.show(R.string.save_failed);
                            }
                        }, new BasicNameValuePair("id", routeId + ""), new BasicNameValuePair("name", title), new BasicNameValuePair("end_text", liveContent), new BasicNameValuePair("sport_type", sportType + ""), new BasicNameValuePair("visibleType", visibleType + ""));


                    } else {
                        ToastUtil.show(R.string.save_failed);
                    }
                }
            }
        });
    }

    /**
     * Relies on initData having run, because the edit texts, the sport label and the privacy
     * selection are seeded from the fields.
     */
    private void initView() {
        // 标题
        et_title = (EditText) findViewById(R.id.et_title);
        et_title.setText(title);

        // 描述
        et_desc = (EditText) findViewById(R.id.et_desc);
        et_desc.setText(liveContent);

        //运动类型
        if (sportType.equals("0")) {
            TextView tv_sporttype = findViewById(R.id.tv_sporttype);
            tv_sporttype.setText(R.string.ride);

            View iv_sporttype = findViewById(R.id.iv_sporttype);
            iv_sporttype.setSelected(false);
        } else if (sportType.equals("1")) {
            TextView tv_sporttype = findViewById(R.id.tv_sporttype);
            tv_sporttype.setText(R.string.run);

            View iv_sporttype = findViewById(R.id.iv_sporttype);
            iv_sporttype.setSelected(true);
        }

        findViewById(R.id.rl_sporttype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(RunDetailEditActivity.this, R.style.AlertDialogTheme)
                        .setTitle(R.string.sport_type)
                        .setItems(new String[]{getString(R.string.ride), getString(R.string.run)}, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The item position matches the sportType code, 0 for ride and 1
                                // for run; the choice only changes the field and views, and the
                                // server sees it on the next save.
                                switch (i) {
                                    case 0: {
                                        TextView tv_sporttype = findViewById(R.id.tv_sporttype);
                                        tv_sporttype.setText(getString(R.string.ride));

                                        View iv_sporttype = findViewById(R.id.iv_sporttype);
                                        iv_sporttype.setSelected(false);
                                        sportType = "0";
                                    }
                                    break;
                                    case 1: {
                                        TextView tv_sporttype = findViewById(R.id.tv_sporttype);
                                        tv_sporttype.setText(getString(R.string.run));

                                        View iv_sporttype = findViewById(R.id.iv_sporttype);
                                        iv_sporttype.setSelected(true);
                                        sportType = "1";
                                    }
                                    break;
                                }
                            }
                        }).create().show();
            }
        });

        /* 权限 */
        // 隐私类型:0-完全开放 1-仅好友可见 2-仅自己可见
        final List<View> list_privates = new ArrayList<View>();
        list_privates.add(findViewById(R.id.iv_open));
        list_privates.add(findViewById(R.id.iv_friend));
        list_privates.add(findViewById(R.id.iv_my));
        // Highlights the icon for the incoming visibleType, which has to be 0, 1 or 2 to index
        // this list.
        list_privates.get(visibleType).setSelected(true);

        final ImageView iv_cursor = (ImageView) findViewById(R.id.iv_cursor);
        for (final View itemView : list_privates) {
            itemView.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // v is always one of the list's own views, because this listener is only
                    // attached to them, so indexOf finds it.
                    int positionClick = list_privates.indexOf(v);
                    // Tapping the current choice does nothing.
                    if (visibleType == positionClick) return;
                    list_privates.get(visibleType).setSelected(false);
                    v.setSelected(true);

                    // Signed number of slots to move. The cursor slides by this many multiples of
                    // swidth, the left offset of the middle icon, used as the slot width. Example:
                    // going from 0 to 2 with swidth 120 and the cursor at translation 0 animates
                    // translationX from 0 to 240; going back from 2 to 0 gives -2 and returns it
                    // to 0.
                    int cur_item = positionClick - visibleType;
                    // Starting from the current translation lets each slide continue from where
                    // the cursor already is.
                    final float startCX = ViewHelper.getTranslationX(iv_cursor);
                    final float swidth = list_privates.get(1).getLeft();

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1.0f);
                    valueAnimator.setDuration(200);
                    final int finalCur_item = cur_item;
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The fraction runs from 0 to 1 over the 200 ms duration, so the
                            // offset grows linearly up to swidth times finalCur_item.
                            float curOff = animation.getAnimatedFraction();
                            final float num = swidth * curOff * finalCur_item;
                            final float cX = startCX + num;
                            ViewHelper.setTranslationX(iv_cursor, cX);
                        }
                    });
                    valueAnimator.start();

                    // Updated only after the old icon was deselected above, because that step
                    // needs the previous value.
                    visibleType = positionClick;
                    // Writes the visibility to the local row at tap time, separately from the
                    // server save started by the navigation button.
                    dbClient.updateRouteVisibleFlag(dbClient.getSQLiteDatabase(), routeIndex, visibleType);
                }
            });
        }

        // Initial cursor placement: for 1 or 2 the cursor is aligned to that icon's left edge by a
        // layout rule rather than a translation, and for 0 it keeps its layout position. para and
        // layoutParams are the same object returned by getLayoutParams, so setLayoutParams applies
        // the added rule.
        if (visibleType == 1) {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_friend);
            iv_cursor.setLayoutParams(para);
        } else if (visibleType == 2) {
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_cursor.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_my);
            iv_cursor.setLayoutParams(para);
        }
    }

    /**
     * 更新到本地
     */
    public boolean saveToLocal() {
        // Builds a Route keyed by the local id with the edited values and returns true only when
        // the update reports a count above zero; with no local id it returns false without
        // touching the database.
        int result = 0;
        if (routeIndex > 0) {
            Route route = new Route();
            route.setId(routeIndex);
            route.setName(title);
            route.setSport_type(sportType);
            route.setVisibleType(visibleType);
            route.setEnd_Live_Content(liveContent);
            result = dbClient.updateRouteFromUserEdit(route);
        }
        return result > 0;
    }

}
