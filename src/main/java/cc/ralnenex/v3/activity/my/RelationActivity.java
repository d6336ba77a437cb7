/*
 * Shows the signed-in user's follows, fans and friends on three swipeable pages, with a moving
 * underline under the three page titles. The follows and friends pages sync with the server by
 * sending the last stored refresh time. They delete and insert the returned rows in the local
 * relation database, then always rebuild the on-screen list from the database rows. Fans are
 * loaded straight from a paged server list and are not stored. Each page's list is built the first
 * time that page is selected. The search boxes filter an in-memory copy of the full list, and the
 * right-hand button switches the follows page between letter order and time order.
 */
package cc.ralnenex.v3.activity.my;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.db.entity.RelationShip;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.adapter.UserCharListAdaptor;
import cc.ralnenex.v3.adapter.UserTimeListAdaptor;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.module.relation.AddFriendV4Activity;
import cc.ralnenex.v3.view.SideBar;
import cc.ralnenex.v3.view.XListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page indices are fixed throughout: 0 is follows, 1 is fans and 2 is friends; the title clicks,
 * the underline animation, the search listener and the back button all rely on this order.
 */
public class RelationActivity extends BaseActivity {

    private ImageView navLeftBtn;
    private ViewPager viewPager;//页卡内容
    private ImageView ivRightBtn, ivFindNew;
    private TextView tvFollows, tvFans, tvFriends;//page标题
    /**
     * Holds the three page roots in page-index order, because MyPagerAdapter looks pages up by
     * position in this list.
     */
    private List<View> listViews;//page
    /**
     * These list views stay null until their page is first set up; onPageSelected treats null as
     * "not loaded yet" and calls the matching init method.
     */
    private MyXListView friendsMyXListView = null;
    private MyXListView followsMyXListView = null;
    private MyXListView fansMyXListView = null;

    private boolean isSearchShow = false;


    private EditText etFriendsSearchTxtInput;
    private EditText etFollowsSearchTxtInput;

    /**
     * Tracks the page currently shown and is updated only after the underline animation has been
     * built. The search listener also reads it to decide which list to filter.
     */
    private int currIndex = 0;//当前页卡编号
    private int titleWidth = 144;//dip
    /**
     * Distance in pixels between two neighbouring underline positions: a third of the title strip
     * width, since the strip holds three titles.
     */
    private int moveX;//position line X偏移量
    private int screenWidth;//分辨率的宽
    private int screenHeight;//分辨率的高

    private View vPositionLine;
    private View vFollows, vFriends, vFans;

    private UserCharListAdaptor friendsAdaptor;
    /**
     * friendsListData and followsListData are what the list shows and may be a search-filtered
     * subset; the matching ...AllData fields hold the full database result, and the search always
     * filters from those.
     */
    private List<RelationShip> friendsListData;
    private List<RelationShip> followsListData;
    private List<RelationShip> fansListData;
    private List<RelationShip> friendsListAllData;
    private List<RelationShip> followsListAllData;
    private UserTimeListAdaptor fansAdaptor;
    /**
     * Only one of the two follows adapters is attached at a time, chosen by ivRightBtn's selected
     * state: the char adaptor for letter order, the time adaptor for time order.
     */
    private UserCharListAdaptor followsCharAdaptor;
    private UserTimeListAdaptor followsTimeAdaptor;

