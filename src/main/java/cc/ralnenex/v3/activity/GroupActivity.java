/*
 * Shows a paged, searchable list of teams from the team search service, with an "all" tab, a
 * "mine" tab, a city filter and a link to the apply screen. Tab clicks, search text changes and
 * city choices each reset paging to page 1, clear _groups and request again, while pull-up loading
 * advances _page and appends. loadFollows sends the page, page size, search text, city and tab
 * state; its response fills _groups, which the adaptor shares, and decides whether more pages may
 * be pulled. The "showMine" intent extra picks the starting tab, and a failed request closes the
 * screen.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.event.EventChooseCityActivity;
import cc.ralnenex.v3.adapter.GroupListAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.view.xlistview.XListView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupActivity extends BaseActivity implements XListView.IXListViewListener {
    /**
     * Rows requested per page; a response with fewer rows than this turns pull-up loading off.
     */
    private static final int PAGESIZE = 15;
    private XListView _groupList;
    /**
     * Backing list shared with the adaptor; each change must be followed by
     * adaptor.notifyDataSetChanged before it shows on screen.
     */
    private List<JSONObject> _groups;
    /**
     * One-based page number, reset to 1 before each fresh load and raised only by onLoadMore.
     */
    private int _page = 1;
    private int _rows = PAGESIZE;
    private ImageView iv_group;
    private RelativeLayout rlAll, rlMy, vAllLine, vMyLine;
    private TextView imgList, imgMy;
    /**
     * Current search box text; while empty, no team name filter is sent.
     */
    private String searchText = "";
    private EditText et;
    @Override
    public void onScrollToTop() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        Intent i=getIntent();
        // The "mine" tab starts selected only when the extra is present and true; a missing or
        // false extra keeps the "all" tab.
        if(i.hasExtra("showMine")&& i.getBooleanExtra("showMine",false)){
            showingMine=true;
        }
        initNav();
        // Passing true clears the city filter, so the first load is not limited to the user's
        // city, even on the "all" tab.
        initPar(true);
        initView();
    }


    private int CHOOSECITY = 999;
    private String cityname = "";
    private TextView tv_nav_nocitytext;
    private RalnenexApplication appState;
    private RelativeLayout rl_applygroups;
    private boolean showingMine=false;
    /**
     * With init4myself false and a user whose city name is known, that city becomes the filter and
     * is shown with a down arrow; in every other case the filter is emptied and the label shows
     * the GroupActivity_1 text.
     */
    private void initPar(boolean init4myself) {
        appState = (RalnenexApplication) getApplicationContext();
        if (appState.getUser_2() != null && appState.getUser_2().getCityName() != null&& !init4myself) {
            cityname = appState.getUser_2().getCityName();
            tv_nav_nocitytext.setText(cityname + "▼");
        }else{
            cityname="";
            tv_nav_nocitytext.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_1));

        }
        tv_nav_nocitytext.setVisibility(View.VISIBLE);
    }

    private void initView() {
        _groupList = (XListView) findViewById(R.id.listGroups);
        _groupList.setXListViewListener(this);
        _groupList.setPullLoadEnable(true);
        ((RelativeLayout) findViewById(R.id.rl_title)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing focus fires the focus listener below, which hides the keyboard before
                // the city chooser opens; its reply comes back in onActivityResult under
                // CHOOSECITY.
                findViewById(R.id.et_searchbar).clearFocus();
                Intent i = new Intent(GroupActivity.this, EventChooseCityActivity.class);
                startActivityForResult(i, CHOOSECITY);
            }
        });
        // 上部 "全部 / 我的" 选择
        rlAll=findViewById(R.id.rlAll);
        rlMy=findViewById(R.id.rlMy);
        vAllLine=findViewById(R.id.vAllLine);
        vMyLine=findViewById(R.id.vMyLine);
        imgList=findViewById(R.id.imgList);
        imgMy=findViewById(R.id.imgMy);
        // Handles both tabs. The isSelected guard makes a tap on the active tab do nothing, so no
        // reload happens. Switching clears the list, moves the orange underline and white
        // background to the chosen tab, sets showingMine and reloads from the top.
        View.OnClickListener go = v -> {

            if (v.getId() == R.id.rlAll) {
                if (!rlAll.isSelected()) {
                    _groups.clear();
                    adaptor.notifyDataSetChanged();
                    rlAll.setSelected(true);
                    rlMy.setSelected(false);
                    vAllLine.setBackgroundColor(getResources().getColor(R.color.v4_orange_text));
                    vMyLine.setBackgroundColor(Color.TRANSPARENT);
                    rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
                    rlMy.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    showingMine=false;
                    // The "all" tab restores the user's own city as the filter when one is known,
                    // whereas "mine" clears it.
                    initPar(false);
                    _groupList.startRefresh(true);

                }
            } else if (v.getId() == R.id.rlMy) {
                if (!rlMy.isSelected()) {
                    _groups.clear();
                    adaptor.notifyDataSetChanged();
                    rlMy.setSelected(true);
                    rlAll.setSelected(false);
                    rlMy.setBackgroundColor(Color.parseColor("#ffffff"));
                    rlAll.setBackgroundColor(Color.parseColor("#f0f0f0"));
                    vAllLine.setBackgroundColor(Color.TRANSPARENT);
                    vMyLine.setBackgroundColor(getResources().getColor(R.color.v4_orange_text));
                    showingMine=true;
                    initPar(true);
                    _groupList.startRefresh(true);
                }
            }
        };
        rlMy.setOnClickListener(go);
        rlAll.setOnClickListener(go);
        // Only applies the starting tab's look; the first load is started at the end of initView.
        if(showingMine){
            rlMy.setSelected(true);
            rlAll.setSelected(false);
            vAllLine.setBackgroundColor(Color.TRANSPARENT);
            vMyLine.setBackgroundColor(getResources().getColor(R.color.v4_orange_text));
            rlMy.setBackgroundColor(Color.parseColor("#ffffff"));
            rlAll.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }else{
            rlMy.setSelected(false);
            rlAll.setSelected(true);
            vAllLine.setBackgroundColor(getResources().getColor(R.color.v4_orange_text));
            vMyLine.setBackgroundColor(Color.TRANSPARENT);
            rlAll.setBackgroundColor(Color.parseColor("#ffffff"));
            rlMy.setBackgroundColor(Color.parseColor("#f0f0f0"));
        }

        iv_group = (ImageView) findViewById(R.id.imgPushConfig);
        rl_applygroups = (RelativeLayout) findViewById(R.id.ll_applygroup);
        // Tapping the banner frees its bitmap and hides it for the rest of this screen's life.
        rl_applygroups.setOnClickListener(v -> {
            iv_group.setImageBitmap(null);
            v.setVisibility(View.GONE);
        });
        findViewById(R.id.nav_leftbtn).setOnClickListener(v -> GroupActivity.this.finish());
        TextView tvRight = (TextView) findViewById(R.id.nav_rightbtn);
        tvRight.setOnClickListener(v -> {
            Intent i = new Intent(GroupActivity.this, GroupApplyActivity.class);
            startActivity(i);
        });
        findViewById(R.id.rlRightBtn).setVisibility(View.VISIBLE);

        // Search starts collapsed: only the search button and its label show until the button is
        // tapped.
        findViewById(R.id.btn_searchbar).setVisibility(View.GONE);
        findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_searchlabel).setVisibility(View.VISIBLE);
        findViewById(cc.ralnenex.mobile.R.id.btn_cancel).setVisibility(View.GONE);

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                findViewById(R.id.btn_search).setVisibility(View.GONE);
                findViewById(R.id.tv_searchlabel).setVisibility(View.GONE);
                findViewById(cc.ralnenex.mobile.R.id.btn_cancel).setVisibility(View.VISIBLE);
                EditText et = (EditText) findViewById(R.id.et_searchbar);
                et.setVisibility(View.VISIBLE);
                et.requestFocus();
            }
        });

        findViewById(cc.ralnenex.mobile.R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                findViewById(R.id.btn_search).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_searchlabel).setVisibility(View.VISIBLE);
                findViewById(cc.ralnenex.mobile.R.id.btn_cancel).setVisibility(View.GONE);
                EditText et = (EditText) findViewById(R.id.et_searchbar);
                et.setVisibility(View.GONE);
                et.clearFocus();
                // Emptying the text fires onTextChanged, so cancelling a search also reloads the
                // unfiltered list.
                et.setText("");
            }
        });

        et = (EditText) findViewById(R.id.et_searchbar);
        et.setVisibility(View.GONE);
        // The keyboard follows focus: shown when the search box gains it, hidden when it loses it.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (hasFocus) {
                    imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
                }
            }
        });
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit restarts from page 1 with the new text; typing "run" one letter at a
                // time starts three refreshes.
                _page = 1;
                searchText = et.getText().toString();
                _groupList.startRefresh(true);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et.setHint(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_2));

        _groups = new ArrayList<JSONObject>();
        adaptor = new GroupListAdaptor(this, _groups);
        _groupList.setAdapter(adaptor);
        // Pull-up loading stays off until a response shows a full page.
        _groupList.setPullLoadEnable(false);
        _page = 1;
        _groupList.startRefresh(true);
    }

    private void initNav() {
        ((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.GroupActivity_3);
        ((TextView) findViewById(R.id.nav_rightbtn)).setText(R.string.GroupActivity_4);
        tv_nav_nocitytext = (TextView) findViewById(R.id.tv_detail);
    }

    /**
     * Ends the list's loading indicator. On a refresh it also empties _groups, so the rows that
     * follow replace the old ones instead of being appended.
     */
    private void onLoad(boolean refresh) {
        if (refresh) {
            if (_groups != null) {
                _groups.clear();
            }
            _groupList.stopRefreshAndSetRefreshTimeNow();
        } else {
            _groupList.stopLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        _page += 1;
        loadFollows(false);
    }

    @Override
    public void onRefresh() {
        _page = 1;
        if (_groups != null) {
            _groups.clear();
            adaptor.notifyDataSetChanged();
        }
        loadFollows(true);
    }

    private GroupListAdaptor adaptor;

    /**
     * Posts one search request. teamName is sent only when searchText is non-empty, and
     * isSearchMyself is "myTeam" only when imgMy is selected; otherwise each is null. cityName is
     * the current filter, which is empty or null when no city is chosen.
     */
    private void loadFollows( final boolean refresh) {
        boolean mySelf = false;
        if (searchText != null && !(searchText.equals(""))) {
            mySelf = true;
        } else {
            mySelf = false;
        }

        HTTPUtils.httpPost("services/mobile/team/searchAllTeam.shtml",new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                onLoad(refresh);
                JSONArray jrayPage;
                try {
                    Log.i("CZJ","club list json="+json);
                    // If success is false the list stays as onLoad left it, empty after a refresh;
                    // a missing key throws JSONException, which is only printed.
                    if (json.getBoolean("success")) {
                        jrayPage = json.getJSONArray("data");
                        // With _rows at 15, a page of 15 rows keeps pull-up loading on, while 14
                        // or 0 rows turn it off.
                        if(jrayPage.length()==0|| jrayPage.length()<_rows) {
                            _groupList.setPullLoadEnable(false);
                        }else{
                            _groupList.setPullLoadEnable(true);
                        }
                        // Rows are appended; on a refresh onLoad has already emptied the list, so
                        // only load-more keeps earlier rows.
                        _groups.addAll(Utils.convertJSONArrayToJSONObjectList(jrayPage));
                        adaptor.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {
                // A failed request stops the indicator and then closes the whole screen.
                super.getException(ex);
                onLoad(refresh);
                GroupActivity.this.finish();
            }
        },new BasicNameValuePair("page",""+_page)
                ,new BasicNameValuePair("teamName",mySelf?searchText:null)
                ,new BasicNameValuePair("rows",""+_rows)
                ,new BasicNameValuePair("cityName",cityname)
                ,new BasicNameValuePair("isSearchMyself",imgMy.isSelected()?"myTeam":null));
    }

    /**
     * Decodes a raw resource. RGB_565 takes 2 bytes per pixel with no alpha, so a 100 by 100 image
     * needs 20,000 bytes instead of 40,000 with ARGB_8888. The stream is closed in finally even if
     * decoding throws; a close failure is only printed.
     */
    public Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful city choice changes the filter; cancelling leaves the list as it was.
        if (requestCode == CHOOSECITY && resultCode == RESULT_OK) {
            cityname = data.getStringExtra("city");
            if (cityname.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_5))) {
                tv_nav_nocitytext.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.GroupActivity_1));
                // Choosing the GroupActivity_5 entry sends cityName as null, so no city filter
                // applies, and shows the GroupActivity_1 label.
                cityname = null;
            } else {
                tv_nav_nocitytext.setText(cityname + "▼");
            }
            // Resets to page 1 and empties the list, then calls loadFollows directly instead of
            // going through startRefresh.
            _page = 1;
            _groups.clear();
            adaptor.notifyDataSetChanged();
            loadFollows( true);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Hides the keyboard opened from the search box before closing, including when a failed
        // request calls finish.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        super.finish();
    }

}
