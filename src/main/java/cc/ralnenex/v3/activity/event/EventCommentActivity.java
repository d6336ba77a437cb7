/*
 * Lists the comments of one event, whose id comes from the "id" extra, in a paged XListView, and
 * posts new comments. onRefresh and onLoadMore set _page and call loadEventComment. It posts id,
 * page and rows, then either replaces the list (page 1) or appends to listEventCommentArrayData,
 * which the adapter shares. sendComment posts the typed text. On success it clears the field,
 * posts EvtEvent(3) on IrBus and starts another refresh. Both requests go through
 * HTTPUtils.httpPost with ResultJSONListener callbacks.
 */
package cc.ralnenex.v3.activity.event;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.adapter.EventCommentListAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.EvtEvent;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.view.progresshub.SVProgressHUD;
import cc.ralnenex.v3.widgets.MyToast;
import cc.ralnenex.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventCommentActivity extends BaseActivity implements
        XListView.IXListViewListener{

    private RalnenexApplication appState;

    private XListView _eventCommentList;
    private ProgressDialog progressDialog;
    /**
     * 1-based page number sent with each request. It is reset to 1 by onRefresh and increased by
     * onLoadMore.
     */
    private int _page = 1;
    /**
     * Page size. Any response with fewer entries than this turns load-more off.
     */
    private int _rows = 15;
    /**
     * Created on the first response and then handed to the adapter. Later pages are added to this
     * same list object.
     */
    private List<Map<String, Object>> listEventCommentArrayData = null;
    private String eventid;
    private EditText commentText;
    private EventCommentListAdapter eventCommentAdapter;

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_event_comment);
        this.appState = (RalnenexApplication) this.getApplicationContext();

        initNav();

        this.findViewById(R.id.left_btn).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        this.findViewById(R.id.btnsendcomment).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendComment(true);
                    }
                });
        commentText = (EditText) this.findViewById(R.id.inputcomment);
        eventid = this.getIntent().getStringExtra("id");
        _eventCommentList = (XListView) findViewById(R.id.listeventcomment);
        _eventCommentList.setXListViewListener(this);
        _eventCommentList.setPullLoadEnable(true);
        _page = 1;
        // _page is reset before the first refresh so the first request asks for page 1.
        _eventCommentList.startRefresh(true);

    }

    /**
     * 初始化导航，隐藏右侧按钮
     */
    private void initNav() {
        ((TextView) this.findViewById(R.id.title)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentActivity_1));
        ((TextView) this.findViewById(R.id.right_btn)).setVisibility(View.GONE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * refresh chooses which indicator onLoad stops: the pull-to-refresh one, or the load-more
     * footer.
     */
    private void loadEventComment(final boolean refresh) {
        // Without a user from getUser_2(), no request is sent and onLoad stops the indicator for
        // this load.
        if (appState.getUser_2() == null) {
            onLoad(refresh);
            return;
        }
        // The page is captured when the request is made, so the callback decides between replacing
        // and appending based on the page that was asked for.
        final int page = _page;

        HTTPUtils
                .httpPost(
                        "services/mobile/event/searchEventCommentList.shtml",
                        new ResultJSONListener() {
                            @Override
                            public void getJSON(JSONObject jsresult) {

                                Log.i("send", jsresult.toString());

                                // Stopped before parsing, so the indicator ends even if reading
                                // the JSON throws.
                                onLoad(refresh);
                                boolean success = false;
                                JSONArray jsonArray = null;
                                try {

                                    success = jsresult.getBoolean("success");

                                    if (success) {
                                        jsonArray = jsresult.getJSONArray("data");

                                        // With _rows 15, a page of 15 keeps load-more on, while a
                                        // page of 9 or 0 turns it off.
                                        if (jsonArray.length() == 0
                                                || jsonArray.length() < _rows) {
                                            _eventCommentList.setPullLoadEnable(false);
                                        } else {
                                            _eventCommentList.setPullLoadEnable(true);

                                        }

                                    } else
                                        _eventCommentList.setPullLoadEnable(false);

                                    if (listEventCommentArrayData == null) {
                                        listEventCommentArrayData = new ArrayList<>();
                                    }
                                    // Page 1 clears the list before adding to it, so a refresh
                                    // replaces the old comments.
                                    if (page == 1) {
                                        listEventCommentArrayData.clear();
                                    }

                                    // A response with success false leaves jsonArray null, so
                                    // nothing is added. On page 1 the list has already been
                                    // cleared, so it ends up empty.
                                    if (jsonArray != null) {
                                        Utils.getList(jsonArray,
                                                listEventCommentArrayData);
                                    }

                                    // Created only once and bound to the same list, so later pages
                                    // need only notifyDataSetChanged.
                                    if (eventCommentAdapter == null) {
                                        eventCommentAdapter = new EventCommentListAdapter(
                                                EventCommentActivity.this,
                                                listEventCommentArrayData);
                                        eventCommentAdapter.setDeleteListener(new EventCommentListAdapter.DeleteCallback() {
                                            @Override
                                            public void callback(boolean success, String message, Integer statusCode, int position) {
                                                if(success) {
                                                    // The index is checked before removing, so a
                                                    // position past the end after a reload removes
                                                    // nothing.
                                                    if(listEventCommentArrayData.size() > position) {
                                                        listEventCommentArrayData.remove(position);
                                                        eventCommentAdapter.notifyDataSetChanged();
                                                    }
                                                    SVProgressHUD.showInViewWithoutIndicator(EventCommentActivity.this, RalnenexApplication.getAppContext().getResources().getString(R.string.EventCommentActivity_2), 1.0f);

                                                }else{
                                                    SVProgressHUD.showInViewWithoutIndicator(EventCommentActivity.this, message, 1.0f);

                                                }

                                            }
                                        });
                                        _eventCommentList
                                                .setAdapter(eventCommentAdapter);
                                    } else {
                                        // For page 1 the adapter is set on the list again. Later
                                        // pages only notify it of the added rows.
                                        if (page == 1)
                                            _eventCommentList
                                                    .setAdapter(eventCommentAdapter);
                                        else
                                            eventCommentAdapter.notifyDataSetChanged();
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void getException(Exception e) {
                                super.getException(e);
                                // A failed request shows the load-error toast and closes the
                                // screen.
                                MyToast.initIconSuccessToast(EventCommentActivity.this,EventCommentActivity.this.getString(R.string.load_data_error), R.drawable.icon_toast_fail);
                                finish();
                            }
                        },
                        new BasicNameValuePair("id", eventid),
                        new BasicNameValuePair("page", _page + ""),
                        new BasicNameValuePair("rows", _rows + ""));

    }

    @Override
    public void onRefresh() {

        _page = 1;
        loadEventComment(true);

    }

    /**
     * Ends whichever indicator the load started, including the early return when there is no user.
     */
    private void onLoad(boolean refresh) {
        if (refresh)
            _eventCommentList.stopRefreshAndSetRefreshTimeNow();
        else
            _eventCommentList.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // _page goes up before the request is made, so loadEventComment sends and records the next
        // page.
        _page += 1;
        loadEventComment(false);

    }

    @Override
    public void onScrollToTop() {

    }

    /**
     * Only an empty field is refused, with the EventCommentActivity_4 toast and no request. Any
     * other text is sent as it is.
     */
    private void sendComment(final boolean refresh) {
        if (!commentText.getText().toString().equals("")) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // 得到InputMethodManager的实例
            if (imm.isActive()) {
                // Hides the soft keyboard before the request when the input method reports itself
                // active.
                imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
                // 隐藏软键盘
            }

            // A new dialog for each send. It cannot be dismissed by touching outside it, and both
            // callbacks close it.
            progressDialog = new ProgressDialog(EventCommentActivity.this);
            progressDialog.setMessage(getString(R.string.waiting));
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            HTTPUtils.httpPost(
                    "services/mobile/event/commentEvent.shtml",
                    new ResultJSONListener() {
                        @Override
                        public void getJSON(JSONObject jsresult) {

                            onLoad(refresh);

                            try {
                                // The input is cleared only when the post succeeded.
                                if (jsresult.has("success")
                                        && jsresult.getBoolean("success")) {
                                    commentText.setText("");

                                    // Posts EvtEvent(3) on the shared IrBus instance so
                                    // subscribers elsewhere can react to the new comment.
                                    IrBus.getInstance()
                                            .post(new EvtEvent(3));

                                    // Reloads the list so the new comment can appear.
                                    _eventCommentList.startRefresh(true);

                                } else {
                                    // Shows the server's "message" when it has one, otherwise the
                                    // senddatafailed text.
                                    String message = jsresult.has("message") && jsresult.getString("message") != null ? jsresult
                                            .getString("message") : getString(R.string.senddatafailed);
                                    ToastUtil.show(message);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                            // Reached even after a caught exception, so the dialog always closes
                            // once a JSON response arrives.
                            progressDialog.dismiss();
                        }

                        @Override
                        public void getException(Exception e) {
                            progressDialog.dismiss();
                            super.getException(e);
                        }

                    }, new BasicNameValuePair("comment.object_id", eventid),
                    new BasicNameValuePair("comment.content", commentText
                            .getText().toString())

            );

        } else
            ToastUtil.show(R.string.EventCommentActivity_4);
    }

}
