/*
 * Shows received comments in a paged, pull-to-refresh list fetched with OkGo. The user can reply
 * inline to a comment or open its article, live page or author profile. MyBaseActivity's hooks set
 * things up: init builds the list and creates commentAdapter, which initListener then uses to wire
 * refresh, load-more, clicks and the reply panel, and initData starts the first load. getComments
 * and setData share mPageNum and isRefresh. Refresh paths reset both before fetching, while
 * setData replaces or appends rows and advances the page. The reply panel keeps the tapped row in
 * commentInfo, which comment() reads to build its POST.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.entity.CommentListResponse;
import cc.ralnenex.entity.CommentResponse;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.HttpHeaderUtils;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.adapter.CommentAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.net.UnknownHostException;
import java.util.List;

public class CommentListNewActivity extends MyBaseActivity  {


    @BindView(R.id.comment_lv)
    RecyclerView commentLv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.input_ll)
    LinearLayout inputLl;
    @BindView(R.id.et_sendmessage)
    EditText etSendmessage;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.mask_view)
    View maskView;

    /**
     * One-based page index sent as "page". setData advances it after every successful response, so
     * the next load-more fetches the following page.
     */
    private int mPageNum = 1;
    /**
     * Sent as "rows", and also the threshold in setData: a page shorter than this ends paging.
     */
    private int mPageSize = 15;
    /**
     * True replaces the adapter contents and false appends. Every caller sets it before
     * getComments.
     */
    private boolean isRefresh = true;

    private CommentAdapter commentAdapter;
    private static final int REQUEST_CODE_LIVEDETAIL = 0x01;
    /**
     * The row chosen for a reply. It stays null until a reply button is tapped, and send does
     * nothing while it is null.
     */
    private CommentListResponse.DataBean commentInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(this);
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void init() {
        setTitle(R.string.comment);
        // The status bar is made transparent in onCreate, so the toolbar is pushed down by the
        // status bar height to stay below it.
        BarUtils.addMarginTopEqualStatusBarHeight(getToolbar());
        //解决软键盘和输入法的问题
        KeyboardUtils.fixAndroidBug5497(this);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.toast_text_color));
        commentLv.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentAdapter();
        commentLv.setAdapter(commentAdapter);
    }

    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull restarts from page 1 in replace mode, discarding the rows already loaded.
                mPageNum = 1;
                isRefresh = true;
                getComments();
            }
        });

        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPageNum is left unchanged here because setData already moved it past the last
                // page loaded.
                isRefresh = false;
                getComments();
            }
        }, commentLv);


        commentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                CommentListResponse.DataBean data = commentAdapter.getItem(i);
                // Live replies open the live page for a result, so a RESULT_OK return reloads the
                // list. Topic replies open the article without a result. Other types do nothing.
                if ("live_reply".equals(data.getObject_type()) || "live_reply2".equals(data.getObject_type())) {
                    //直播详情页
                    Intent intent = new Intent(CommentListNewActivity.this, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("liveid", data.getObject_id() + "");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_LIVEDETAIL);
                } else if ("topic_reply".equals(data.getObject_type()) || "topic_reply2".equals(data.getObject_type())) {
                    //文章详情
                    Intent intent = new Intent(CommentListNewActivity.this, ArticleActivity.class);
                    intent.putExtra("board", "");
                    intent.putExtra("id", data.getObject_id() + "");
                    startActivity(intent);
                }

            }
        });

        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the mask closes the reply panel and discards the draft text.
                inputLl.setVisibility(View.GONE);
                maskView.setVisibility(View.GONE);
                etSendmessage.getText().clear();
                KeyboardUtils.hideSoftInput(CommentListNewActivity.this);
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentInfo != null) {
                    // Sends only when a target row exists and the trimmed text is non-empty.
                    // comment() reads the field before it is cleared below, so the order must
                    // stay.
                    if (!TextUtils.isEmpty(etSendmessage.getText().toString().trim())) {
                        comment();
                        inputLl.setVisibility(View.GONE);
                        maskView.setVisibility(View.GONE);
                        etSendmessage.getText().clear();
                        KeyboardUtils.hideSoftInput(CommentListNewActivity.this);
                    }
                }
            }
        });

        KeyboardUtils.registerSoftInputChangedListener(this, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height under 1 means the keyboard closed, so the panel is hidden and the draft
                // dropped, just as a mask tap does.
                if (height < 1) {
                    inputLl.setVisibility(View.GONE);
                    maskView.setVisibility(View.GONE);
                    etSendmessage.getText().clear();
                }

            }
        });

        commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.reply_comment_tv:
                        // Stores the tapped row as the reply target, then shows the panel and
                        // keyboard and focuses the input.
                        commentInfo = commentAdapter.getItem(position);
                        inputLl.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.VISIBLE);
                        KeyboardUtils.showSoftInput();
                        etSendmessage.requestFocus();
                        break;
                    case R.id.avatar_iv:
                        Intent intent = new Intent(CommentListNewActivity.this, PersonalTabActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the commenter's user id and the row position to the profile
                        // screen.
                        bundle.putInt("user_id", commentAdapter.getItem(position).getContent().getUser_id());
                        bundle.putInt("item_position", position);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Shows the spinner by hand, since only a user pull turns it on automatically.
        swipeLayout.setRefreshing(true);
        getComments();
    }

    private void getComments() {
        GetRequest request = OkGo.<CommentListResponse>get(S.host("http://app-api.cycleapp.example/notification/comments"));
        request.headers(HttpHeaderUtils.getOldURLHeader("notification/comments", "GET"));
        // Paging is sent as query parameters. The request is tagged with the activity so it can be
        // cancelled by tag.
        request.params("page", mPageNum);
        request.params("rows", mPageSize);
        request.tag(this);
        request.execute(new ResultCallback<CommentListResponse>() {
            @Override
            public void onFinish() {
                // onFinish runs after success or error, so the spinner and the load-more footer
                // are always released.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                commentAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response<CommentListResponse> response) {
                try {
                    CommentListResponse infoResponse = response.body();
                    // A body that reports failure shows a data-error toast. Exceptions thrown
                    // while handling the body, such as a null body, show the parse-error toast
                    // instead.
                    if (infoResponse.isSuccess()) {
                        setData(infoResponse);
                    } else {
                        toastWithIconfail(R.string.data_error);
                    }
                } catch (Exception e) {
                    toastWithIconfail("解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<CommentListResponse> response) {
                super.onError(response);
                toastError(response.getException());
                // An unknown host shows the no-network empty view. Any other error shows the
                // load-failed view.
                if (response.getException() instanceof UnknownHostException) {
                    commentAdapter.setEmptyView(getNotNetworkView(commentLv));
                } else {
                    commentAdapter.setEmptyView(getLoadFailView(commentLv));
                }
            }
        });
    }

    private void comment() {
        PostRequest request = OkGo.<CommentResponse>post(S.host("http://newapi.cycleapp.example/app/live/comment"));
        request.headers("serial", S.serial);
        // Replies to comment_id2 when it is non-zero, otherwise to comment_id. For example,
        // comment_id 10 with comment_id2 0 sends 10, and comment_id2 25 sends 25.
        request.params("commentId", commentInfo.getContent().getComment_id2() == 0 ? commentInfo.getContent().getComment_id() : commentInfo.getContent().getComment_id2());
        request.params("id", commentInfo.getObject_id());
        request.params("comment", etSendmessage.getText().toString().trim());
        // "type" is "live" or "topic" by reply kind. Any other object type sends no type
        // parameter.
        if ("live_reply".equals(commentInfo.getObject_type()) || "live_reply2".equals(commentInfo.getObject_type())) {
            request.params("type", "live");
        } else if ("topic_reply".equals(commentInfo.getObject_type()) || "topic_reply2".equals(commentInfo.getObject_type())) {
            request.params("type", "topic");
        }
        request.tag(this);
        request.execute(new ResultCallback<CommentResponse>() {
            @Override
            public void onSuccess(Response<CommentResponse> response) {
                try {
                    CommentResponse result = response.body();
                    // Only code 0 counts as success. The list is not reloaded after a successful
                    // reply.
                    if (result.getCode() == 0) {
                        toastWithIconSuccess(R.string.BugReplyActivity_8);
                    } else {
                        toastWithIconfail(R.string.comment_fail);
                    }
                } catch (Exception e) {
                    toastWithIconfail(R.string.parse_error);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<CommentResponse> response) {
                super.onError(response);
                toastError(response.getException());
            }
        });
    }

    private void setData(CommentListResponse infoResponse) {
        List<CommentListResponse.DataBean> data = infoResponse.getData();
        // The page advances even when this page is empty or null.
        mPageNum++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // On refresh the adapter is replaced even with null data, and the no-data view is set
            // when no rows came back.
            commentAdapter.setNewData(data);
            if (size < 1) {
                commentAdapter.setEmptyView(getNotDataView(commentLv));
            }
        } else {
            if (size > 0) {
                commentAdapter.addData(data);
            }
        }
        // Paging ends when a page returns fewer than 15 rows. For example, 15 rows keeps load-more
        // on and 7 rows ends it. An exactly full last page costs one more empty request.
        if (size < mPageSize) {
            commentAdapter.loadMoreEnd(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the live page triggers a fresh first-page reload.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LIVEDETAIL) {
                mPageNum = 1;
                isRefresh = true;
                getComments();
            }
        }
    }
}
