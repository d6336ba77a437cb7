/*
 * Shows the user's favorites in a paged list with swipe-to-refresh and load-more, and opens the
 * matching screen when an item is tapped. init builds the list and adapter, initListener wires
 * refresh, load-more and the click handlers, and initData starts the first load. Every load goes
 * through getCollect, which sends mPageNum and mPageSize and passes a successful body to setData.
 * mPageNum moves forward after each successful page, isRefresh decides whether setData replaces or
 * appends, and mRefreshSeq lets a swipe refresh drop replies to requests sent before it.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.adapter.CollectAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.CollectResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.net.UnknownHostException;
import java.util.List;

public class CollectActivity extends MyBaseActivity {
    @BindView(R.id.collect_lv)
    RecyclerView collectLv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private CollectAdapter collectAdapter;
    private int mPageNum = 1;
    private int mPageSize = 15;
    /**
     * true replaces the adapter's data with the next page, false appends it.
     */
    private boolean isRefresh = true;
    /**
     * Bumped on each swipe refresh so replies to requests sent before it are ignored.
     */
    private int mRefreshSeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
    }

    @Override
    protected void init() {
        setTitle(R.string.collect);
        setToolBarBackground(R.color.page_bg_color_gray2);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.toast_text_color));

        collectLv.setLayoutManager(new LinearLayoutManager(this));
        collectAdapter = new CollectAdapter();
        collectLv.setAdapter(collectAdapter);
    }

    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page is reset, replace mode is set and the sequence is bumped, so a
                // load-more still in flight is ignored when it replies.
                mPageNum = 1;
                isRefresh = true;
                mRefreshSeq++;
                getCollect();
            }
        });

        collectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPageNum is left as is, since setData already advanced it after the last page.
                isRefresh = false;
                getCollect();
            }
        }, collectLv);

        collectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectResponse.ItemsBean item = collectAdapter.getItem(position);

                // Only "live" and "topic" items open a screen; other object types ignore the tap.
                if ("live".equals(item.getObjectType())) {
                    Intent mIntent = new Intent(CollectActivity.this, LiveDetailActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putString("liveid", "" + item.getObjectId());
                    mBundle.putBoolean("mylive", true);
                    mIntent.putExtras(mBundle);
                    // Started for a result so that returning with RESULT_OK reloads the list in
                    // onActivityResult.
                    startActivityForResult(mIntent, REQUEST_CODE_LIVEDETAIL);
                } else if ("topic".equals(item.getObjectType())) {
                    Intent mIntent = new Intent(CollectActivity.this, ArticleActivity.class);
                    mIntent.putExtra("board", "");
                    mIntent.putExtra("id", "" + item.getObjectId());
                    startActivity(mIntent);
                }
            }
        });

        collectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the avatar child view is handled; other child clicks do nothing.
                if (R.id.iv_avator == view.getId()) {
                    Intent intent = new Intent(CollectActivity.this, PersonalTabActivity.class);
                    Bundle mBundle = new Bundle();
                    int idAvator = collectAdapter.getItem(position).getUserId();
                    mBundle.putInt("user_id", idAvator);
                    mBundle.putInt("item_position", position);
                    intent.putExtras(mBundle);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        swipeLayout.setRefreshing(true);
        getCollect();
    }

    private void getCollect() {
        // The sequence is captured when the request is sent and compared when the reply arrives.
        final int seq = mRefreshSeq;
        GetRequest<CollectResponse> getRequest = OkGo.<CollectResponse> get(S.host("https://newapi.example/app/live/getFavoriteMeList")).headers("serial", S.serial).params("page", mPageNum).params("pageSize", mPageSize)
                .tag(this);
        getRequest.execute(new ResultCallback<CollectResponse>() {
            @Override
            public void onFinish() {
                // Runs after success and after error, so the indicators are cleared even when a
                // stale reply is dropped in onSuccess.
                if (swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                collectAdapter.loadMoreComplete();
            }

            @Override
            public void onSuccess(Response<CollectResponse> response) {
                // Example: a load-more sent while the sequence is 0, followed by a swipe that
                // makes it 1, has its reply dropped here.
                if (seq != mRefreshSeq) {
                    return;
                }
                try {
                    CollectResponse collectResponse = response.body();
                    // Code 0 means success; any other code shows the server's message.
                    if (collectResponse.getCode() == 0) {
                        setData(collectResponse);
                    } else {
                        toastWithIconfail(collectResponse.getMsg());
                    }
                } catch (Exception e) {
                    toastWithIconfail("解析错误");
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<CollectResponse> response) {
                super.onError(response);
                toastError(response.getException());

                // An unknown host gets the no-network empty view; every other error gets the
                // load-failed view.
                if (response.getException() instanceof UnknownHostException) {
                    collectAdapter.setEmptyView(getNotNetworkView(collectLv));
                } else {
                    collectAdapter.setEmptyView(getLoadFailView(collectLv));
                }
            }
        });
    }

    private void setData(CollectResponse collectResponse) {
        List<CollectResponse.ItemsBean> collectList = collectResponse.getItems();

        // The page advances before the data is applied, even when the page is empty.
        mPageNum++;
        // A null item list is treated as empty.
        int size = collectList == null ? 0 : collectList.size();
        if (isRefresh) {
            collectAdapter.setNewData(collectList);
            // Only an empty first page shows the no-data view; an empty later page changes
            // nothing.
            if (size < 1) {
                collectAdapter.setEmptyView(getNotDataView(collectLv));
            }
        } else {
            if (size > 0) {
                collectAdapter.addData(collectList);
            }
        }
        // A page shorter than mPageSize ends load-more: 9 of 15 ends it, while exactly 15 leaves
        // it open, and a following empty page then ends it.
        if (size < mPageSize)
            collectAdapter.loadMoreEnd(true);
    }

    private static final int REQUEST_CODE_LIVEDETAIL = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_LIVEDETAIL) {
                // Reload the list from the first page after returning from the live detail
                mPageNum = 1;
                isRefresh = true;
                getCollect();
            }
        }
    }
}
