/*
 * Lists the praises the user has received, with pull-to-refresh and paged load-more, using an OkGo
 * GET request. Refresh, load-more and the return from live detail all go through getPraises, each
 * after setting mPageNum and isRefresh. setData then either replaces or appends the adapter's rows
 * and advances the page. Clicking an item opens a live detail or article screen, and clicking the
 * avatar opens that user's personal page.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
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
import cc.ralnenex.util.HttpHeaderUtils;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.adapter.PraisesAdapter;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.callback.ResultCallback;
import cc.ralnenex.v3.model.PraisesResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.net.UnknownHostException;
import java.util.List;

/**
 * 被赞列表
 */
public class PraisesListNewActivity extends MyBaseActivity {
    /**
     * Request code for live detail. onActivityResult reloads from page 1 when that screen returns
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_LIVEDETAIL = 1;
    @BindView(R.id.praises_lv)
    RecyclerView praisesLv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    private PraisesAdapter praisesAdapter;
    /**
     * The next page to request, starting at 1. Only a successful setData advances it, so a failed
     * load-more retries the same page.
     */
    private int mPageNum = 1;
    /**
     * Sent as "rows". setData also compares each page's size to it to decide when load-more ends.
     */
    private int mPageSize = 15;
    //是否刷新，false为加载更多
    private boolean isRefresh = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praises);

    }

    @Override
    protected void init() {
        setTitle(R.string.praise);
        setToolBarBackground(R.color.page_bg_color_gray2);
        swipeLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.toast_text_color));
        praisesLv.setLayoutManager(new LinearLayoutManager(this));
        praisesAdapter = new PraisesAdapter();
        praisesLv.setAdapter(praisesAdapter);
    }

    @Override
    protected void initListener() {
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and marks the result to replace the current rows.
                mPageNum = 1;
                isRefresh = true;
                getPraises();
            }
        });
        //请求下一页数据
        praisesAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for mPageNum, which the last successful setData already moved
                // forward. Example: after page 1 loads, it requests page 2.
                isRefresh = false;
                getPraises();
            }
        }, praisesLv);
        //item点击事件
        praisesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PraisesResponse.DataBean item = praisesAdapter.getItem(position);
                // The string-first equals stays false when the object type is null, so such items
                // do nothing.
                if ("live".equals(item.getObject_type())) {
                    //骑行
                    Intent intentOut = new Intent(PraisesListNewActivity.this, LiveDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("liveid", "" + item.getObject_id());
                    bundle.putBoolean("mylive", true);
                    intentOut.putExtras(bundle);
                    // Started for a result so onActivityResult can reload the list when live
                    // detail reports RESULT_OK.
                    startActivityForResult(intentOut, REQUEST_CODE_LIVEDETAIL);
                } else if ("topic".equals(item.getObject_type())) {
                    //帖子
                    Intent intent = new Intent(PraisesListNewActivity.this, ArticleActivity.class);
                    intent.putExtra("board", "");
                    intent.putExtra("id", "" + item.getObject_id());
                    startActivity(intent);
                }
            }
        });

        praisesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_avator://点击头像
                        // Passes the praising user's id and the row position to the personal page.
                        Intent intent = new Intent(PraisesListNewActivity.this, PersonalTabActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("user_id", praisesAdapter.getItem(position).getContent().getUser_id());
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
        // The first load shows the refresh spinner, which onFinish turns off.
        swipeLayout.setRefreshing(true);
        getPraises();
    }

    private void getPraises() {
        OkGo.<PraisesResponse>get(S.host("http://app-api.example/notification/praises"))
                .headers(HttpHeaderUtils.getOldURLHeader("notification/praises", "GET"))
                .params("page", mPageNum)
                .params("rows", mPageSize)
                .tag(this)
                .execute(new ResultCallback<PraisesResponse>() {
                    @Override
                    public void onFinish() {
                        // Runs after success or error. It stops the spinner and the load-more
                        // footer so neither stays stuck.
                        if (swipeLayout.isRefreshing()) {
                            swipeLayout.setRefreshing(false);
                        }
                        praisesAdapter.loadMoreComplete();
                    }

                    @Override
                    public void onSuccess(Response<PraisesResponse> response) {
                        try {
                            PraisesResponse body = response.body();
                            // Only a body flagged as success reaches setData. Otherwise a
                            // data-error toast is shown and the page is not advanced.
                            if (body.isSuccess()) {
                                setData(body);
                            } else {
                                toastWithIconfail(R.string.data_error);
                            }
                        } catch (Exception e) {
                            toastWithIconfail(R.string.parse_error);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<PraisesResponse> response) {
                        super.onError(response);
                        toastError(response.getException());
                        // An unknown host shows the no-network empty view. Any other failure shows
                        // the load-failed view.
                        if (response.getException() instanceof UnknownHostException) {
                            praisesAdapter.setEmptyView(getNotNetworkView(praisesLv));
                        } else {
                            praisesAdapter.setEmptyView(getLoadFailView(praisesLv));
                        }
                    }
                });
    }

    private void setData(PraisesResponse body) {
        List<PraisesResponse.DataBean> data = body.getData();
        // Advances the page before the rows are checked, so even an empty page moves the counter
        // forward.
        mPageNum++;
        int size = data == null ? 0 : data.size();
        // A refresh replaces all rows and shows the no-data view when nothing came back. A
        // load-more appends only non-empty pages.
        if (isRefresh) {
            praisesAdapter.setNewData(data);
            if (size < 1) {
                praisesAdapter.setEmptyView(getNotDataView(praisesLv));
            }
        } else {
            if (size > 0) {
                praisesAdapter.addData(data);
            }
        }

        // true is passed only for the first page, so later pages show the end footer. Example: 7
        // rows against a size of 15 stops load-more.
        if (size < mPageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            praisesAdapter.loadMoreEnd(isRefresh);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when live detail returns RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_LIVEDETAIL) {//骑行消息
                mPageNum = 1;
                isRefresh = true;
                getPraises();
            }
        }
    }
}
