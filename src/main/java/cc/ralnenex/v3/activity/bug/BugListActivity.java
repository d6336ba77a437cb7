/*
 * Shows the user's own feedback entries in a list that MyXListView fills from the feedback list
 * endpoint. Each JSON entry is drawn with a status label, a reply count, the latest reply and a
 * red-point marker. Entries go into bugList, which MyAdapter holds by reference, so the load
 * callback clears or appends to that list and then calls notifyDataSetChanged. BugEvent types 0–3
 * only set needRefresh, and the next onResume reloads the list, so changes made on other screens
 * appear when the user comes back. The nav text button opens BugPublishActivity, and tapping a row
 * opens BugDetailActivity with the entry's id.
 */
package cc.ralnenex.v3.activity.bug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.BugEvent;
import cc.ralnenex.v3.view.MyXListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BugListActivity extends BaseActivity {

    private MyXListView bugListView;
    /**
     * Backing list shared with MyAdapter. Rows change only by mutating this same instance and
     * notifying the adapter, so assigning a new list here would disconnect the adapter.
     */
    private List<JSONObject> bugList;
    private MyAdapter bugAdapter;
    /**
     * Set by the BugEvent subscription and consumed in onResume, so the reload waits until the
     * screen is visible again.
     */
    private boolean needRefresh=false;
    private Observer listRefreshObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buglist);

        initNav();
        initView();

        registerObserver();
    }

    private void registerObserver() {
        // Event types 0 to 3 all just mark the list stale, and other types are ignored. Stream
        // errors are sent to LogUtil.e rather than thrown.
        getEvent(BugEvent.class).subscribe(event -> {
            switch (event.type){
                case 0:
                case 1:
                case 2:
                case 3:
                    needRefresh=true;
                    break;
            }
        },LogUtil::e);
    }

    @Override
    protected void onResume() {
        // The flag is cleared before reloading, so any number of events received while away cause
        // a single reload. For example, three events lead to one onRefresh call.
        if(needRefresh){
            needRefresh=false;
             bugListView.onRefresh();
        }
        super.onResume();
    }

    private void initNav() {
        ImageView mBugReturnBtn = (ImageView) findViewById(R.id.nav_leftbtn);
        mBugReturnBtn.setImageResource(R.drawable.slt_btn_community_return);
        mBugReturnBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        //right button
        findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);
        TextView mBugConfirm = (TextView) findViewById(R.id.nav_rightbtn_tv);
        mBugConfirm.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.BugListActivity_1));
        mBugConfirm.setVisibility(View.VISIBLE);
        mBugConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(BugListActivity.this,BugPublishActivity.class);
                startActivity(intent);

            }
        });

    }

    private void initView() {
        bugListView = findViewById(R.id.list_mybug);
        bugList = new ArrayList<JSONObject>();
        bugAdapter = new MyAdapter(this, bugList);

        bugListView.setAdapter(bugAdapter);
        bugListView.setUrlString("services/mobile/feedback/mylist.shtml?");
        // Pull-up paging is switched off for this list.
        bugListView.setPullLoadEnable(false);
        // The first callback, which carries only a success flag, does nothing here, so a failed
        // load leaves the current rows as they are.
        bugListView.startLoadData(new MyXListView.CallBackListener() {

            @Override
            public void onCallBack(boolean isSuccess) {

            }

            @Override
            public void onCallBack(JSONArray array, boolean isLoadMore) {
                // Each delivered array stores the current time under the last-watch key and clears
                // the pending-reply flag, so opening this list counts as having seen the replies.
                try {
                    // 上次反馈提醒时间
                    SPUtils.saveString("lastWatchBugReplyNotificationsTime", Utils.getNowTime());
                    SPUtils.saveBoolean("haveBugReplyNotifications", false);

                    // A fresh load replaces the contents and a load-more appends to them. Without
                    // the clear, every refresh would duplicate the entries.
                    if (!isLoadMore) {
                        bugList.clear();
                    }
                    bugList.addAll(Utils.convertJSONArrayToJSONObjectList(array));
                    bugAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception from conversion or storage is printed and swallowed, and
                    // nothing is rethrown to MyXListView.
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Adapter over the shared JSONObject list. getItemId returns the position, so ids are not
     * stable across reloads.
     */
    class MyAdapter extends BaseAdapter{
        Context context;
        List<JSONObject> list;

        public MyAdapter(Context context,List<JSONObject> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // A recycled row is reused as it is. The code below overwrites the fields that each
            // entry sets.
            if(convertView==null){
                // The context is cast to Activity to get its inflater, so this adapter must be
                // built with an Activity, as initView does.
                view = ((Activity) context).getLayoutInflater().inflate(R.layout.item_buglist, parent,false);
            }
            try {
                JSONObject jo = list.get(position);

                // flag selects the status text and its color for values 0 to 5. A missing flag or
                // any other value leaves the status and title views as the layout or a recycled
                // row left them.
                if(jo.has("flag")){
                    switch (jo.getInt("flag")){
                        case 0:
                            ((TextView)view.findViewById(R.id.tv_status)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Pending));//待处理
                            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(Color.rgb(208, 83, 83));
                            // The title gets a run of leading spaces before it is shown. Flags 0
                            // to 4 use the same run.
                            if(jo.has("title")){
                                ((TextView)view.findViewById(R.id.tv_content)).setText("              "+jo.getString("title"));
                            }
                            break;
                        case 1:
                            ((TextView)view.findViewById(R.id.tv_status)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Answer));//已回复
                            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(Color.rgb(74, 144, 226));
                            if(jo.has("title")){
                                ((TextView)view.findViewById(R.id.tv_content)).setText("              "+jo.getString("title"));
                            }
                            break;
                        case 2:
                            ((TextView)view.findViewById(R.id.tv_status)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Please_add));//请补充
                            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(Color.rgb(74, 144, 226));
                            if(jo.has("title")){
                                ((TextView)view.findViewById(R.id.tv_content)).setText("              "+jo.getString("title"));
                            }
                            break;
                        case 3:
                            ((TextView)view.findViewById(R.id.tv_status)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Already_included));//已纳入
                            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(Color.rgb(74, 144, 226));
                            if(jo.has("title")){
                                ((TextView)view.findViewById(R.id.tv_content)).setText("              "+jo.getString("title"));
                            }
                            break;
                        case 4:
                            ((TextView)view.findViewById(R.id.tv_status)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Treated));//已处理
                            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(Color.rgb(74, 144, 226));
                            if(jo.has("title")){
                                ((TextView)view.findViewById(R.id.tv_content)).setText("              "+jo.getString("title"));
                            }
                            break;
                        // Flag 5 has its own status color and a longer run of leading spaces
                        // before the title.
                        case 5:
                            ((TextView)view.findViewById(R.id.tv_status)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Confirm_solve));//已解决
                            ((TextView)view.findViewById(R.id.tv_status)).setTextColor(Color.rgb(110, 183, 98));
                            if(jo.has("title")){
                                ((TextView)view.findViewById(R.id.tv_content)).setText("                  "+jo.getString("title"));
                            }
                            break;
                    }
                }

                // The comment block is hidden first and shown only when reply_count is above zero.
                // For example, "0" sets the count text but keeps the block hidden, while "3" shows
                // it.
                view.findViewById(R.id.rl_comment).setVisibility(View.GONE);
                if(jo.has("reply_count")){
                    ((TextView)view.findViewById(R.id.tv_commentcount)).setText(jo.getString("reply_count"));
                    // org.json getInt accepts a numeric string as well as a number, so the same
                    // field is read here both as text and as an int.
                    if(jo.getInt("reply_count")>0){
                        view.findViewById(R.id.rl_comment).setVisibility(View.VISIBLE);
                    }
                }

                if(jo.has("reply_content")){
                    String commentContent = jo.getString("reply_content");
                    // Newline characters are removed so the latest reply runs on as one line. For
                    // example, "ok\nthanks" becomes "okthanks".
                    commentContent=commentContent.replaceAll("(\n)", "");
                    ((TextView)view.findViewById(R.id.tv_lastcomment)).setText(commentContent);
                }

                ImageView redPointView = view.findViewById(R.id.iv_redpoint);

                // The marker shows only when the key is present and true. A value that getBoolean
                // cannot read throws and jumps to the catch below.
                if(jo.has("red_point") && jo.getBoolean("red_point")){
                    redPointView.setVisibility(View.VISIBLE);
                }else{
                    redPointView.setVisibility(View.GONE);
                }

                // Position and id are stored as tags so the click listener reads the id from the
                // view that was tapped.
                view.setTag(R.id.tag_i, position);
                // getString throws if the entry has no id, and in that case no click listener is
                // attached during this bind.
                view.setTag(R.id.tag_ii, jo.getString("id"));

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ImageView)v.findViewById(R.id.iv_redpoint)).setVisibility(View.GONE);

                        String bugId = (String) v.getTag(R.id.tag_ii);
                        Intent intent = new Intent(BugListActivity.this, BugDetailActivity.class);
                        // The detail screen receives the entry id under the "id" extra.
                        intent.putExtra("id", bugId);
                        startActivity(intent);
                    }
                });
            } catch (JSONException e) {
                // A JSON error leaves the row partly filled, but the view is still returned, so
                // the list never gets a null row.
                e.printStackTrace();
            }

            return view;
        }
    }
}