    /**
     * Local store that the follows and friends syncs write into and read back from; both pages
     * also fall back to it whenever the network load fails.
     */
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);

        // initData must run first, because initView reads currIndex to pick the starting page.
        initData();
        initView();

        // When a user-info edit event arrives, all three lists are rebuilt and reloaded, so name
        // or avatar changes show up; any error from the event stream is ignored.
        getEvent(UserInfoEditMsg.class).subscribe(x->{
            initFollowsView();
            initFriendsView();
            initFansView();
        },e->{});
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // The starting page comes from the "currIndex" extra and defaults to the follows page when
        // the extra is absent.
        if (bundle != null && bundle.containsKey("currIndex")) {
            this.currIndex = bundle.getInt("currIndex", 0);
        }
        screenWidth = DensityUtil.getScreenW();
        screenHeight = DensityUtil.getScreenH();
        // For example, if 144 dip converts to 288 px, moveX is 96 px, so the underline sits at 0,
        // 96 or 192 px for pages 0, 1 and 2.
        moveX = DensityUtil.dip2px(titleWidth) / 3;
    }

    private void initView() {
        navLeftBtn = findViewById(R.id.navLeftBtn);
        viewPager = findViewById(R.id.viewPager);
        tvFollows = findViewById(R.id.tvFollows);
        tvFans = findViewById(R.id.tvFans);
        tvFriends = findViewById(R.id.tvFriends);
        vPositionLine = findViewById(R.id.vPositionLine);
        ivRightBtn = findViewById(R.id.ivRightBtn);
        ivFindNew = findViewById(R.id.ivFindNew);

        // Only pages 0 and 2 carry a search box, so the soft keyboard is hidden for whichever of
        // those is showing before the activity closes.
        navLeftBtn.setOnClickListener(view -> {

            if (viewPager.getCurrentItem() == 0) {
                EditText et = (EditText) vFollows.findViewById(R.id.etSearchTxtInput);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            } else if (viewPager.getCurrentItem() == 2) {

                EditText et = (EditText) vFriends.findViewById(R.id.etSearchTxtInput);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
            }
            finish();
        });
        // Toggles between time order (selected) and letter order, then re-runs the whole follows
        // sync so updateFollowsView redraws the list with the matching adapter.
        ivRightBtn.setOnClickListener(view -> {

            ivRightBtn.setSelected(!ivRightBtn.isSelected());
            initFollowsView();
        });

        ivFindNew.setOnClickListener(view -> {

            Intent intent = new Intent(RelationActivity.this, AddFriendV4Activity.class);
            startActivity(intent);
        });

        // Title clicks only move the pager; highlighting the title and sliding the underline
        // happen in onPageSelected.
        tvFollows.setOnClickListener(view -> viewPager.setCurrentItem(0));
        tvFans.setOnClickListener(view -> viewPager.setCurrentItem(1));
        tvFriends.setOnClickListener(view -> viewPager.setCurrentItem(2));

        listViews = new ArrayList<>();
        LayoutInflater inflater = getLayoutInflater();
        // Follows and friends use the layout with a search bar and side bar, while fans uses the
        // plain list layout; inflating with a null parent leaves attaching to the pager adapter.
        vFollows = inflater.inflate(R.layout.activity_relation_listview_searchbar, null);
        listViews.add(vFollows);
        vFans = inflater.inflate(R.layout.activity_relation_listview, null);
        listViews.add(vFans);
        vFriends = inflater.inflate(R.layout.activity_relation_listview_searchbar, null);
        listViews.add(vFriends);

        viewPager.setAdapter(new MyPagerAdapter(listViews));
        viewPager.setCurrentItem(0);
        // A limit of 3 covers all three pages, so every page view stays attached, and its list and
        // search text survive swiping away and back.
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        etFollowsSearchTxtInput = vFollows.findViewById(R.id.etSearchTxtInput);
        etFriendsSearchTxtInput = vFriends.findViewById(R.id.etSearchTxtInput);

        etFollowsSearchTxtInput.setHint(R.string.search_follows);
        etFriendsSearchTxtInput.setHint(R.string.search_friends);
        // Both boxes share the same listener class, which uses currIndex, not the box that
        // changed, to decide which list to filter.
        etFollowsSearchTxtInput.addTextChangedListener(new OnTextChangeListener());
        etFriendsSearchTxtInput.addTextChangedListener(new OnTextChangeListener());

        // The follows page is set up here directly rather than left to the lazy check in
        // onPageSelected, and its title is highlighted up front.
        if (this.currIndex == 0) {

            tvFollows.setSelected(true);
            initFollowsView();
        }
        // performClick goes through the title listeners to setCurrentItem, so a start on fans or
        // friends reaches onPageSelected, which builds that page's list.
        switch (this.currIndex) {
            case 0:
                ivRightBtn.setSelected(false);
                tvFollows.performClick();
                break;
            case 1:
                tvFans.performClick();
                break;
            case 2:
                tvFriends.performClick();
                break;
        }
    }

    /**
     * Fans are fetched page by page from the server and never touch the database; each callback
     * batch either replaces or extends fansListData, and the shared adapter is then refreshed.
     */
    private void initFansView() {
        String urlstr;
        fansMyXListView = vFans.findViewById(R.id.myXListView);
        // The signed-in user's id is added to the query, so the server returns that user's fans.
        urlstr = "services/mobile/user/fans.shtml?id=" + RalnenexApplication.getAppUser().getId();
        fansMyXListView.setUrlString(urlstr);

        fansListData = new ArrayList<>();
        fansAdaptor = new UserTimeListAdaptor(RelationActivity.this, fansListData, false);
        fansMyXListView.setAdapter(fansAdaptor);
        fansMyXListView.startLoadData(new MyXListView.JSONArrayListener() {

            @Override
            public void onException(Exception e) {

            }

            @Override
            public void onCallBack(JSONArray jsonResultList, boolean hasData) {
                try {

                    Log.i("CZJ", "fansList=" + jsonResultList);
                    // When hasData is false, the earlier rows are dropped before this batch is
                    // appended; otherwise the batch is added after what is already shown.
                    if (!hasData) {
                        fansListData.clear();
                    }
                    for (int i = 0; jsonResultList != null && jsonResultList.length() > 0 && i < jsonResultList.length(); i++) {

                        JSONObject rsp = jsonResultList.optJSONObject(i);
                        if (rsp != null) {
                            RelationShip user = new RelationShip();
                            // Objects without an "id" are skipped entirely, so every fan row shown
                            // has a user id.
                            if (rsp.has("id")) {
                                user.setUser_id(rsp.getInt("id"));

                                if (rsp.has("name")) {
                                    user.setName(rsp.getString("name"));
                                }

                                if (rsp.has("role")) {
                                    user.setRole(rsp.getInt("role"));
                                }

                                if (rsp.has("avatar_path")) {
                                    user.setAvator_path(rsp.getString("avatar_path"));
                                }

                                // Fan rows are tagged with relation type 2, next to 1 for follows
                                // and 3 for friends used by the syncs.
                                user.setType(2);

                                if (rsp.has("isFriend") && rsp.getInt("isFriend") == 1) {
                                    user.is_friend = 1;
                                }

                                if (rsp.has("user_flag")) {
                                    user.setUser_flag(Integer.valueOf(rsp.getString("user_flag")));
                                }
                                fansListData.add(user);
                            }
                        }
                    }
                    // The list background is only set once at least one fan is present, so an
                    // empty result keeps the layout's default look.
                    if (fansListData.size() > 0) {
                        fansMyXListView.setBackgroundResource(R.color.background);// 设置MyListView背景
                    }
                    fansAdaptor.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sets up the follows page and runs an incremental sync. The stored refresh time is sent to
     * the server, which returns "dels" and "adds". These are applied to the database, and the new
     * refresh time is saved. The full follows list is then read back and drawn by
     * updateFollowsView. Calling this again, as the sort toggle and edit events do, repeats the
     * whole sync and replaces the adapter.
     */
    private void initFollowsView() {

        String urlstr;
        // With no stored refresh time, a fixed early timestamp is sent so the server returns every
        // follow as an add. Either way, the space and colons are percent-escaped for the query
        // string.
        String followslisttime = SPUtils.getString("cachetime_myfollowslist");
        if (followslisttime == null) {
            followslisttime = "2010-01-01 00:00:00";
            followslisttime = Uri.encode(followslisttime, "UTF-8");
        } else {
            followslisttime = Uri.encode(followslisttime, "UTF-8");
        }
        SideBar sidrbar = vFollows.findViewById(R.id.sideBar);
        sidrbar.setTextView((TextView) vFollows.findViewById(R.id.tvDialog));

        // Side bar letters jump the list to the first row whose section matches the letter; a
        // position of -1 means no row starts with that letter, and the list stays put.
        sidrbar.setOnTouchingLetterChangedListener(s -> {
            //该字母首次出现的位置
            String tmp = s;
            // Rows with no first letter are stored with the sort char "[", so the side bar's "#"
            // entry is translated to "[" to find them.
            if (s.equals("#"))
                tmp = "[";
            if (followsCharAdaptor != null) {
                int position = followsCharAdaptor.getPositionForSection(tmp.charAt(0));
                if (position != -1) {
                    followsMyXListView.setSelection(position);
                }
            }
        });

        followsMyXListView = (MyXListView) vFollows.findViewById(R.id.myXListView);
        // The whole follows list arrives in one response, so pull-to-load-more and over-scroll are
        // turned off; the scroll distance callbacks do nothing.
        followsMyXListView.setPullLoadEnable(false);
        followsMyXListView.setPullOverScrollEnable(false);
        followsMyXListView.setScrollDistanceListener(new XListView.ScrollDistanceListener() {
            @Override
            public void onPullDown(float v, boolean b) {
            }

            @Override
            public void onPullUp(float v, boolean b) {
            }
        });
        // refresh_time tells the server which changes the client already has, so only follows
        // added or removed since then come back.
        urlstr = "/user/follows?refresh_time=" + followslisttime;
        followsMyXListView.setUrlString(urlstr);
        // Every outcome, including a network exception, a non-200 code or a parse error, ends by
        // reading the follows from the database and redrawing, so the page shows the last synced
        // data even offline.
        followsMyXListView.startLoadNewGet(new MyXListView.ByteArrayListener() {
            @Override
            public void onException(Exception e) {
                followsListAllData = followsListData = dbClient.getAllFollows();
                updateFollowsView(followsListData);
            }

            @Override
            public void onCallBack(int code, byte[] message) {
                try {
                    JSONObject jsonObj = null;
                    // Only a 200 response with a body is parsed; otherwise jsonObj stays null, the
                    // sync step is skipped, and only the database reload below runs.
                    if (code == 200 && message != null) {
                        try {
                            String str = new String(message, "utf-8");
                            Log.i("CZJ", "str=" + str);
                            jsonObj = new JSONObject(str);
                        } catch (Exception ee) {
                            ee.printStackTrace();
                        }
                    }

                    // The diff is applied and the refresh time advanced only when the server sets
                    // "success"; a failed response leaves the stored time alone, so the next sync
                    // asks for the same changes again.
                    if (jsonObj != null && jsonObj.optBoolean("success")) {
                        // Removals are identified only by user id, current user id and relation
                        // type 1; entries without "id" are skipped.
                        if (jsonObj.has("dels") && jsonObj.getJSONArray("dels") != null && jsonObj.getJSONArray("dels").length() > 0) {

                            JSONArray listdata = jsonObj.getJSONArray("dels");
                            List<RelationShip> dellist = new ArrayList<>();
                            for (int i = 0; listdata != null && listdata.length() > 0 && i < listdata.length(); i++) {

                                JSONObject resultMap = listdata.getJSONObject(i);
                                if (resultMap.has("id")) {
                                    RelationShip relationShip = new RelationShip();
                                    relationShip.setUser_id(resultMap.getInt("id"));
                                    relationShip.setCurrent_user_id(User.single.getId());
                                    relationShip.setType(1);
                                    dellist.add(relationShip);
                                }
                            }

                            // Deletions are applied before additions, so a user listed in both
                            // arrays of one response ends up present.
                            dbClient.deleteAllRelation(dellist);
                        }

                        // Each add becomes a full follows row; missing fields keep the
                        // RelationShip defaults except the sort fields, which always get a value
                        // below.
                        if (jsonObj.has("adds") && jsonObj.getJSONArray("adds") != null && jsonObj.getJSONArray("adds").length() > 0) {

                            JSONArray listdata = jsonObj.getJSONArray("adds");
                            List<RelationShip> addlist = new ArrayList<>();
                            Log.i("CZJ", "start add length=" + listdata.length());
                            for (int i = 0; listdata != null && listdata.length() > 0 && i < listdata.length(); i++) {

                                JSONObject resultMap = listdata.getJSONObject(i);
                                RelationShip relationShip = new RelationShip();
                                if (resultMap.has("id")) {
                                    relationShip.setUser_id(resultMap.getInt("id"));
                                }

                                if (resultMap.has("name")) {
                                    relationShip.setName(resultMap.getString("name"));
                                }

                                if (resultMap.has("role")) {
                                    relationShip.setRole(resultMap.getInt("role"));
                                }

                                if (resultMap.has("avatar_path")) {
                                    relationShip.setAvator_path(resultMap.getString("avatar_path"));
                                }

                                relationShip.setType(1);

                                if (User.single.getId() != null) {
                                    relationShip.setCurrent_user_id(User.single.getId());
                                }

                                // An absent or empty pinyin_code is stored as "#", so the search
                                // filter always has a string to lower-case.
                                if (resultMap.has("pinyin_code")) {
                                    String pinyin_code = resultMap.getString("pinyin_code");
                                    if (pinyin_code == null || pinyin_code.equals("")) {
                                        Log.i("CZJ", "pinyin=null");
                                        pinyin_code = "#";
                                    }
                                    relationShip.setPinyin_code(pinyin_code);
                                } else {
                                    relationShip.setPinyin_code("#");
                                }

                                // An absent or empty first letter becomes "[", which sorts after
                                // "Z" because '[' follows 'Z' in character order, so such rows
                                // collect at the end under "#".
                                if (resultMap.has("first_letter")) {
                                    String first_letter = resultMap.getString("first_letter");
                                    if (first_letter == null || first_letter.equals("")) {
                                        Log.i("CZJ", "sort_char=null");
                                        first_letter = "[";
                                    }
                                    relationShip.setSort_char(first_letter);
                                } else {
                                    relationShip.setSort_char("[");
                                }

                                // Any sex value other than exactly "2" is normalised to "1"; for
                                // example, "0", "12" or "" all become 1.
                                if (resultMap.has("sex")) {
                                    String sex = resultMap.getString("sex");
                                    if (sex == null || sex.equals("") || sex.length() > 1 || !sex.equals("2")) {
                                        sex = "1";
                                    }
                                    relationShip.setSex(Integer.valueOf(sex));
                                }

                                // isFriend is kept as 1 only for the exact string "1"; every other
                                // value stores 0.
                                if (resultMap.has("isFriend")) {
                                    String isFriend = resultMap.getString("isFriend");
                                    if (isFriend == null || isFriend.equals("") || isFriend.length() > 1 || !isFriend.equals("1")) {
                                        isFriend = "0";
                                    }
                                    relationShip.setIs_friend(Integer.valueOf(isFriend));
                                }

                                addlist.add(relationShip);
                            }
                            Log.i("CZJ", "start insert follows" + addlist.size());
                            dbClient.insertAllRelation(addlist);
                        }
                        // The server's own time is preferred as the next refresh_time, so client
                        // clock drift cannot skip changes; the device's current time is the
                        // fallback.
                        if (jsonObj.has("server_time")) {
                            SPUtils.saveString("cachetime_myfollowslist", jsonObj.getString("server_time"));
                        } else {
                            SPUtils.saveString("cachetime_myfollowslist", Utils.getNowTime());
                        }
                    }

                    // Both fields point at the same list, so sorting in updateFollowsView also
                    // reorders followsListAllData, and the search then filters an already sorted
                    // list.
                    followsListAllData = followsListData = dbClient.getAllFollows();
                    updateFollowsView(followsListData);
                } catch (Exception e) {
                    Log.i("CZJ", "start add error:" + e.toString());
                    e.printStackTrace();
                    followsListAllData = followsListData = dbClient.getAllFollows();
                    updateFollowsView(followsListData);
                }
            }
        });

        followsMyXListView.setOnItemClickListener((adapterView, view, position, id) -> {

            // Negative ids are rows without a data item and are ignored, as are rows a resync has
            // left on screen after emptying the list. The id, not the position, indexes
            // followsListData, which is the currently filtered list.
            if (id < 0 || followsListData == null || id >= followsListData.size()) {
                return;
            }
            RelationShip logUser = followsListData.get((int) id);
            int userid = logUser.getUser_id();
            Log.e("RelationActivity", "user.getUser_flag():" + logUser.getUser_flag());
            // A user_flag of zero or below marks a cancelled account; a toast is shown instead of
            // opening the profile.
            if (logUser.getUser_flag() <= 0) {
                ToastUtil.show(R.string.account_cancellation);
                return;
            }
            Intent intent = new Intent(RelationActivity.this, PersonalTabActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("user_id", userid);
            intent.putExtras(bundle);
            startActivity(intent);

        });
    }

    /**
     * Redraws the follows list in the order selected by ivRightBtn, replacing the adapter each
     * time. A null or empty list leaves the current adapter and side bar untouched.
     */
    private void updateFollowsView(List<RelationShip> adapterData) {

        if (adapterData != null && adapterData.size() > 0) {
            Log.i("CZJ", "followsListData.size()=" + adapterData.size());
            followsMyXListView.setBackgroundResource(R.color.background);// 设置MyListView背景
            // Time order uses the list as the database returned it, and the side bar is hidden
            // because letter jumps do not apply to it.
            if (ivRightBtn.isSelected()) {
                vFollows.findViewById(R.id.sideBar).setVisibility(View.GONE);
                followsTimeAdaptor = new UserTimeListAdaptor(RelationActivity.this, adapterData, false);
                followsMyXListView.setAdapter(followsTimeAdaptor);
                followsTimeAdaptor.notifyDataSetChanged();
            } else {
                vFollows.findViewById(R.id.sideBar).setVisibility(View.VISIBLE);
                // 根据a-z进行排序源数据
                Collections.sort(adapterData, new PinyinComparator());
                followsCharAdaptor = new UserCharListAdaptor(RelationActivity.this, adapterData, false);
                followsMyXListView.setAdapter(followsCharAdaptor);
                followsCharAdaptor.notifyDataSetChanged();
            }

        }
    }

    /**
     * Mirrors initFollowsView for friends: it runs an incremental sync against the stored friends
     * refresh time and applies dels and adds with relation type 3 to the database. It then always
     * redraws from getAllFriends. Friends have no time-order mode, so the side bar is always
     * shown.
     */
    private void initFriendsView() {

        vFriends.findViewById(R.id.sideBar).setVisibility(View.VISIBLE);

        String urlstr;
        String friendslisttime = SPUtils.getString("cachetime_myfriendslist");
        if (friendslisttime == null) {
            friendslisttime = "2010-01-01 00:00:00";
            friendslisttime = Uri.encode(friendslisttime, "UTF-8");
        } else {
            friendslisttime = Uri.encode(friendslisttime, "UTF-8");
        }
        SideBar sidrbar = vFriends.findViewById(R.id.sideBar);
        sidrbar.setTextView((TextView) vFriends.findViewById(R.id.tvDialog));

        sidrbar.setOnTouchingLetterChangedListener(s -> {
            // 该字母首次出现的位置
            String tmp = s;
            if (s.equals("#"))
                tmp = "[";
            if (friendsAdaptor != null) {
                int position = friendsAdaptor.getPositionForSection(tmp.charAt(0));
                if (position != -1) {
                    friendsMyXListView.setSelection(position);
                }
            }
        });

        friendsMyXListView = vFriends.findViewById(R.id.myXListView);
        // As with follows, refresh_time asks only for friend changes since the last successful
        // sync.
        urlstr = "/user/friends?refresh_time=" + friendslisttime;
        friendsMyXListView.setUrlString(urlstr);
        friendsMyXListView.setPullLoadEnable(false);
        friendsMyXListView.setPullOverScrollEnable(false);
        friendsMyXListView.startLoadNewGet(new MyXListView.ByteArrayListener() {

            @Override
            public void onException(Exception e) {
                friendsListAllData = friendsListData = dbClient.getAllFriends();
                updateFriendsView(friendsListData);
            }

            @Override
            public void onCallBack(int code, byte[] message) {

                try {

                    JSONObject jsonObj = null;
                    if (code == 200 && message != null) {
                        try {
                            String str = new String(message, "utf-8");
                            jsonObj = new JSONObject(str);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("CZJ", e.toString());
                        }
                    }

                    if (jsonObj != null && jsonObj.optBoolean("success")) {
                        if (jsonObj.has("dels") && jsonObj.getJSONArray("dels") != null && jsonObj.getJSONArray("dels").length() > 0) {

                            JSONArray listdata = jsonObj.getJSONArray("dels");
                            List<RelationShip> dellist = new ArrayList<>();
                            for (int i = 0; listdata != null && listdata.length() > 0 && i < listdata.length(); i++) {

                                JSONObject resultMap = listdata.getJSONObject(i);
                                if (resultMap.has("id")) {
                                    RelationShip relationShip = new RelationShip();
                                    relationShip.setUser_id(resultMap.getInt("id"));
                                    relationShip.setCurrent_user_id(User.single.getId());
                                    // Friend removals use relation type 3, so deleting a friend
                                    // row leaves a follow row for the same user untouched.
                                    relationShip.setType(3);
                                    dellist.add(relationShip);
                                }
                            }

                            dbClient.deleteAllRelation(dellist);
                        }

                        if (jsonObj.has("adds") && jsonObj.getJSONArray("adds") != null && jsonObj.getJSONArray("adds").length() > 0) {

                            JSONArray listdata = jsonObj.getJSONArray("adds");
                            List<RelationShip> addlist = new ArrayList<>();
                            for (int i = 0; listdata != null && listdata.length() > 0 && i < listdata.length(); i++) {

                                JSONObject resultMap = listdata.getJSONObject(i);
                                RelationShip relationShip = new RelationShip();
                                if (resultMap.has("id")) {
                                    relationShip.setUser_id(resultMap.getInt("id"));
                                }

                                if (resultMap.has("name")) {
                                    relationShip.setName(resultMap.getString("name"));
                                }

                                if (resultMap.has("role")) {
                                    relationShip.setRole(resultMap.getInt("role"));
                                }

                                if (resultMap.has("avatar_path")) {
                                    relationShip.setAvator_path(resultMap.getString("avatar_path"));
                                }

                                if (User.single.getId() != null) {
                                    relationShip.setCurrent_user_id(User.single.getId());
                                }

                                relationShip.setType(3);

                                // Unlike the follows sync, a present but empty pinyin_code is
                                // stored as is; "#" is used only when the key is absent.
                                if (resultMap.has("pinyin_code")) {
                                    relationShip.setPinyin_code(resultMap.getString("pinyin_code"));
                                } else {
                                    relationShip.setPinyin_code("#");
                                }

                                if (resultMap.has("first_letter")) {
                                    String first_letter = resultMap.getString("first_letter");
                                    if (first_letter == null || first_letter.equals("")) {

                                        first_letter = "[";
                                    }
                                    relationShip.setSort_char(first_letter);
                                } else {
                                    relationShip.setSort_char("[");
                                }

                                if (resultMap.has("sex")) {
                                    String sex = resultMap.getString("sex");
                                    if (sex == null || sex.equals("") || sex.length() > 1 || !sex.equals("2")) {
                                        sex = "1";
                                    }
                                    relationShip.setSex(Integer.valueOf(sex));
                                }

                                if (resultMap.has("isFriend")) {
                                    String isFriend = resultMap.getString("isFriend");
                                    if (isFriend == null || isFriend.equals("") || isFriend.length() > 1 || !isFriend.equals("1")) {
                                        isFriend = "0";
                                    }
                                    relationShip.setIs_friend(Integer.valueOf(isFriend));
                                }

                                addlist.add(relationShip);
                            }

                            dbClient.insertAllRelation(addlist);
                        }

                        if (jsonObj.has("server_time")) {
                            SPUtils.saveString("cachetime_myfriendslist", jsonObj.getString("server_time"));
                        } else {
                            SPUtils.saveString("cachetime_myfriendslist", Utils.getNowTime());
                        }
                    }

                    // Both fields point at the same database list, so the in-place sort in
                    // updateFriendsView also orders the search source.
                    friendsListAllData = friendsListData = dbClient.getAllFriends();
                    updateFriendsView(friendsListData);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.i("CZJ", e.toString());
                    friendsListAllData = friendsListData = dbClient.getAllFriends();
                    updateFriendsView(friendsListData);
                }
            }
        });

        // As on the follows page, the row id indexes the filtered friendsListData, and ids outside
        // it are ignored.
        friendsMyXListView.setOnItemClickListener((adapterView, view, position, id) -> {

            if (id < 0 || friendsListData == null || id >= friendsListData.size()) {
                return;
            }

            RelationShip logUser = friendsListData.get((int) id);
            int userid = logUser.getUser_id();
            Log.e("RelationActivity", "user.getUser_flag()11111:" + logUser.getUser_flag());
            if (logUser.getUser_flag() <= 0) {
                ToastUtil.show(R.string.account_cancellation);
                return;
            }

            Intent intent = new Intent(RelationActivity.this, PersonalTabActivity.class);

            Bundle bundle = new Bundle();
            bundle.putInt("user_id", userid);
            intent.putExtras(bundle);
            startActivity(intent);

        });
    }

    /**
     * Sorts the friends by sort char in place and attaches a fresh char adaptor; a null or empty
     * list leaves the current list on screen.
     */
    public void updateFriendsView(List<RelationShip> adapterData) {

        if (adapterData != null && adapterData.size() > 0) {
            Log.i("CZJ", "friendsListData.size()=" + adapterData.size());
            friendsMyXListView.setBackgroundResource(R.color.background);// 设置MyListView背景
            // 根据a-z进行排序源数据
            Collections.sort(adapterData, new PinyinComparator());
            friendsAdaptor = new UserCharListAdaptor(RelationActivity.this, adapterData, false);
            friendsMyXListView.setAdapter(friendsAdaptor);
            friendsAdaptor.notifyDataSetChanged();
        }
    }

    /**
     * 内容区域listview滚动事件，调整动画
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        /**
         * The side bar letter popups of both searchable pages are hidden as soon as a swipe
         * starts, so a popup cannot linger over another page.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            SideBar sidrbar = vFollows.findViewById(R.id.sideBar);
            TextView dialog = sidrbar.getTextView();
            if (dialog != null)
                dialog.setVisibility(View.GONE);

            sidrbar = vFriends.findViewById(R.id.sideBar);
            dialog = sidrbar.getTextView();
            if (dialog != null)
                dialog.setVisibility(View.GONE);
        }

        /**
         * The underline animates from the old page's offset (currIndex times moveX) to the new
         * page's offset. For example, from page 0 to page 2 it slides from 0 to 2 * moveX, which
         * is 192 px when moveX is 96. The title highlight is moved, and the sort button is shown
         * only on the follows page.
         */
        @Override
        public void onPageSelected(int arg0) {
            Animation animation = null;
            switch (arg0) {
                case 0:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(moveX, 0, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation((2 * moveX), 0, 0, 0);
                    } else if (currIndex == 0) {
                        animation = new TranslateAnimation(0, 0, 0, 0);
                    }
                    tvFollows.setSelected(true);
                    tvFans.setSelected(false);
                    tvFriends.setSelected(false);
                    ivRightBtn.setVisibility(View.VISIBLE);
                    // Pages are built lazily: a page's list view is only set up the first time
                    // that page is selected.
                    if (followsMyXListView == null)
                        initFollowsView();
                    break;
                case 1:
                    if (currIndex == 0) {
                        animation = new TranslateAnimation(0, moveX, 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation((2 * moveX), moveX, 0, 0);
                    } else if (currIndex == 1) {
                        animation = new TranslateAnimation(moveX, moveX, 0, 0);
                    }
                    tvFollows.setSelected(false);
                    tvFans.setSelected(true);
                    tvFriends.setSelected(false);
                    ivRightBtn.setVisibility(View.GONE);
                    if (fansMyXListView == null)
                        initFansView();
                    break;
                case 2:
                    if (currIndex == 1) {
                        animation = new TranslateAnimation(moveX, (2 * moveX), 0, 0);
                    } else if (currIndex == 0) {
                        animation = new TranslateAnimation(0, (2 * moveX), 0, 0);
                    } else if (currIndex == 2) {
                        animation = new TranslateAnimation((2 * moveX), (2 * moveX), 0, 0);
                    }
                    tvFollows.setSelected(false);
                    tvFans.setSelected(false);
                    tvFriends.setSelected(true);
                    ivRightBtn.setVisibility(View.GONE);
                    if (friendsMyXListView == null)
                        initFriendsView();
                    break;
            }
            // currIndex is updated only after the switch, because the animation's start offset
            // must come from the page being left.
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            // The slide takes 200 ms; with fill-after set, the line is drawn at its end offset,
            // and the next animation starts from that page's offset.
            animation.setDuration(200);
            vPositionLine.startAnimation(animation);
        }
    }

    /**
     * Serves the three pre-inflated page views from a fixed list; a page's view is also its key
     * object, so the same view is added and removed, never re-created.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        /**
         * Removes the page's view from the pager; with the offscreen limit covering every page,
         * this does not run during normal swiping.
         */
        @Override
        public void destroyItem(View arg0, int arg1, Object arg2) {
            ((ViewPager) arg0).removeView(mListViews.get(arg1));
        }

        @Override
        public int getCount() {
            return mListViews.size();// item 数量
        }

        /**
         * Adds the stored view for this position and returns that same view as the key that
         * isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(View arg0, int arg1) {
            ((ViewPager) arg0).addView(mListViews.get(arg1), 0);
            return mListViews.get(arg1);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);// item 是否由 object 关联生成
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        /**
         * Returning null means the pager saves no adapter state; pages are rebuilt from scratch
         * when the activity is re-created.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    /**
     * Orders relations by their sort char string, so the letter sections come out A to Z, with "["
     * rows after "Z".
     */
    public class PinyinComparator implements Comparator<RelationShip> {

        @Override
        public int compare(RelationShip o1, RelationShip o2) {

            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            if (o1 == null) {
                // A null first argument, or one without a sort char, is placed first whatever the
                // second argument is.
                Log.i("CZJ", "o1==null");
                return -1;
            }

            if (o1.getSort_char() == null) {
                Log.i("CZJ", "o1.getSort_char==null");
                return -1;
            }

            // A null second argument, or one without a sort char, is placed after the first.
            if (o2 == null) {
                Log.i("CZJ", "o2==null");
                return 1;
            }

            if (o2.getSort_char() == null) {
                return 1;
            }

            // Plain string comparison, which is case-sensitive; for example, "B" against "[" gives
            // a negative result, since 'B' comes before '['.
            return o1.getSort_char().compareTo(o2.getSort_char());
        }

    }

    /**
     * Filters the list of the current page on every keystroke and attaches a fresh adapter with
     * the result; the fans page has no search box, so only pages 0 and 2 are handled.
     */
    class OnTextChangeListener implements TextWatcher {

        @Override
        public void afterTextChanged(Editable arg0) {

        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

        }

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                  int arg3) {
            Log.i("CZJ", "search txt=" + arg0.toString());

            // Matching is case-insensitive: the typed text is lower-cased once here and compared
            // against lower-cased pinyin, initials and names.
            String text = arg0.toString().toLowerCase();
            if (text == null) {
                return;
            }

            List<RelationShip> newdata = new ArrayList<>();
            // Before the follows sync has finished, followsListAllData is still null and typing
            // does nothing.
            if (currIndex == 0) {
                if (followsListAllData == null) {
                    return;
                }

                for (RelationShip relationShip : followsListAllData) {

                    String pingying = relationShip.getPinyin_code();

                    // A row matches if the text occurs in its pinyin code, in the capitals taken
                    // from it, or in its name. For example, a pinyin code "ZhangSan" gives
                    // initials "ZS", so typing "zs" finds it.
                    if (pingying.toLowerCase().contains(text) || getAllUpperCase(relationShip.getPinyin_code()).toLowerCase().contains(text)) {
                        newdata.add(relationShip);
                    } else if (relationShip.getName().toLowerCase().contains(text)) {
                        newdata.add(relationShip);
                    }
                }

                // Clearing the box restores the full list object itself, not a copy, so the
                // display again shares the sorted database list.
                if (!text.equals("")) {
                    followsListData = newdata;
                } else {
                    followsListData = followsListAllData;
                }
                // The filtered follows list keeps the order mode in use: time order when
                // ivRightBtn is selected, letter order otherwise.
                if (ivRightBtn.isSelected()) {
                    followsTimeAdaptor = new UserTimeListAdaptor(RelationActivity.this, followsListData, false);
                    followsMyXListView.setAdapter(followsTimeAdaptor);
                    followsTimeAdaptor.notifyDataSetChanged();
                } else {
                    followsCharAdaptor = new UserCharListAdaptor(RelationActivity.this, followsListData, false);
                    followsMyXListView.setAdapter(followsCharAdaptor);
                    followsCharAdaptor.notifyDataSetChanged();
                }


            } else if (currIndex == 2) {
                // The same matching rules as for follows are applied to the full friends list,
                // which is also skipped while still null.
                if (friendsListAllData == null) {
                    return;
                }

                for (RelationShip relationShip : friendsListAllData) {

                    String pingying = relationShip.getPinyin_code();
                    if (pingying.toLowerCase().contains(text.toLowerCase()) || getAllUpperCase(relationShip.getPinyin_code()).toLowerCase().contains(text)) {
                        newdata.add(relationShip);
                    } else if (relationShip.getName().toLowerCase().contains(text)) {
                        newdata.add(relationShip);
                    }
                }

                if (!text.equals("")) {
                    friendsListData = newdata;
                } else {
                    friendsListData = friendsListAllData;
                }
                // No re-sort is needed, because filtering keeps the order of friendsListAllData,
                // already sorted in place by updateFriendsView.
                friendsAdaptor = new UserCharListAdaptor(RelationActivity.this, friendsListData, false);
                friendsMyXListView.setAdapter(friendsAdaptor);
                friendsAdaptor.notifyDataSetChanged();
            }
        }

    }

    /**
     * Collects only the ASCII capital letters of the string, in order, so a pinyin code with
     * capitalised syllables yields its initials; a null or all-lowercase string gives "".
     */
    private String getAllUpperCase(String str) {
        StringBuffer allupper = new StringBuffer();
        for (int i = 0; str != null && i < str.length(); i++) {

            char item = str.charAt(i);
            if (item >= 'A' && item <= 'Z') {

                allupper.append(item);
            }
        }

        return allupper.toString();

    }
}
